/*
 * Gson type token that keeps the ArrayList<ActionModel> element type available for parsing a JSON
 * array.
 */
package com.lanmedor.ui.ui.activity

import com.lanmedor.core.data.model.ActionModel
import com.google.gson.reflect.TypeToken

class CommunityMiniObjectActionListTypeToken : TypeToken<ArrayList<ActionModel>>()

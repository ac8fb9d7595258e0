/*
 * Gson type token used to parse a JSON array into ArrayList<ActionModel>.
 */
package com.lanmedor.ui.ui.activity

import com.lanmedor.core.data.model.ActionModel
import com.google.gson.reflect.TypeToken

class CreateGroupActionListTypeToken : TypeToken<ArrayList<ActionModel>>()

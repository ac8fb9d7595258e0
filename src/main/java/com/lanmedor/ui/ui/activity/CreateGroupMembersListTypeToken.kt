/*
 * Gson type token used to parse a JSON array into List<MembersModel>.
 */
package com.lanmedor.ui.ui.activity

import com.lanmedor.core.data.model.MembersModel
import com.google.gson.reflect.TypeToken

class CreateGroupMembersListTypeToken : TypeToken<List<MembersModel>>()

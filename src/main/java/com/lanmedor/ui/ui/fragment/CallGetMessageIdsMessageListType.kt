/*
 * A Gson TypeToken that keeps the List<MessageModel> element type despite erasure.
 */
package com.lanmedor.ui.ui.fragment

import com.lanmedor.core.data.model.MessageModel
import com.google.gson.reflect.TypeToken

class CallGetMessageIdsMessageListType: TypeToken<List<MessageModel>>()

/*
 * Gson type token for reading a JSON array into an ArrayList of MessageModel.
 */
package com.lanmedor.ui.ui.fragment

import com.lanmedor.core.data.model.MessageModel
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class SearchTopVideoType : TypeToken<ArrayList<MessageModel?>?>()

/*
 * Gson type token for reading a JSON array into an ArrayList of LoopsModel.
 */
package com.lanmedor.ui.ui.fragment

import com.lanmedor.core.data.model.LoopsModel
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class SearchTopLoopType : TypeToken<ArrayList<LoopsModel?>?>()

/*
 * Gson type token for reading a JSON array into an ArrayList of String.
 */
package com.lanmedor.ui.ui.fragment

import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class SearchTopRankingType : TypeToken<ArrayList<String?>?>()

/*
 * Gson type token for reading a JSON array into an ArrayList of CommunityModel.
 */
package com.lanmedor.ui.ui.fragment

import com.lanmedor.core.data.model.CommunityModel
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class SearchTopCommunityType : TypeToken<ArrayList<CommunityModel?>?>()

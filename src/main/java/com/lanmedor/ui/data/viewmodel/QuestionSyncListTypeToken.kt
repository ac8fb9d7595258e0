/*
 * Gives Gson the ArrayList of QuestionModel type used to parse synced questions.
 */
package com.lanmedor.ui.data.viewmodel

import com.lanmedor.core.data.model.QuestionModel
import com.google.gson.reflect.TypeToken

class QuestionSyncListTypeToken : TypeToken<ArrayList<QuestionModel>>()

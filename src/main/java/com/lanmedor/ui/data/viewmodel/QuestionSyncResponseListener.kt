/*
 * Handles the question sync response: the parsed data array is appended to the view model's master
 * list, a threshold is derived from its size, and the listener gets the result or a failure.
 */
package com.lanmedor.ui.data.viewmodel

import com.lanmedor.core.common.Utility
import com.lanmedor.core.core.interfaces.ResponseListener
import com.lanmedor.core.data.model.QuestionModel
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject

class QuestionSyncResponseListener(private val viewModel: QuestionViewModel, private val isRefresh: Boolean) : ResponseListener {
    override fun onSuccess(response: String) {
        Utility.showLog("Questions", response)
        // The deep-link question id is cleared on every outcome, whether success, parse error or
        // request failure.
        viewModel.setDeepLinkQuestionId("")
        try {
            val obj = JSONObject(response)
            val requiredFollowedHashtagsArray = obj.getJSONArray("data")
            val gson = Gson()
            val type = QuestionSyncListTypeToken().type
            val list: List<QuestionModel> = gson.fromJson(requiredFollowedHashtagsArray.toString(), type)
            // Threshold is 30% of this batch, truncated: 10 questions give 3, and 3 give 0.
            viewModel.syncThreshold = (0.30 * list.size).toInt()
            // Appends rather than replaces, so the listener receives every question gathered so
            // far along with isRefresh.
            viewModel.masterQuestionsArr.addAll(list)
            viewModel.setStatus(QuestionViewModel.QuestionsSyncStatus.COMPLETED)
            viewModel.listener?.onQuestionsSyncSuccess(viewModel.masterQuestionsArr, isRefresh)
        } catch (e: JSONException) {
            e.printStackTrace()
            viewModel.setStatus(QuestionViewModel.QuestionsSyncStatus.FAILED)
            viewModel.listener?.onQuestionsSyncFailure()
        }
    }

    override fun onFailure(error: String) {
        viewModel.setDeepLinkQuestionId("")
        viewModel.setStatus(QuestionViewModel.QuestionsSyncStatus.FAILED)
        viewModel.listener?.onQuestionsSyncFailure()
    }
}

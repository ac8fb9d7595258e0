/*
 * Reports a question sync: the fetched questions and an empty flag, or a failure.
 */
package com.lanmedor.ui.core.interfaces;

import com.lanmedor.core.data.model.QuestionModel;

import java.util.ArrayList;

public interface QuestionViewModelListener {
    void onQuestionsSyncSuccess(ArrayList<QuestionModel > users, boolean isEmpty);
    void onQuestionsSyncFailure();
}

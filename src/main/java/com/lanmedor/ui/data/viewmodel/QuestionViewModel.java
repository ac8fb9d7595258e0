/*
 * A single shared instance holds question state for the whole app: the loaded questions, a sync
 * status, a pending question id and a sync threshold. It has no logic of its own; every value is
 * read and written by callers through these accessors.
 */
package com.lanmedor.ui.data.viewmodel;

import com.lanmedor.core.data.model.QuestionModel;
import com.lanmedor.ui.core.interfaces.QuestionViewModelListener;

import java.util.ArrayList;

/**
 * Shared state of a loop's questions: the questions read so far, the sync state, and the question
 * a deep link or notification asked to answer (used once).
 */
public class QuestionViewModel {
    public enum QuestionsSyncStatus { NONE, COMPLETED, FAILED }

    private static QuestionViewModel instance;

    /**
     * The live list is handed out, so callers fill and read it in place.
     */
    private final ArrayList<QuestionModel> masterQuestionsArr = new ArrayList<>();
    private QuestionViewModelListener listener;
    private QuestionsSyncStatus status = QuestionsSyncStatus.NONE;
    private String deepLinkLoopQuestionId = "";
    /**
     * Stays 0 until setSyncThreshold is called.
     */
    private int syncThreshold;

    public static synchronized QuestionViewModel getInstance() {
        if (instance == null) instance = new QuestionViewModel();
        return instance;
    }

    public ArrayList<QuestionModel> getMasterQuestionsArr() {
        return masterQuestionsArr;
    }

    public QuestionViewModelListener getListener() {
        return listener;
    }

    public void setStatus(QuestionsSyncStatus status) {
        this.status = status;
    }

    public String getDeepLinkLoopQuestionId() {
        return deepLinkLoopQuestionId;
    }

    /**
     * This setter and setDeepLinkQuestionId write the same field, so either one replaces the id
     * set by the other.
     */
    public void setDeepLinkLoopQuestionId(String questionId) {
        deepLinkLoopQuestionId = questionId;
    }

    public void setDeepLinkQuestionId(String questionId) {
        deepLinkLoopQuestionId = questionId;
    }

    public int getSyncThreshold() {
        return syncThreshold;
    }

    public void setSyncThreshold(int syncThreshold) {
        this.syncThreshold = syncThreshold;
    }
}

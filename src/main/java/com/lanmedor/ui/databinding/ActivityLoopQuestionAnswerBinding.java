/*
 * Binds the activity_loop_question_answer layout to fourteen typed fields, two of which hold the
 * same root view under the names rootView and llMain. inflate builds the tree and hands the root
 * to bind, which looks up twelve children by id in order and throws a NullPointerException naming
 * the first id it cannot find. Two distinct children share the QuestionView type,
 * customAddQuestionView and questionView, and only their ids tell them apart.
 */
package com.lanmedor.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmedor.core.ui.customview.CustomImageView;
import com.lanmedor.core.ui.customview.CustomLinearLayout;
import com.lanmedor.core.ui.customview.CustomTextView;
import com.lanmedor.ui.R;
import com.lanmedor.ui.ui.customview.QuestionView;

public final class ActivityLoopQuestionAnswerBinding implements ViewBinding {
  @NonNull
  public final CustomLinearLayout rootView;

  @NonNull
  public final QuestionView customAddQuestionView;

  @NonNull
  public final CustomImageView ivBackNew;

  @NonNull
  public final CustomImageView ivCloseQuestion;

  /**
   * Holds the root itself rather than a child, so after bind it is the same object as rootView,
   * and changes made through either name affect one view.
   */
  @NonNull
  public final CustomLinearLayout llMain;

  @NonNull
  public final CustomLinearLayout llQuestionLayout;

  @NonNull
  public final CustomLinearLayout llShareQuestion;

  @NonNull
  public final QuestionView questionView;

  @NonNull
  public final RelativeLayout rlAddCustomQuestion;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlQuestion;

  @NonNull
  public final CustomTextView tvCustomQuestionHeader;

  @NonNull
  public final CustomTextView tvDone;

  @NonNull
  public final CustomTextView tvQuestionDesc;

  /**
   * bind passes the root for both rootView and llMain, but the constructor does not require the
   * two to match.
   */
  public ActivityLoopQuestionAnswerBinding(@NonNull CustomLinearLayout rootView,
      @NonNull QuestionView customAddQuestionView, @NonNull CustomImageView ivBackNew,
      @NonNull CustomImageView ivCloseQuestion, @NonNull CustomLinearLayout llMain,
      @NonNull CustomLinearLayout llQuestionLayout, @NonNull CustomLinearLayout llShareQuestion,
      @NonNull QuestionView questionView, @NonNull RelativeLayout rlAddCustomQuestion,
      @NonNull RelativeLayout rlHeader, @NonNull RelativeLayout rlQuestion,
      @NonNull CustomTextView tvCustomQuestionHeader, @NonNull CustomTextView tvDone,
      @NonNull CustomTextView tvQuestionDesc) {
    this.rootView = rootView;
    this.customAddQuestionView = customAddQuestionView;
    this.ivBackNew = ivBackNew;
    this.ivCloseQuestion = ivCloseQuestion;
    this.llMain = llMain;
    this.llQuestionLayout = llQuestionLayout;
    this.llShareQuestion = llShareQuestion;
    this.questionView = questionView;
    this.rlAddCustomQuestion = rlAddCustomQuestion;
    this.rlHeader = rlHeader;
    this.rlQuestion = rlQuestion;
    this.tvCustomQuestionHeader = tvCustomQuestionHeader;
    this.tvDone = tvDone;
    this.tvQuestionDesc = tvQuestionDesc;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoopQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoopQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false and done by addView below, so parent only supplies layout params during
    // inflation; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_loop_question_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a CustomLinearLayout root that contains all twelve child ids; anything less ends in
   * an exception rather than a partial binding.
   */
  @NonNull
  public static ActivityLoopQuestionAnswerBinding bind(@NonNull View rootView) {
    // On the first missing child, leaves the block with its id and reports it.
    int id;
    // id is updated before each lookup that can fail, so on a break it names the view that was
    // missing. For example, if ivBackNew and tvDone are both absent, ivBackNew is reported because
    // it is checked first.
    missingId: {
      id = R.id.customAddQuestionView;
      QuestionView customAddQuestionView = ViewBindings.findChildViewById(rootView, id);
      if (customAddQuestionView == null) {
        break missingId;
      }

      id = R.id.ivBackNew;
      CustomImageView ivBackNew = ViewBindings.findChildViewById(rootView, id);
      if (ivBackNew == null) {
        break missingId;
      }

      id = R.id.ivCloseQuestion;
      CustomImageView ivCloseQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseQuestion == null) {
        break missingId;
      }

      // No lookup is made for llMain; the root is cast and used directly, and id is left unchanged
      // because this step cannot end in a missing-view break. A root of another type throws
      // ClassCastException here, before llQuestionLayout and the later ids are checked.
      CustomLinearLayout llMain = (CustomLinearLayout) rootView;

      id = R.id.llQuestionLayout;
      CustomLinearLayout llQuestionLayout = ViewBindings.findChildViewById(rootView, id);
      if (llQuestionLayout == null) {
        break missingId;
      }

      id = R.id.llShareQuestion;
      CustomLinearLayout llShareQuestion = ViewBindings.findChildViewById(rootView, id);
      if (llShareQuestion == null) {
        break missingId;
      }

      id = R.id.questionView;
      QuestionView questionView = ViewBindings.findChildViewById(rootView, id);
      if (questionView == null) {
        break missingId;
      }

      id = R.id.rlAddCustomQuestion;
      RelativeLayout rlAddCustomQuestion = ViewBindings.findChildViewById(rootView, id);
      if (rlAddCustomQuestion == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rlQuestion;
      RelativeLayout rlQuestion = ViewBindings.findChildViewById(rootView, id);
      if (rlQuestion == null) {
        break missingId;
      }

      id = R.id.tvCustomQuestionHeader;
      CustomTextView tvCustomQuestionHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomQuestionHeader == null) {
        break missingId;
      }

      id = R.id.tvDone;
      CustomTextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tvQuestionDesc;
      CustomTextView tvQuestionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionDesc == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as llMain.
      return new ActivityLoopQuestionAnswerBinding((CustomLinearLayout) rootView,
          customAddQuestionView, ivBackNew, ivCloseQuestion, llMain, llQuestionLayout,
          llShareQuestion, questionView, rlAddCustomQuestion, rlHeader, rlQuestion,
          tvCustomQuestionHeader, tvDone, tvQuestionDesc);
    }
    // getResourceName returns the package:type/entry form, so a missing tvDone gives a message
    // ending in ":id/tvDone".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

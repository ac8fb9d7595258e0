/*
 * Builds its whole view tree in code: a rounded box holding the field and the spinner, and under
 * it a row with the error text and the counter. The outline colour is worked out in one place,
 * updateBox, from three flags: hasError from setErrorSpannable, blankError from focus changes and
 * typing, and the focus-colour setting; each change to one of them calls updateBox. The field's
 * text watcher and focus listener are made once in the constructor and forward to whichever
 * listeners are set at the time, so listeners can be set or replaced at any point.
 */
package com.lanmedor.core.ui.customview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.lanmedor.core.R;
import com.lanmedor.core.core.enums.BEColorType;

/**
 * A text field in a box, with an error line and a character counter under it, and a small
 * progress spinner at its end. The box is outlined in red while an error shows, and in the primary
 * colour while focused when {@link #setFocusColorChangeRequired} is on. A required field (see
 * {@link #setTextRequired}) that loses focus while blank is outlined in red.
 *
 * Text changes and focus changes of the field are passed to the
 * {@link CustomEditTextWithErrorListeners} set with {@link #setOnTextChangeListener}; a focus
 * listener set on this view hears the focus changes of the field.
 */
public class CustomEditTextWithError extends LinearLayout {

    /** Receives the changes of the field; each method does nothing unless overridden. */
    public interface CustomEditTextWithErrorListeners {
        default void beforeTextChange(CharSequence s, int start, int count, int after) {
        }

        default void onTextChange(CharSequence s, int start, int before, int count) {
        }

        default void afterTextChange(Editable s) {
        }

        /** Called after each change with the whole text. */
        default void onTextChanged(String text) {
        }

        /** Called when the field (the view passed) gains or loses focus. */
        default void setOnFocusChangeListener(View view, boolean hasFocus) {
        }
    }

    private final EditText editText;
    private final ProgressBar progressBar;
    private final TextView errorText;
    private final TextView counterText;
    private final GradientDrawable boxBackground = new GradientDrawable();

    @Nullable
    private CustomEditTextWithErrorListeners textChangeListener;
    @Nullable
    private OnFocusChangeListener focusChangeListener;
    private boolean textRequired;
    private boolean focusColorChangeRequired;
    /**
     * Set only by setErrorSpannable; true while an error text is shown.
     */
    private boolean hasError;
    /**
     * True after a required field loses focus while blank; cleared when it gains focus again or
     * non-blank text is typed.
     */
    private boolean blankError;

    public CustomEditTextWithError(Context context) {
        this(context, null);
    }

    public CustomEditTextWithError(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomEditTextWithError(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // 12 dp, turned into pixels for the current screen.
        int padding = dp(12);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(HORIZONTAL);
        box.setGravity(Gravity.CENTER_VERTICAL);
        boxBackground.setShape(GradientDrawable.RECTANGLE);
        boxBackground.setCornerRadius(dp(4));
        boxBackground.setColor(BEColorType.parsedColor(BEColorType.TERTIARY_100.getValue()));
        box.setBackground(boxBackground);
        box.setPadding(padding, 0, padding, 0);

        editText = new AppCompatEditText(context);
        editText.setBackground(null);
        editText.setPadding(0, padding, 0, padding);
        editText.setTextColor(BEColorType.parsedColor(BEColorType.SECONDARY_MAIN.getValue()));
        editText.setHintTextColor(BEColorType.parsedColor(BEColorType.TERTIARY_MAIN.getValue()));
        // Zero width with weight 1 lets the field take all the room the spinner leaves.
        box.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(GONE);
        // A fixed 20 dp square at the end of the box, gone until manageIndeterminateProgress shows
        // it.
        box.addView(progressBar, new LayoutParams(dp(20), dp(20)));
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(HORIZONTAL);
        errorText = new TextView(context);
        errorText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // An error colour resource rather than a BEColorType colour, the same one updateBox uses
        // for the outline.
        errorText.setTextColor(getResources().getColor(R.color.errorMain, null));
        // Lets clickable spans in an error text respond to taps.
        errorText.setMovementMethod(LinkMovementMethod.getInstance());
        errorText.setVisibility(GONE);
        bottom.addView(errorText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        counterText = new TextView(context);
        counterText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        counterText.setTextColor(BEColorType.parsedColor(BEColorType.TERTIARY_MAIN.getValue()));
        counterText.setGravity(Gravity.END);
        counterText.setVisibility(GONE);
        bottom.addView(counterText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (textChangeListener != null) textChangeListener.beforeTextChange(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textChangeListener != null) textChangeListener.onTextChange(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only non-blank text clears the blank error: typing spaces into a required field
                // leaves it red.
                if (blankError && !TextUtils.isEmpty(s.toString().trim())) {
                    blankError = false;
                    updateBox();
                }
                if (textChangeListener != null) {
                    // Both are called after each change, afterTextChange first.
                    textChangeListener.afterTextChange(s);
                    textChangeListener.onTextChanged(s.toString());
                }
            }
        });
        editText.setOnFocusChangeListener((view, hasFocus) -> {
            // Recomputed on every focus change, so gaining focus always clears it, and losing
            // focus sets it only for a required field whose trimmed text is empty.
            blankError = !hasFocus && textRequired && TextUtils.isEmpty(getText().trim());
            updateBox();
            if (textChangeListener != null) textChangeListener.setOnFocusChangeListener(view, hasFocus);
            // Reported with this layout as the view, not the inner field, since outside listeners
            // are set on the layout.
            if (focusChangeListener != null) focusChangeListener.onFocusChange(this, hasFocus);
        });
        // With no flags set yet the box starts with the grey outline.
        updateBox();
    }

    private int dp(float value) {
        // Truncates to whole pixels: at a density of 2.5, dp(1) is 2 and dp(4) is 10.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void updateBox() {
        int color;
        // An error wins over focus, so a focused field with an error stays red.
        if (hasError || blankError) {
            color = getResources().getColor(R.color.errorMain, null);
        } else if (focusColorChangeRequired && editText.hasFocus()) {
            color = BEColorType.parsedColor(BEColorType.PRIMARY_MAIN.getValue());
        } else {
            color = BEColorType.parsedColor(BEColorType.TERTIARY_200.getValue());
        }
        boxBackground.setStroke(dp(1), color);
    }

    /** The field itself. */
    public EditText getEditText() {
        return editText;
    }

    /** The view to anchor tips to: the field. */
    public View getViewId() {
        return editText;
    }

    public String getText() {
        // Never null: an absent editable gives an empty string.
        return editText.getText() == null ? "" : editText.getText().toString();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    /** Puts the cursor at the index, or at the end when the text is shorter. */
    public void setTextSelection(int index) {
        // Clamped to the text: with 5 characters, 9 gives 5 and -2 gives 0.
        editText.setSelection(Math.max(0, Math.min(index, editText.length())));
    }

    /** Shows the counter text, e.g. "12/50". */
    public void setTextCounter(String counter) {
        counterText.setText(counter);
        // An empty or null counter hides the counter line.
        counterText.setVisibility(TextUtils.isEmpty(counter) ? GONE : VISIBLE);
    }

    /** Shows the error under the field and outlines the field in red; an empty error clears both. */
    public void setError(String error) {
        setErrorSpannable(error);
    }

    /** As {@link #setError}, for a text with spans; clickable spans in it respond to taps. */
    public void setErrorSpannable(CharSequence error) {
        hasError = !TextUtils.isEmpty(error);
        errorText.setText(error);
        errorText.setVisibility(hasError ? VISIBLE : GONE);
        updateBox();
    }

    /** Marks the field as required: leaving it blank outlines it in red. */
    public void setTextRequired(boolean required) {
        // Takes effect at the next focus change; a field already left blank is not outlined until
        // then.
        textRequired = required;
    }

    /** The same as {@link #setTextRequired}. */
    public void isSetTextRequired(boolean required) {
        setTextRequired(required);
    }

    /** Whether the outline turns to the primary colour while the field has focus. */
    public void setFocusColorChangeRequired(boolean required) {
        focusColorChangeRequired = required;
        // Applied at once, in case the field already has focus.
        updateBox();
    }

    /** Whether the field can take focus (by touch too). */
    public void setEdtIsFocused(boolean focusable) {
        editText.setFocusable(focusable);
        // Both flags are set so touch focus follows the plain focusable setting.
        editText.setFocusableInTouchMode(focusable);
    }

    /** Moves focus to the field, searching in the direction given (e.g. {@link View#FOCUS_DOWN}). */
    public void setEdRequestFocus(int direction) {
        editText.requestFocus(direction);
    }

    /** Shows or hides the spinner at the end of the field. */
    public void manageIndeterminateProgress(boolean show) {
        progressBar.setVisibility(show ? VISIBLE : GONE);
    }

    @Nullable
    public CustomEditTextWithErrorListeners getTextChangeListener() {
        return textChangeListener;
    }

    public void setTextChangeListener(@Nullable CustomEditTextWithErrorListeners listener) {
        textChangeListener = listener;
    }

    public void setOnTextChangeListener(@Nullable CustomEditTextWithErrorListeners listener) {
        setTextChangeListener(listener);
    }

    @Override
    public void setOnFocusChangeListener(@Nullable OnFocusChangeListener listener) {
        // Not passed to the layout itself: the listener is kept and called from the field's focus
        // listener, so it hears the field's focus, not the layout's.
        focusChangeListener = listener;
    }

    @Override
    public OnFocusChangeListener getOnFocusChangeListener() {
        return focusChangeListener;
    }

    /** Touches go to the field, so the listener is set on it. */
    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        // The layout itself gets no touch listener.
        editText.setOnTouchListener(listener);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The field is enabled or disabled along with the layout, since disabling the layout alone
        // does not reach its children.
        editText.setEnabled(enabled);
    }
}

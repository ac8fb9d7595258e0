/*
 * A text view that toggles between one line and unlimited lines, keeping its own copy of the last
 * max-lines value in maxLines; every text change posts a collapse to one line.
 */
package com.lanmedor.ui.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ExpandableTextView extends AppCompatTextView {

    public int maxLines = Integer.MAX_VALUE;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onTextChanged(final CharSequence text, final int start, final int lengthBefore, final int lengthAfter) {
        // Posted, so the collapse runs after the current text update has finished.
        post(() -> setMaxLines(1));
    }

    @Override
    public void setMaxLines(int maxlines) {
        maxLines = maxlines;
        super.setMaxLines(maxlines);
    }

    public int getMyMaxLines() {
        return maxLines;
    }

    public void toggleExpandCollapse() {
        // Integer.MAX_VALUE marks the expanded state; any other value, including 1, expands.
        if (getMyMaxLines() == Integer.MAX_VALUE) {
            setMaxLines(1);
        } else {
            setMaxLines(Integer.MAX_VALUE);
        }
    }
}

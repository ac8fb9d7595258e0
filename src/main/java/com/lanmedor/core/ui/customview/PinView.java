/*
 * Numeric code field that keeps EditText's input handling but draws its own output. The
 * constructor caps input at ITEM_COUNT digits and hides the usual background and cursor. onMeasure
 * sizes the view for a row of square boxes, and onDraw paints each box with its character centred
 * in it. onSelectionChanged holds the cursor at the end of the text.
 */
package com.lanmedor.core.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * A field for a one-time code of {@link #ITEM_COUNT} digits, drawn as a row of boxes with one digit
 * in each. Each box is drawn with the item background.
 */
public class PinView extends AppCompatEditText {

    public static final int ITEM_COUNT = 6;

    @Nullable
    private Drawable itemBackground;
    private final float itemSpacing;
    private final TextPaint digitPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public PinView(Context context) {
        this(context, null);
    }

    public PinView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PinView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter keeps the text at no more than ITEM_COUNT characters, so every
        // character has a box to be drawn in.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(ITEM_COUNT)});
        setCursorVisible(false);
        // Removing the EditText background leaves the boxes as the only frame, and centre
        // alignment lets drawText use the middle of each box as its x.
        setBackground(null);
        digitPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Nullable
    public Drawable getItemBackground() {
        return itemBackground;
    }

    public void setItemBackground(@Nullable Drawable background) {
        itemBackground = background;
        invalidate();
    }

    private float itemSize() {
        // The box side is the smaller of two values: one sixth of the width left after padding and
        // the five gaps, and the content height. At 360px wide with no padding and 16px gaps, that
        // is (360 - 80) / 6 ≈ 46.7px.
        float available = getWidth() - getPaddingLeft() - getPaddingRight() - itemSpacing * (ITEM_COUNT - 1);
        return Math.min(available / ITEM_COUNT, getHeight() - getPaddingTop() - getPaddingBottom());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The typed digits don't size the row: without a fixed width it holds six boxes of 48dp.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            float item = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
            // With 8dp gaps the requested row is 6 × 48 + 5 × 8 = 328dp plus horizontal padding.
            // resolveSize keeps it within an AT_MOST limit, so a narrow parent shrinks the boxes.
            int row = (int) (item * ITEM_COUNT + itemSpacing * (ITEM_COUNT - 1)) + getPaddingLeft() + getPaddingRight();
            setMeasuredDimension(resolveSize(row, widthMeasureSpec), getMeasuredHeight());
        }
        // Boxes are square: without a fixed height the view is as tall as one box (at most 56dp).
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // This step reads the width settled by the block above, so the two blocks must stay in
            // this order. For example, a 328dp row gives 48dp boxes, under the 56dp cap.
            int width = getMeasuredWidth();
            float box = (width - getPaddingLeft() - getPaddingRight() - itemSpacing * (ITEM_COUNT - 1)) / ITEM_COUNT;
            float max = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
            int height = (int) Math.min(box, max) + getPaddingTop() + getPaddingBottom();
            setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is never called, so EditText's own text, hint and cursor are not drawn; the
        // boxes below are the whole picture.
        float size = itemSize();
        float rowWidth = size * ITEM_COUNT + itemSpacing * (ITEM_COUNT - 1);
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        CharSequence text = getText() == null ? "" : getText();
        // These are copied on every draw, so later changes to the view's text size, colour or
        // typeface show up in the digits.
        digitPaint.setTypeface(getTypeface());
        digitPaint.setTextSize(getTextSize());
        digitPaint.setColor(getCurrentTextColor());
        // Ascent is negative, so this puts the glyphs' vertical middle on the box centre. With
        // ascent -30 and descent 8, the baseline sits 11px below the centre.
        float baseline = top + size / 2f - (digitPaint.descent() + digitPaint.ascent()) / 2f;
        for (int i = 0; i < ITEM_COUNT; i++) {
            float boxLeft = left + i * (size + itemSpacing);
            if (itemBackground != null) {
                itemBackground.setBounds((int) boxLeft, (int) top, (int) (boxLeft + size), (int) (top + size));
                itemBackground.draw(canvas);
            }
            if (i < text.length()) {
                canvas.drawText(text, i, i + 1, boxLeft + size / 2f, baseline, digitPaint);
            }
        }
    }

    /** The cursor always stays after the last digit, so digits are typed and deleted in order. */
    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (getText() == null) {
            return;
        }
        int length = length();
        // setSelection calls this method again with both ends at the length, so the check fails
        // there and the correction does not loop.
        if (selStart != length || selEnd != length) {
            setSelection(length);
        }
    }
}

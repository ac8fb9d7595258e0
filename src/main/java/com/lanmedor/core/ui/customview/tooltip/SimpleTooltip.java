/*
 * Builds a tooltip's view tree once, when it is constructed from a Builder. The tree is a padded,
 * rounded text bubble and a triangle ArrowView in a LinearLayout, oriented and ordered by the
 * arrow direction, inside a PopupWindow. The arrow direction is either given, or derived from the
 * gravity after START and END are resolved against the anchor's layout direction. show() measures
 * that content against the root view's width, places it beside the anchor on the side opposite the
 * arrow, clamps it horizontally, and may add a dimming overlay to the root view. The overlay is
 * removed whenever the popup closes, whether through dismiss() or by the popup itself.
 */
package com.lanmedor.core.ui.customview.tooltip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lanmedor.core.core.enums.BEColorType;

/**
 * A tip bubble with an arrow, shown in a popup beside an anchor view. Built with {@link Builder}:
 * the gravity says on which side of the anchor the bubble sits (TOP, BOTTOM, START/LEFT,
 * END/RIGHT), and the arrow points back at the anchor.
 */
public class SimpleTooltip {

    /** Arrow directions, where the arrow points: see {@link Builder#arrowDirection}. */
    public static final int ARROW_LEFT = 0;
    public static final int ARROW_TOP = 1;
    public static final int ARROW_RIGHT = 2;
    public static final int ARROW_BOTTOM = 3;
    public static final int ARROW_AUTO = 4;

    private final Builder builder;
    private final PopupWindow popup;
    private final LinearLayout content;
    private final int absoluteGravity;
    private final int arrowDirection;
    @Nullable
    private View overlay;

    private SimpleTooltip(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        // Without an anchor the layout is taken as left to right, so START and END resolve to LEFT
        // and RIGHT.
        int layoutDirection = builder.anchorView == null ? View.LAYOUT_DIRECTION_LTR : builder.anchorView.getLayoutDirection();
        absoluteGravity = Gravity.getAbsoluteGravity(builder.gravity, layoutDirection);
        // For example, gravity END under a right-to-left anchor resolves to LEFT, so ARROW_AUTO
        // becomes ARROW_RIGHT.
        arrowDirection = builder.arrowDirection != ARROW_AUTO ? builder.arrowDirection : arrowFor(absoluteGravity);

        TextView textView = new TextView(context);
        textView.setText(builder.text);
        int padding = dp(context, 8);
        // Horizontal padding is twice the vertical: 16 dp at the sides and 8 dp at top and bottom.
        textView.setPadding(2 * padding, padding, 2 * padding, padding);
        GradientDrawable bubble = new GradientDrawable();
        bubble.setCornerRadius(dp(context, 6));
        // Bubble and arrow are filled with the same colour, so the arrow reads as part of the
        // bubble.
        bubble.setColor(BEColorType.parsedColor(BEColorType.SECONDARY_MAIN.getValue()));
        textView.setBackground(bubble);
        if (builder.customTextAppearance) {
            textView.setTextColor(BEColorType.parsedColor(BEColorType.WHITE.getValue()));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else {
            textView.setTextAppearance(android.R.style.TextAppearance_Small_Inverse);
        }

        ArrowView arrow = new ArrowView(context, arrowDirection);
        boolean vertical = arrowDirection == ARROW_TOP || arrowDirection == ARROW_BOTTOM;
        content = new LinearLayout(context);
        content.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        // The arrow's base runs along the bubble's side. A top or bottom arrow is arrowWidth wide
        // and arrowHeight tall, and a left or right one is the other way round. With the defaults
        // that is 12 by 8 dp or 8 by 12 dp.
        LinearLayout.LayoutParams arrowParams = vertical
                ? new LinearLayout.LayoutParams((int) builder.arrowWidth, (int) builder.arrowHeight)
                : new LinearLayout.LayoutParams((int) builder.arrowHeight, (int) builder.arrowWidth);
        // Otherwise the content's CENTER gravity centres the arrow. A negative arrowLeftMargin,
        // such as the default -1, means no offset.
        if (vertical && builder.arrowLeftMargin >= 0) {
            arrowParams.gravity = Gravity.START;
            arrowParams.leftMargin = (int) builder.arrowLeftMargin;
        }
        // The arrow goes on the anchor's side of the bubble: first for TOP and LEFT, last for
        // RIGHT and BOTTOM.
        if (arrowDirection == ARROW_TOP || arrowDirection == ARROW_LEFT) {
            content.addView(arrow, arrowParams);
            content.addView(textView);
        } else {
            content.addView(textView);
            content.addView(arrow, arrowParams);
        }
        if (builder.dismissOnInsideTouch) {
            // The whole content takes the tap, arrow included.
            content.setOnClickListener(v -> dismiss());
        }

        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background leaves only the bubble and the arrow visible.
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(builder.dismissOnOutsideTouch);
        // 0 turns off the popup's animation.
        popup.setAnimationStyle(builder.animated ? android.R.style.Animation_Toast : 0);
        // Every dismissal, including one from an outside touch, takes the overlay away.
        popup.setOnDismissListener(this::removeOverlay);
    }

    /**
     * Horizontal gravity wins: a bubble on the left points right, and one on the right points
     * left. Otherwise BOTTOM points the arrow up, and anything else, CENTER included, points it
     * down.
     */
    private static int arrowFor(int gravity) {
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                return ARROW_RIGHT;
            case Gravity.RIGHT:
                return ARROW_LEFT;
        }
        return (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM ? ARROW_TOP : ARROW_BOTTOM;
    }

    private static int dp(Context context, float value) {
        // Truncates to whole pixels. For example, 8 dp at a density of 2.75 gives 22.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /** Shows the tip beside the anchor; does nothing without an anchor. */
    public void show() {
        View anchor = builder.anchorView;
        if (anchor == null) {
            return;
        }
        // A view with no window token is not attached, so the call is posted to the anchor and
        // tried again later instead of showing against a detached view.
        if (anchor.getWindowToken() == null) {
            anchor.post(this::show);
            return;
        }
        View root = anchor.getRootView();
        int margin = (int) builder.margin;
        int screenWidth = root.getWidth();
        // The width may not exceed the root's width less a margin on each side, so long text
        // wraps; the height is unbounded. For example, with a 1080 px root and an 11 px margin,
        // the width is at most 1058 px.
        content.measure(View.MeasureSpec.makeMeasureSpec(screenWidth - 2 * margin, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int anchorCenterX = location[0] + anchor.getWidth() / 2;
        int anchorCenterY = location[1] + anchor.getHeight() / 2;
        int x;
        int y;
        // Each case leaves margin px between the anchor and the arrow's point, and centres the
        // bubble on the anchor along the other axis.
        switch (arrowDirection) {
            case ARROW_RIGHT: // bubble on the left
                x = location[0] - width - margin;
                y = anchorCenterY - height / 2;
                break;
            case ARROW_LEFT: // bubble on the right
                x = location[0] + anchor.getWidth() + margin;
                y = anchorCenterY - height / 2;
                break;
            case ARROW_TOP: // bubble below
                x = anchorCenterX - width / 2;
                y = location[1] + anchor.getHeight() + margin;
                break;
            default: // bubble above
                x = anchorCenterX - width / 2;
                y = location[1] - height - margin;
                break;
        }
        if (builder.arrowLeftMargin >= 0 && (arrowDirection == ARROW_TOP || arrowDirection == ARROW_BOTTOM)) {
            // The arrow sits arrowLeftMargin from the bubble's left edge, so line that point up with the anchor.
            x = anchorCenterX - (int) builder.arrowLeftMargin - (int) builder.arrowWidth / 2;
        }
        // Keeps the bubble within the root's width. x = -30 becomes 0, and x = 1000 for a 200 px
        // bubble on a 1080 px root becomes 880.
        x = Math.max(0, Math.min(x, screenWidth - width));
        // The overlay covers the whole root view with black at about 40% opacity. A root that is
        // not a ViewGroup gets none.
        if (!builder.ignoreOverlay && root instanceof ViewGroup) {
            overlay = new View(root.getContext());
            overlay.setBackgroundColor(Color.argb(0x66, 0, 0, 0));
            ((ViewGroup) root).addView(overlay, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        popup.showAtLocation(root, Gravity.NO_GRAVITY, x, y);
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void dismiss() {
        if (popup.isShowing()) {
            popup.dismiss();
        }
        // Removal also runs from the dismiss listener. It clears the field, so the second run does
        // nothing.
        removeOverlay();
    }

    private void removeOverlay() {
        if (overlay != null && overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        overlay = null;
    }

    /** A filled triangle pointing in one direction. */
    private static final class ArrowView extends View {
        private final int direction;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * One path is reused and reset on each draw, so each draw traces the current width and
         * height.
         */
        private final Path path = new Path();

        ArrowView(Context context, int direction) {
            super(context);
            this.direction = direction;
            paint.setColor(BEColorType.parsedColor(BEColorType.SECONDARY_MAIN.getValue()));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth();
            float h = getHeight();
            path.reset();
            // The point sits on the side the direction names, and the base spans the opposite
            // edge. For example, ARROW_LEFT's base is the right edge from (w, 0) to (w, h), and
            // its point is (0, h / 2).
            switch (direction) {
                case ARROW_LEFT:
                    path.moveTo(w, 0);
                    path.lineTo(0, h / 2);
                    path.lineTo(w, h);
                    break;
                case ARROW_RIGHT:
                    path.moveTo(0, 0);
                    path.lineTo(w, h / 2);
                    path.lineTo(0, h);
                    break;
                case ARROW_TOP:
                    path.moveTo(0, h);
                    path.lineTo(w / 2, 0);
                    path.lineTo(w, h);
                    break;
                // ARROW_BOTTOM, and any value other than the four named ones, points down.
                default:
                    path.moveTo(0, 0);
                    path.lineTo(w / 2, h);
                    path.lineTo(w, 0);
                    break;
            }
            path.close();
            canvas.drawPath(path, paint);
        }
    }

    /**
     * The tooltip keeps this builder and reads its anchor, margin, arrow sizes, arrowLeftMargin
     * and overlay flag again on each show. Text, colours and arrow layout are fixed when the
     * tooltip is built.
     */
    public static class Builder {
        private final Context context;
        @Nullable
        private View anchorView;
        private CharSequence text = "";
        /**
         * When the direction stays ARROW_AUTO, this default BOTTOM bubble gets an ARROW_TOP arrow.
         */
        private int gravity = Gravity.BOTTOM;
        private boolean animated;
        /**
         * Both ways of dismissing are on unless turned off.
         */
        private boolean dismissOnOutsideTouch = true;
        private boolean dismissOnInsideTouch = true;
        private float arrowHeight;
        private float arrowWidth;
        private float margin;
        /**
         * Negative means unset: the arrow stays centred, and show centres the bubble on the
         * anchor.
         */
        private float arrowLeftMargin = -1;
        private int arrowDirection = ARROW_AUTO;
        private boolean customTextAppearance;
        private boolean ignoreOverlay;

        public Builder(Context context) {
            this.context = context;
            // Defaults are converted to pixels here, so the setters take pixels: an 8 dp arrow
            // length, a 12 dp base and a 4 dp margin.
            arrowHeight = dp(context, 8);
            arrowWidth = dp(context, 12);
            margin = dp(context, 4);
        }

        public Builder anchorView(@Nullable View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder text(@Nullable CharSequence text) {
            // Null is kept as empty text.
            this.text = text == null ? "" : text;
            return this;
        }

        /** The side of the anchor the bubble sits on: Gravity.TOP, BOTTOM, START, END, LEFT or RIGHT. */
        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /** Whether the bubble fades in and out. */
        public Builder animated(boolean animated) {
            this.animated = animated;
            return this;
        }

        public Builder dismissOnOutsideTouch(boolean dismiss) {
            this.dismissOnOutsideTouch = dismiss;
            return this;
        }

        public Builder dismissOnInsideTouch(boolean dismiss) {
            this.dismissOnInsideTouch = dismiss;
            return this;
        }

        /** The arrow's length (px), from the bubble to its point. */
        public Builder arrowHeight(float arrowHeight) {
            this.arrowHeight = arrowHeight;
            return this;
        }

        /** The arrow's base (px). */
        public Builder arrowWidth(float arrowWidth) {
            this.arrowWidth = arrowWidth;
            return this;
        }

        /** The gap (px) between the anchor and the arrow's point. */
        public Builder margin(float margin) {
            this.margin = margin;
            return this;
        }

        /** For an arrow on the top or bottom: its distance (px) from the bubble's left edge. */
        public Builder arrowLeftMargin(float arrowLeftMargin) {
            this.arrowLeftMargin = arrowLeftMargin;
            return this;
        }

        /** Where the arrow points: ARROW_LEFT (0), ARROW_TOP (1), ARROW_RIGHT (2), ARROW_BOTTOM (3) or ARROW_AUTO (4, from the gravity). */
        public Builder arrowDirection(int arrowDirection) {
            this.arrowDirection = arrowDirection;
            return this;
        }

        /** Whether the text takes the bubble's own style (white, 14sp) rather than the theme's small inverse text. */
        public Builder isCustomTextAppearance(boolean custom) {
            this.customTextAppearance = custom;
            return this;
        }

        /** Whether the screen behind the tip stays undimmed. */
        public Builder ignoreOverlay(boolean ignore) {
            this.ignoreOverlay = ignore;
            return this;
        }

        /**
         * Each call builds a new tooltip with its own popup and views.
         */
        public SimpleTooltip build() {
            return new SimpleTooltip(this);
        }
    }
}

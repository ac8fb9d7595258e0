package com.lanmedor.ui.ui.customview.squareprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws progress as a line running clockwise round the view's edge from the top centre.
 * progress and maxProgress are in the same unit (seconds for a video); the line covers
 * progress / maxProgress of the edge, nothing while maxProgress is 0 or less.
 */
public class SquareProgressView extends View {
    public float maxProgress = 0f;
    private double progress = 0.0;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path edge = new Path();
    private final Path drawn = new Path();

    public SquareProgressView(Context context) {
        this(context, null);
    }

    public SquareProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (maxProgress <= 0f || progress <= 0) return;
        float inset = paint.getStrokeWidth() / 2;
        float w = getWidth() - inset;
        float h = getHeight() - inset;
        edge.reset();
        edge.moveTo(getWidth() / 2f, inset);
        edge.lineTo(w, inset);
        edge.lineTo(w, h);
        edge.lineTo(inset, h);
        edge.lineTo(inset, inset);
        edge.close();
        PathMeasure measure = new PathMeasure(edge, false);
        float fraction = (float) Math.min(1.0, progress / maxProgress);
        drawn.reset();
        measure.getSegment(0, measure.getLength() * fraction, drawn, true);
        canvas.drawPath(drawn, paint);
    }
}

/*
 * Draws a semicircular gauge. setProgress holds the value to 0..100 and asks for a redraw. onDraw
 * draws the whole half ring as a track, then draws over it an arc of the same circle whose sweep
 * is the progress share of 180 degrees. Both paints share the stroke width and round caps, so the
 * fill lines up with the track.
 */
package com.welsafen.android.Rainbow_novel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.welsafen.android.Rainbow_novel.R;

/**
 * A half ring standing on the bottom edge of the view, filled from its left end clockwise by the
 * progress (0 to 100): the day's reading time against the hour the reading tasks count up to.
 */
public class SemicircleView extends View {

    private static final float MAX = 100f;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private float mProgress;

    public SemicircleView(Context context) {
        this(context, null);
    }

    public SemicircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SemicircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float stroke = getResources().getDimension(R.dimen.semicircle_stroke_width);
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(stroke);
        mTrackPaint.setStrokeCap(Paint.Cap.ROUND);
        mTrackPaint.setColor(ContextCompat.getColor(context, R.color.semicircle_track));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(stroke);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(ContextCompat.getColor(context, R.color.semicircle_progress));
    }

    public void setProgress(float progress) {
        mProgress = Math.max(0f, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = mTrackPaint.getStrokeWidth();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The radius is the smaller of half the width and the full height, less one stroke width,
        // which keeps the ring inside the view. For example, 200×80 content with a 10 px stroke
        // gives min(100, 80) − 10 = 70.
        float radius = Math.min(width / 2f, height) - stroke;
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        // The centre sits half a stroke above the content's bottom edge, so the ring's round end
        // caps reach down to that edge.
        float cy = getPaddingTop() + height - stroke / 2f;
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(mOval, 180f, 180f, false, mTrackPaint);
        if (mProgress > 0) {
            // The arc starts at 180 degrees, the left end, and sweeps clockwise over the top;
            // progress 50 sweeps 90 degrees and ends at the top.
            canvas.drawArc(mOval, 180f, 180f * mProgress / MAX, false, mProgressPaint);
        }
    }
}

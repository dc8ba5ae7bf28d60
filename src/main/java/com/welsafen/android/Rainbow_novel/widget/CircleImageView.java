/*
 * Clips the image to a circle in two steps. onSizeChanged rebuilds one cached path for the current
 * size and padding, and onDraw clips the canvas to that path around the normal image drawing.
 */
package com.welsafen.android.Rainbow_novel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that shows its image inside the largest circle centred in the view (avatars).
 * Whatever sets the drawable (src, setImageResource, Glide) is clipped the same way.
 */
public class CircleImageView extends AppCompatImageView {

    private final Path mClipPath = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int contentW = w - getPaddingLeft() - getPaddingRight();
        int contentH = h - getPaddingTop() - getPaddingBottom();
        // For example, a 100×60 view with no padding gives radius 30, so the circle is 60 wide and
        // centred at (50, 30), and the image's sides outside it are cut off.
        float radius = Math.min(contentW, contentH) / 2f;
        mClipPath.reset();
        mClipPath.addCircle(getPaddingLeft() + contentW / 2f, getPaddingTop() + contentH / 2f, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Restoring to the saved count lifts the clip again, so whatever the view draws after
        // onDraw, such as its foreground or scrollbars, is not cut to the circle.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}

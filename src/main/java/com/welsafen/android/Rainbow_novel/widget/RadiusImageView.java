/*
 * Rounds an image view's corners in two steps. onSizeChanged rebuilds a cached rounded-rectangle
 * path that covers the whole view, padding included, and onDraw clips the canvas to that path
 * around the normal image drawing.
 */
package com.welsafen.android.Rainbow_novel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.welsafen.android.Rainbow_novel.R;

/**
 * An ImageView with rounded corners: whatever sets the drawable (src, Glide) is clipped to a
 * rounded rectangle the size of the view.
 */
public class RadiusImageView extends AppCompatImageView {

    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    /**
     * The corner radius in pixels, read once from a dimension resource and used for both axes of
     * every corner.
     */
    private final float mRadius;

    public RadiusImageView(Context context) {
        this(context, null);
    }

    public RadiusImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadiusImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRadius = getResources().getDimension(R.dimen.radius_image_view_radius);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mRect.set(0, 0, w, h);
        mClipPath.reset();
        mClipPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Restoring to the saved count lifts the clip, so drawing done after onDraw, such as the
        // foreground, keeps square corners.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}

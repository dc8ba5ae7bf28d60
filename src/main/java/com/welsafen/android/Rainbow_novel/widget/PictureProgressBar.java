package com.welsafen.android.Rainbow_novel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.welsafen.android.Rainbow_novel.R;

/**
 * A horizontal progress bar (0 to 100) whose filled part ends in a picture that travels with the
 * progress: a rounded track as wide as the view, less the picture, and the picture centred on the
 * end of the fill. Values outside 0..100 are held to the ends.
 */
public class PictureProgressBar extends View {

    private static final int MAX = 100;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final Drawable mPicture;
    private int mProgress;

    public PictureProgressBar(Context context) {
        this(context, null);
    }

    public PictureProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PictureProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTrackPaint.setColor(ContextCompat.getColor(context, R.color.picture_progress_track));
        mFillPaint.setColor(ContextCompat.getColor(context, R.color.picture_progress_fill));
        mPicture = ContextCompat.getDrawable(context, R.drawable.picture_progress_bar_head);
    }

    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        // The picture is as tall as the view; the bar is a third of that, centred, and runs
        // between the picture's centre at 0 and at 100.
        float pictureSize = Math.min(height, width);
        float barHeight = height / 3f;
        float barTop = top + (height - barHeight) / 2f;
        float barStart = left + pictureSize / 2f;
        float barEnd = left + width - pictureSize / 2f;
        float radius = barHeight / 2f;

        mRect.set(barStart, barTop, barEnd, barTop + barHeight);
        canvas.drawRoundRect(mRect, radius, radius, mTrackPaint);

        float head = barStart + (barEnd - barStart) * mProgress / MAX;
        if (mProgress > 0) {
            mRect.set(barStart, barTop, head, barTop + barHeight);
            canvas.drawRoundRect(mRect, radius, radius, mFillPaint);
        }

        if (mPicture != null) {
            int pl = Math.round(head - pictureSize / 2f);
            int pt = Math.round(top + (height - pictureSize) / 2f);
            mPicture.setBounds(pl, pt, pl + Math.round(pictureSize), pt + Math.round(pictureSize));
            mPicture.draw(canvas);
        }
    }
}

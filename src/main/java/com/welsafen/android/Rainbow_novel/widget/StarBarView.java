/*
 * Draws five stars side by side and keeps a rating from 0 to 5 that both code and touch can set.
 * Each star is a square whose side is the view's content height; onMeasure derives the width from
 * that height, and onDraw and onTouchEvent share the star size and spacing. onDraw and
 * onTouchEvent map between star index and x position the same way, so a lit star matches the touch
 * that lit it. The path and paint are shared by every star and rebuilt per star in onDraw.
 */
package com.welsafen.android.Rainbow_novel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.welsafen.android.Rainbow_novel.R;

/**
 * Five stars for rating a book. Touching or dragging over the stars sets the rating to the star
 * under the finger (whole stars, 1 to 5) and tells the listener; setStarRating sets it from code
 * without telling it.
 */
public class StarBarView extends View {

    private static final int STAR_COUNT = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for every star: buildStar overwrites it and onDraw draws it straight after, so the
     * two calls must stay paired.
     */
    private final Path mStarPath = new Path();
    private final int mStarOnColor;
    private final int mStarOffColor;
    private final int mStarSpacing;
    /**
     * Always within 0 to 5. setStarRating may store fractions, touch stores whole numbers only,
     * and onDraw rounds it.
     */
    private float mStarRating;
    private OnRatingChangeListener mOnRatingChangeListener;

    public StarBarView(Context context) {
        this(context, null);
    }

    public StarBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mStarOnColor = ContextCompat.getColor(context, R.color.star_bar_on);
        mStarOffColor = ContextCompat.getColor(context, R.color.star_bar_off);
        mStarSpacing = getResources().getDimensionPixelSize(R.dimen.star_bar_spacing);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setStarRating(float starRating) {
        // Clamps to the star range, e.g. 7 becomes 5 and -1 becomes 0; invalidate redraws without
        // calling the listener.
        mStarRating = Math.max(0, Math.min(STAR_COUNT, starRating));
        invalidate();
    }

    public float getStarRating() {
        return mStarRating;
    }

    public void setmOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        mOnRatingChangeListener = onRatingChangeListener;
    }

    private int starSize() {
        // Stars are square with the content height as their side; this is 0 before the first
        // layout.
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Only an unspecified height falls back to the dimension; an exact or at-most height is
        // taken as offered, and the width follows from it.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = getResources().getDimensionPixelSize(R.dimen.star_bar_size) + getPaddingTop() + getPaddingBottom();
        }
        int star = height - getPaddingTop() - getPaddingBottom();
        // E.g. a 40 px content height, 8 px spacing and no padding gives 5 * 40 + 4 * 8 = 232 px;
        // resolveSize may still cut this down.
        int width = getPaddingLeft() + getPaddingRight() + STAR_COUNT * star + (STAR_COUNT - 1) * mStarSpacing;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = starSize();
        // Nothing to draw before layout or when padding uses up the height.
        if (size <= 0) {
            return;
        }
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + mStarSpacing);
            buildStar(left, getPaddingTop(), size);
            // Rounds half up: a rating of 2.5 lights 3 stars, 2.4 lights 2.
            mPaint.setColor(i < Math.round(mStarRating) ? mStarOnColor : mStarOffColor);
            canvas.drawPath(mStarPath, mPaint);
        }
    }

    /**
     * A five-pointed star filling the square at (left, top).
     */
    private void buildStar(float left, float top, float size) {
        float cx = left + size / 2f;
        // Lowered by 5% of the size because the lower points reach only about 0.81 of the radius
        // below the centre; the star then spans roughly 5% to 95% of the square's height.
        float cy = top + size / 2f + size * 0.05f;
        float outer = size / 2f;
        float inner = outer * 0.45f;
        mStarPath.reset();
        // Ten vertices 36 degrees apart, starting straight up at -90, alternating outer tip and
        // inner notch.
        for (int p = 0; p < 10; p++) {
            double angle = Math.toRadians(-90 + p * 36);
            float r = p % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (p == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            // Returning true for DOWN is what keeps the MOVE and UP of the same gesture coming
            // here.
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int size = starSize();
                if (size <= 0) {
                    return true;
                }
                float x = event.getX() - getPaddingLeft();
                // Each star plus its following gap is one slot: with a 40 px size and 8 px
                // spacing, x = 100 gives 100 / 48 = 2, so star 3. A touch left of the padding
                // truncates toward zero and lands on star 1.
                int star = (int) (x / (size + mStarSpacing)) + 1;
                star = Math.max(1, Math.min(STAR_COUNT, star));
                // Compared as a float, so a fractional rating set from code always differs and the
                // first touch replaces it.
                if (star != mStarRating) {
                    mStarRating = star;
                    invalidate();
                    if (mOnRatingChangeListener != null) {
                        mOnRatingChangeListener.onRatingChange(mStarRating);
                    }
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // Lets accessibility services and click listeners see a finished tap.
                    performClick();
                }
                return true;
            default:
                // CANCEL and other actions fall through to View's handling, leaving the rating as
                // it is.
                return super.onTouchEvent(event);
        }
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float RatingCount);
    }
}

/*
 * Draws a battery gauge scaled to the view's size: a stroked body, a solid cap on the right and a
 * solid bar whose width follows the charge, redrawn each time setPower changes it.
 */
package com.welsafen.android.Rainbow_novel.view.newreader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.welsafen.android.Rainbow_novel.R;

/**
 * Battery indicator in the reader's corner: an outline with a cap, filled to the charge level that
 * ContentSwitchScrollView passes in setPower.
 */
public class BatteryView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mPower = 100;

    public BatteryView(Context context) {
        this(context, null);
    }

    public BatteryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The colour is read once here, so a later night-mode switch does not recolour a view that
        // already exists.
        mPaint.setColor(ContextCompat.getColor(context, ReaderSettingUtils.getInstance(context).getReadNightMode()
                ? R.color.reader_text_night : R.color.reader_text_day));
    }

    /**
     * Charge level in percent, 0 to 100.
     */
    public void setPower(int power) {
        // Clamped so that inputs such as 120 or -5 draw as full or empty.
        mPower = Math.max(0, Math.min(100, power));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // The stroke is a tenth of the height but at least 1px, and the cap takes the right tenth
        // of the width.
        float stroke = Math.max(1f, h / 10f);
        float capWidth = w / 10f;
        float bodyRight = w - capWidth;
        // Outline of the body.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mRect.set(stroke / 2, stroke / 2, bodyRight - stroke / 2, h - stroke / 2);
        canvas.drawRect(mRect, mPaint);
        // Cap and charge.
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(bodyRight, h / 3f, w, h * 2f / 3f, mPaint);
        float inner = stroke * 2;
        // The bar starts two strokes in and spans the inner width scaled by the level; with w=100
        // and h=50, stroke is 5, bodyRight 90 and inner 10, so at 50% fillRight = 10 + 70 * 0.5 =
        // 45.
        float fillRight = inner + (bodyRight - inner * 2) * mPower / 100f;
        canvas.drawRect(inner, inner, fillRight, h - inner, mPaint);
    }
}

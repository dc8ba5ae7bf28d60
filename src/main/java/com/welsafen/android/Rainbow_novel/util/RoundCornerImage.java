package com.welsafen.android.Rainbow_novel.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Image resources with only some corners rounded (a card whose lower edge joins the content
 * below it).
 */
public class RoundCornerImage {

    /**
     * Which corners are rounded: TOP is the two upper corners.
     */
    public enum HalfType {
        TOP
    }

    /**
     * Decodes the image resource and returns it as a drawable with the chosen corners rounded to
     * the radius, in pixels; the other corners stay square.
     */
    public static Drawable RoundCornerImage(Context context, int resId, int radius, HalfType type) {
        Bitmap source = BitmapFactory.decodeResource(context.getResources(), resId);
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        // Radii in the order top-left, top-right, bottom-right, bottom-left, two values each.
        float[] radii = new float[8];
        switch (type) {
            case TOP:
                radii[0] = radii[1] = radii[2] = radii[3] = radius;
                break;
        }
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, width, height), radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
        return new BitmapDrawable(context.getResources(), output);
    }
}

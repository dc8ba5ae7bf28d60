package com.selvenor.tool.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Objects;

/**
 * Rounds some corners of an image and leaves the others square. radiusX and radiusY (pixels) are
 * the horizontal and vertical size of each rounded corner; the corner type says which corners
 * are rounded.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    private static final String ID = "com.selvenor.tool.glide.RoundedCornersTransformation";

    public enum CornerType {
        /** top left and top right */
        TOP,
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_RIGHT,
        /** bottom left and bottom right */
        BOTTOM,
        /** top left and bottom left */
        LEFT,
        /** top right and bottom left */
        DIAGONAL_FROM_TOP_RIGHT
    }

    private final int radiusX;
    private final int radiusY;
    private final CornerType cornerType;

    /**
     * The context is not needed to draw; it is taken so callers can pass the one they hold.
     */
    public RoundedCornersTransformation(Context context, int radiusX, int radiusY, CornerType cornerType) {
        this.radiusX = radiusX;
        this.radiusY = radiusY;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, width, height), radii(), Path.Direction.CW);

        Canvas canvas = new Canvas(result);
        canvas.drawPath(path, paint);
        canvas.setBitmap(null);
        return result;
    }

    /**
     * Corner radii in the order Path.addRoundRect takes them: top left, top right, bottom right,
     * bottom left, each as x then y.
     */
    private float[] radii() {
        boolean topLeft = false, topRight = false, bottomRight = false, bottomLeft = false;
        switch (cornerType) {
            case TOP:
                topLeft = true;
                topRight = true;
                break;
            case TOP_LEFT:
                topLeft = true;
                break;
            case TOP_RIGHT:
                topRight = true;
                break;
            case BOTTOM_RIGHT:
                bottomRight = true;
                break;
            case BOTTOM:
                bottomLeft = true;
                bottomRight = true;
                break;
            case LEFT:
                topLeft = true;
                bottomLeft = true;
                break;
            case DIAGONAL_FROM_TOP_RIGHT:
                topRight = true;
                bottomLeft = true;
                break;
        }
        float rx = radiusX;
        float ry = radiusY;
        return new float[]{
                topLeft ? rx : 0, topLeft ? ry : 0,
                topRight ? rx : 0, topRight ? ry : 0,
                bottomRight ? rx : 0, bottomRight ? ry : 0,
                bottomLeft ? rx : 0, bottomLeft ? ry : 0};
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransformation)) {
            return false;
        }
        RoundedCornersTransformation other = (RoundedCornersTransformation) o;
        return radiusX == other.radiusX && radiusY == other.radiusY && cornerType == other.cornerType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(ID, radiusX, radiusY, cornerType);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radiusX + "," + radiusY + "," + cornerType).getBytes(Charset.forName("UTF-8")));
    }
}

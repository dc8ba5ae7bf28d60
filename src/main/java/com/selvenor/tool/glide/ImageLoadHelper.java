/*
 * Static helpers that start Glide loads into ImageViews: each load method picks a source (URL,
 * resource id or file), optional placeholder and error images, an optional bitmap transformation
 * and caching options, then calls into. Every request goes through Glide.with on one application
 * context held in a static field, so loads follow the application's lifecycle rather than any
 * screen's. dp2px turns the dp sizes passed to the corner methods into pixels, and clear cancels a
 * view's load.
 */
package com.selvenor.tool.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.selvenor.app.BaseApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * @Desc 图片加载工具
 */

public class ImageLoadHelper {
    /**
     * Read once when the class first loads and never reassigned; if BaseApplication returns null
     * then, it stays null, and only loadRoundImage and loadRoundImageNoCache check for that.
     */
    private static Context context = BaseApplication.getContext();


    /**
     * 展示图片
     *
     * @param drawable  图片
     * @param imageView ImageView控件
     */
    public static void loadResImage(int drawable, ImageView imageView) {
        // The bare overloads use Glide's defaults: no placeholder or error image, plus default
        // caching and transition.
        Glide.with(context).load(drawable).into(imageView);
    }

    /**
     * 展示图片
     *
     * @param url       图片地址
     * @param imageView ImageView控件
     */
    public static void loadImage(String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 展示网络图片
     *
     * @param url         图片地址
     * @param imageView   ImageView控件
     * @param holderResId 失败图和占位图(错误图和加载中的图片一致)
     */
    public static void loadImage(String url, ImageView imageView, int holderResId) {

        RequestOptions options = new RequestOptions()
                .error(holderResId)//错误后显示的图片
                .placeholder(holderResId);//图片加载出来前，显示的图片

        // PREFER_RGB_565 lets the decoder use 2 bytes per pixel instead of 4 where the image has
        // no alpha. skipMemoryCache(false) keeps the memory cache in use, DiskCacheStrategy.ALL
        // stores both the fetched data and the decoded result, and dontAnimate swaps the
        // placeholder for the image with no transition.
        Glide.with(context).load(url).apply(options.format(DecodeFormat.PREFER_RGB_565)).skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(imageView);
    }

    /**
     * 加载drawable资源
     *
     * @param drawable    drawable
     * @param imageView   ImageView控件
     * @param holderResId 失败图和占位图(错误图和加载中的图片一致)
     */
    public static void loadImage(int drawable, ImageView imageView, int holderResId) {
        RequestOptions options = new RequestOptions()
                .error(holderResId)//错误后显示的图片
                .placeholder(holderResId);//图片加载出来前，显示的图片

        // Same options as the URL overload above, with a resource id as the source.
        Glide.with(context).load(drawable).apply(options.format(DecodeFormat.PREFER_RGB_565)).skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(imageView);
    }


    /**
     * 展示网络图片
     *
     * @param url         图片地址
     * @param imageView   ImageView控件
     * @param holderResId 失败图和占位图(错误图和加载中的图片一致)
     */
    public static void loadImage(String url, int imgWidth, int imgHeight, ImageView imageView, int holderResId) {

        // The URL is first replaced by BaseApplication.getImgUrl's result for the given width and
        // height, so Glide's cache entries are keyed by the rewritten URL.
        url = BaseApplication.getImgUrl(imgWidth, imgHeight, url);

        RequestOptions options = new RequestOptions()
                .error(holderResId)//错误后显示的图片
                .placeholder(holderResId);//图片加载出来前，显示的图片

        Glide.with(context).load(url).apply(options.format(DecodeFormat.PREFER_RGB_565)).skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(imageView);
    }

    /**
     * 加载图片并监听加载结果
     *
     * @param listener
     * @param url
     * @param imageView
     */
    public static void loadImageRequestListener(RequestListener listener, String url, ImageView imageView) {
        // The listener gets Glide's load-failed and resource-ready callbacks for this request;
        // returning true from either stops Glide from setting the error or the result on the view
        // itself.
        Glide.with(context).load(url).listener(listener).into(imageView);
    }


    public static void loadImageDownloadOnly(String url, SimpleTarget simpleTarget) {
        // downloadOnly fetches the source into Glide's disk cache and hands the cached File to
        // simpleTarget, decoding and displaying nothing.
        Glide.with(context).load(url).downloadOnly(simpleTarget);
    }

    public static void loadFileGifImage(RequestListener listener, File file, ImageView imageView) {
        // A local file as the source, with the same listener contract as loadImageRequestListener.
        Glide.with(context).load(file).listener(listener).into(imageView);
    }


    public static void loadGameGifImage(int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * 加载圆角图片
     *
     * @param url         图片地址
     * @param imageView   ImageView控件
     * @param cornerDp    圆角像素
     * @param holderResId 失败图和占位图(错误图和加载中的图片一致)
     */
    public static void loadCornerImage(String url, ImageView imageView, int cornerDp, int holderResId) {
        // cornerDp is run through dp2px, so 4 on a density-3 screen gives RoundedCorners(12); with
        // DiskCacheStrategy.ALL the rounded result is cached alongside the source.
        RequestOptions requestOptions = RequestOptions
                .bitmapTransform(new RoundedCorners(dp2px(cornerDp)))
                .error(holderResId)
                .placeholder(holderResId);

        Glide.with(context).load(url).apply(requestOptions).skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(imageView);
    }

    /**
     * 加载圆角图片
     *
     * @param drawable    图片资源id
     * @param imageView   ImageView控件
     * @param cornerDp    圆角像素
     * @param holderResId 失败图和占位图(错误图和加载中的图片一致)
     */
    public static void loadCornerImage(int drawable, ImageView imageView, int cornerDp, int holderResId) {
        RequestOptions requestOptions = RequestOptions
                .bitmapTransform(new RoundedCorners(dp2px(cornerDp)))
                .error(holderResId)
                .placeholder(holderResId);

        Glide.with(context).load(drawable).apply(requestOptions).skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(imageView);
    }


    /**
     * 加载上方圆角图片
     *
     * @param url         图片地址
     * @param imageView   ImageView控件
     * @param cornerDp    圆角像素
     * @param holderResId 错误默认图片  占位图
     */
    public static void loadTopCornerImage(String url, ImageView imageView, float cornerDp, int holderResId) {
        // dp2px(cornerDp) is passed as both the second and third RoundedCornersTransformation
        // arguments, with CornerType.TOP. The caching, placeholder and error options sit inside
        // this RequestOptions, while dontAnimate is set on the builder; both end up on the same
        // request.
        Glide.with(context).load(url).apply(new RequestOptions()
                .bitmapTransform(new RoundedCornersTransformation(context, dp2px(cornerDp), dp2px(cornerDp), RoundedCornersTransformation.CornerType.TOP))
                .placeholder(holderResId)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL).error(holderResId)).dontAnimate().into(imageView);
    }

    /**
     * 加载上方圆角图片
     *
     * @param drawable    图片资源id
     * @param imageView   ImageView控件
     * @param cornerDp    圆角像素
     * @param holderResId 错误默认图片  占位图
     */
    public static void loadTopCornerImage(int drawable, ImageView imageView, float cornerDp, int holderResId) {
        // Same as the URL overload above, loading a resource id.
        Glide.with(context).load(drawable).apply(new RequestOptions()
                .bitmapTransform(new RoundedCornersTransformation(context, dp2px(cornerDp), dp2px(cornerDp), RoundedCornersTransformation.CornerType.TOP))
                .placeholder(holderResId)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL).error(holderResId)).dontAnimate().into(imageView);
    }

    /**
     * 加载左上圆角图片
     *
     * @param drawable  图片资源id
     * @param imageView ImageView控件
     * @param cornerDp  圆角像素
     */
    public static void loadTopLeftCornerImage(int drawable, ImageView imageView, float cornerDp) {
        // There is no placeholder or error image and caching is left at its default, so the view
        // is blank while loading and on failure.
        Glide.with(context).load(drawable).apply(new RequestOptions()
                .bitmapTransform(new RoundedCornersTransformation(context, dp2px(cornerDp), dp2px(cornerDp), RoundedCornersTransformation.CornerType.TOP_LEFT))).into(imageView);
    }

    /**
     * 加载左侧圆角图片
     *
     * @param url         图片地址
     * @param imageView   ImageView控件
     * @param cornerDp    圆角像素
     * @param holderResId 错误默认图片
     */
    public static void loadLeftCornerImage(String url, ImageView imageView, float cornerDp, int holderResId) {
        // Here dontAnimate sits inside the options, with the same effect as setting it on the
        // builder.
        Glide.with(context).load(url).apply(new RequestOptions()
                .bitmapTransform(new RoundedCornersTransformation(context, dp2px(cornerDp), dp2px(cornerDp), RoundedCornersTransformation.CornerType.LEFT))
                .error(holderResId)
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(holderResId)).into(imageView);
    }

    /**
     * 加载右上和左下圆角图片
     *
     * @param url         图片地址
     * @param imageView   ImageView控件
     * @param cornerDp    圆角像素
     * @param holderResId 错误默认图片
     */
    public static void loadBevelCornerImage(String url, ImageView imageView, float cornerDp, int holderResId) {
        // No dontAnimate or cache options are set here, so Glide's default disk strategy and
        // transition apply. loadBottomCornerImage and loadTopRightCornerImage below are built the
        // same way and differ only in CornerType.
        Glide.with(context).load(url).apply(new RequestOptions()
                .bitmapTransform(new RoundedCornersTransformation(context, dp2px(cornerDp), dp2px(cornerDp), RoundedCornersTransformation.CornerType.DIAGONAL_FROM_TOP_RIGHT)).placeholder(holderResId).error(holderResId)).into(imageView);
    }

    /**
     * 加载底部圆角图片
     *
     * @param url         图片地址
     * @param imageView   ImageView控件
     * @param cornerDp    圆角像素
     * @param holderResId 错误默认图片
     */
    public static void loadBottomCornerImage(String url, ImageView imageView, float cornerDp, int holderResId) {
        Glide.with(context).load(url).apply(new RequestOptions()
                .bitmapTransform(new RoundedCornersTransformation(context, dp2px(cornerDp), dp2px(cornerDp), RoundedCornersTransformation.CornerType.BOTTOM)).placeholder(holderResId).error(holderResId)).into(imageView);
    }

    /**
     * 加载右上圆角图片
     *
     * @param url         图片地址
     * @param imageView   ImageView控件
     * @param cornerDp    圆角像素
     * @param holderResId 错误默认图片
     */
    public static void loadTopRightCornerImage(String url, ImageView imageView, float cornerDp, int holderResId) {
        Glide.with(context).load(url).apply(new RequestOptions()
                .bitmapTransform(new RoundedCornersTransformation(context, dp2px(cornerDp), dp2px(cornerDp), RoundedCornersTransformation.CornerType.TOP_RIGHT)).placeholder(holderResId).error(holderResId)).into(imageView);
    }

    /**
     * 加载右下圆角图片
     *
     * @param url         图片地址
     * @param imageView   ImageView控件
     * @param cornerDp    圆角像素
     * @param holderResId 错误默认图片  占位图
     */
    public static void loadBottomRightCornerImage(String url, ImageView imageView, float cornerDp, int holderResId) {
        // Unlike the corner loaders just above, this one turns off the transition and caches with
        // DiskCacheStrategy.ALL.
        Glide.with(context).load(url).apply(new RequestOptions()
                .bitmapTransform(new RoundedCornersTransformation(context, dp2px(cornerDp), dp2px(cornerDp), RoundedCornersTransformation.CornerType.BOTTOM_RIGHT)).placeholder(holderResId)
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(holderResId)).into(imageView);
    }

    /**
     * 加载圆形图片
     *
     * @param url         图片地址
     * @param imageView   ImageView控件
     * @param holderResId 错误默认图片  占位图
     */
    public static void loadCircleImage(String url, ImageView imageView, int holderResId) {
        // Same cache and transition options as loadLeftCornerImage, with CropCircleTransformation
        // as the only bitmap transform.
        Glide.with(context).load(url).apply(new RequestOptions()
                .bitmapTransform(new CropCircleTransformation(context))
                .placeholder(holderResId)
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL).error(holderResId)).into(imageView);
    }

    /**
     * 高斯模糊处理
     *
     * @param url         图片地址
     * @param imageView   ImageView控件
     * @param radius      模糊半径
     * @param errorResId  错误默认图片
     */
    public static void loadGaussFuzzyImage(String url, ImageView imageView, int radius, int errorResId) {

        // The placeholder is the drawable the view shows now, so the previous image stays until
        // the blurred one replaces it, and an empty view gets no placeholder. BlurTransformation's
        // second argument is its sampling factor, so the bitmap is scaled down by 10 before a blur
        // of the given radius.
        Glide.with(context).load(url).apply(new RequestOptions().
                bitmapTransform(new BlurTransformation(radius, 10))
                .placeholder(imageView.getDrawable())   //占位图
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .error(errorResId)
        ).into(imageView);

    }

    /**
     * dp转px
     *
     * @param dp
     * @return
     */
    public static int dp2px(float dp) {
        // Multiplies by the screen density and adds 0.5 before the int cast to round to the
        // nearest pixel: 5 dp at density 2.75 gives 13.75 + 0.5 = 14.25, which casts to 14.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 加载圆角矩形
     *
     * @param url         图片地址
     * @param imageView   ImageView控件
     * @param roundingPx  圆角大小
     * @param holderResId 错误默认图片    占位图
     */
    public static void loadRoundImage(String url, ImageView imageView, int roundingPx, int holderResId) {

        // Returns before touching Glide or the view when the static context is null.
        if (context == null) return;
        RequestOptions options;
        // CenterCrop runs before RoundedCorners so the corners are cut on the already-cropped
        // bitmap; a roundingPx of 0 or less applies only the crop. roundingPx still goes through
        // dp2px, so 6 at density 2 gives a 12 px radius.
        Transformation[] transformations = (roundingPx > 0) ?
                new Transformation[]{new CenterCrop(), new RoundedCorners(dp2px(roundingPx))} :
                new Transformation[]{new CenterCrop()};

        // Priority.HIGH lets Glide start this load ahead of normal-priority requests waiting at
        // the same time.
        options = new RequestOptions()
                .centerCrop()
                .placeholder(holderResId)
                .error(holderResId)
                .transforms(transformations)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .priority(Priority.HIGH);

        // An empty url starts no request; any pending load is cleared and the placeholder is shown.
        if (TextUtils.isEmpty(url)) {
            Glide.with(context).clear(imageView);
            imageView.setImageResource(holderResId);
            return;
        }

        // asBitmap decodes to a Bitmap, so an animated GIF shows only a still frame.
        Glide.with(context).asBitmap().load(url).apply(options).into(imageView);
    }

    /**
     * 加载圆角矩形(不使用缓存)
     *
     * @param url         图片地址
     * @param roundingPx  圆角大小
     * @param holderResId 错误默认图片    占位图
     */
    public static void loadRoundImageNoCache(String url, ImageView imageView, int roundingPx, int holderResId) {
        if (context == null) return;
        RequestOptions options;
        Transformation[] transformations = (roundingPx > 0) ?
                new Transformation[]{new CenterCrop(), new RoundedCorners(dp2px(roundingPx))} :
                new Transformation[]{new CenterCrop()};

        // skipMemoryCache(true) with DiskCacheStrategy.NONE makes each call fetch and decode the
        // image again. The transforms, placeholder, priority and empty-url handling match
        // loadRoundImage.
        options = new RequestOptions()
                .centerCrop()
                .placeholder(holderResId)
                .error(holderResId)
                .transforms(transformations)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE) //不缓存
                .dontAnimate()
                .priority(Priority.HIGH);

        if (TextUtils.isEmpty(url)) {
            Glide.with(context).clear(imageView);
            imageView.setImageResource(holderResId);
            return;
        }
        Glide.with(context).asBitmap().load(url).apply(options).into(imageView);
    }

    /**
     * 取消加载并释放资源
     *
     * @param imageView 需要清除的ImageView
     */
    public static void clear(ImageView imageView) {
        // Cancels any load for this view and releases the resource Glide put there, so a reused
        // view cannot later receive an old image.
        Glide.with(context).clear(imageView);
    }

}

// Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry serves: adapts each
// screen's density to the design width, written from the calls in this app with only the members
// it uses.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Sets the display density so that the screen is as many dp wide as the design
 * (the application meta-data design_width_in_dp in the manifest).
 */
public final class AutoSize {

    private AutoSize() {
    }

    /** Starts adapting every activity created from now on. */
    public static void initCompatMultiProcess(Context context) {
        AutoSizeConfig.getInstance().init((Application) context.getApplicationContext());
    }

    /**
     * Adapts the activity's (and the application's) display metrics to the design width, between
     * the listener's before and after calls. Does nothing without a design width.
     */
    static void autoConvertDensity(Object target, Activity activity) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        int designWidthInDp = config.getDesignWidthInDp();
        if (designWidthInDp <= 0) {
            return;
        }
        onAdaptListener listener = config.getOnAdaptListener();
        if (listener != null) {
            listener.onAdaptBefore(target, activity);
        }
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        DisplayMetrics activityMetrics = activity.getResources().getDisplayMetrics();
        float targetDensity = activityMetrics.widthPixels * 1.0f / designWidthInDp;
        int targetDensityDpi = (int) (targetDensity * 160);
        float fontScale = system.scaledDensity / system.density;
        float targetScaledDensity = config.isExcludeFontScale() ? targetDensity : targetDensity * fontScale;
        setDensity(activityMetrics, targetDensity, targetDensityDpi, targetScaledDensity);
        setDensity(activity.getApplication().getResources().getDisplayMetrics(),
                targetDensity, targetDensityDpi, targetScaledDensity);
        if (listener != null) {
            listener.onAdaptAfter(target, activity);
        }
    }

    private static void setDensity(DisplayMetrics metrics, float density, int densityDpi, float scaledDensity) {
        metrics.density = density;
        metrics.densityDpi = densityDpi;
        metrics.scaledDensity = scaledDensity;
    }
}

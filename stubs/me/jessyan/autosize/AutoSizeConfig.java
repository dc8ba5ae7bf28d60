// Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry serves: adapts each
// screen's density to the design width, written from the calls in this app with only the members
// it uses.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * The adaptation settings, and the activity callbacks that apply them to each new activity (and,
 * with custom fragments on, again to each new fragment).
 */
public final class AutoSizeConfig {

    private static final String KEY_DESIGN_WIDTH_IN_DP = "design_width_in_dp";

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private int mDesignWidthInDp;
    private boolean mCustomFragment;
    private boolean mExcludeFontScale;
    private onAdaptListener mOnAdaptListener;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    /** With true, each fragment is adapted again when it is created. */
    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        mCustomFragment = customFragment;
        return this;
    }

    /** With true, the system font scale is left out of the sp size. */
    public AutoSizeConfig setExcludeFontScale(boolean excludeFontScale) {
        mExcludeFontScale = excludeFontScale;
        return this;
    }

    public AutoSizeConfig setOnAdaptListener(onAdaptListener onAdaptListener) {
        mOnAdaptListener = onAdaptListener;
        return this;
    }

    int getDesignWidthInDp() {
        return mDesignWidthInDp;
    }

    boolean isExcludeFontScale() {
        return mExcludeFontScale;
    }

    onAdaptListener getOnAdaptListener() {
        return mOnAdaptListener;
    }

    void init(Application application) {
        mDesignWidthInDp = readDesignWidth(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                if (mCustomFragment && activity instanceof FragmentActivity) {
                    ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                            new FragmentManager.FragmentLifecycleCallbacks() {
                                @Override
                                public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f,
                                                              @Nullable Bundle savedInstanceState) {
                                    AutoSize.autoConvertDensity(f, f.requireActivity());
                                }
                            }, true);
                }
                AutoSize.autoConvertDensity(activity, activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }

    /** The application meta-data design_width_in_dp, or 0 when it is not set. */
    private static int readDesignWidth(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? 0 : info.metaData.getInt(KEY_DESIGN_WIDTH_IN_DP);
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}

/*
 * Application entry point that sets up process-wide services when the app starts and holds state
 * that screens share. onCreate first publishes the instance through the static sContext and then
 * sets up, in order, logging, the shared base library, the Facebook, Twitter, Adjust, AppsFlyer
 * and Firebase SDKs, screen scaling, the reading typeface and a global RxJava error handler. The
 * instance is also registered as ApiClient's RefreshClientListener, so network code calls back
 * into refreshToken and deviceInfo. The getters here return null or defaults until onCreate has
 * run, and the setters hold values only in memory for the life of the process.
 */
package com.welsafen.android.Rainbow_novel.base;

import android.app.Activity;
import android.app.Application;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.multidex.MultiDexApplication;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.appsflyer.AppsFlyerLib;
import com.selvenor.app.BaseApplication;
import com.selvenor.retrofit.ApiClient;
import com.selvenor.tool.PhoneUtils;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.welsafen.android.Rainbow_novel.bean.ActivityPopupBean;
import com.welsafen.android.Rainbow_novel.reader.utils.BookSaveUtils;
import com.welsafen.android.Rainbow_novel.util.CustomLoggerStrategy;
import com.welsafen.android.Rainbow_novel.util.DeviceUtils;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.twitter.sdk.android.core.Twitter;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;

/**
 * Registered in onCreate as ApiClient's RefreshClientListener; refreshToken and deviceInfo below
 * are the callbacks that listener interface requires.
 */
public class MyApplication extends MultiDexApplication implements ApiClient.RefreshClientListener {

    public static final String TAG="RainbowNovel";

    /**
     * Assigned as the first step of onCreate, so it is null before that and set for the rest of
     * the process afterwards.
     */
    public static MyApplication sContext;


    /**
     * Loaded once in onCreate from the bundled font asset; getReadTypeFace returns null if called
     * before that.
     */
    private Typeface mReadTypeFace;
    /**
     * In-memory only, so it starts at 0 each time the process starts and is shared by every caller
     * of getPayTab and setPayTab.
     */
    private int payTab;


    public Typeface getReadTypeFace() {
        return this.mReadTypeFace;
    }


    /**
     * In-memory slot that one screen fills with setActivityBean and another reads with
     * getActivityBean; it is null until set and lost when the process ends.
     */
    private ActivityPopupBean.DataBean.ActivityItemBean activityItemBean;

    /**
     * Created near the start of onCreate; initIsKeepUser uses it and would throw a
     * NullPointerException if called before onCreate.
     */
    private AppEventsLogger logger;


    public static MyApplication getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any other setup so that getContext() already returns this instance while the
        // later steps run.
        sContext = this;

        initLogger();

        BaseApplication.init(sContext ,false);


        //Facebook
        AppEventsLogger.activateApp(this);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();
        FacebookSdk.setIsDebugEnabled(true);
        logger = AppEventsLogger.newLogger(this);


        Twitter.initialize(this);

        // From here on ApiClient can call refreshToken and deviceInfo on this instance.
        ApiClient.setRefreshClientListener(this);

        // Runs only on a launch where the flag is unset; the flag is stored before the delete, so
        // later launches skip the delete even if it did not finish.
        if (!SPUtils.getInstance(this).getBoolean("clean_book_cache_two")) {
            SPUtils.getInstance(this).put("clean_book_cache_two", true);
            //清除之前的缓存
            BookSaveUtils.getInstance().deleteAllChapterInfo();
        }


        AdjustConfig config = new AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION);
        Adjust.onCreate(config);

       //AppsFlyer
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", null, this);
        AppsFlyerLib.getInstance().start(this);
        // Registered after Adjust.onCreate, so every later activity resume and pause is forwarded
        // to Adjust by AdjustLifecycleCallbacks.
        registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());



        initAutoSize();
        //统计用户的UDID
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Tags the analytics user with the id returned by PhoneUtils.getUniqueId.
        firebaseAnalytics.setUserProperty("device_no_user", PhoneUtils.getUniqueId(this));

        mReadTypeFace = Typeface.createFromAsset(getAssets(), "fonts/Lora-Regular.ttf");
        // Global handler for RxJava errors that have no subscriber left to receive them; without
        // it RxJava's default handling applies to these errors.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                // Unwraps one level, so an UndeliverableException wrapping a SocketException is
                // then treated as an IOException and dropped; a null cause fails every instanceof
                // check below and ends at the log call.
                if (e instanceof UndeliverableException) {
                    e = e.getCause();
                }
                if ((e instanceof IOException)) {
                    return;
                }
                if (e instanceof InterruptedException) {
                    return;
                }
                // Null-pointer, illegal-argument and illegal-state errors are passed to the
                // thread's uncaught-exception handler rather than dropped.
                if ((e instanceof NullPointerException) || (e instanceof IllegalArgumentException)) {
                    Thread.currentThread().getUncaughtExceptionHandler()
                            .uncaughtException(Thread.currentThread(), e);
                    return;
                }
                if (e instanceof IllegalStateException) {
                    Thread.currentThread().getUncaughtExceptionHandler()
                            .uncaughtException(Thread.currentThread(), e);
                    return;
                }
                // Any other error is only logged, and through the adapter set up in initLogger
                // that call prints nothing.
                Logger.i("Undeliverable exception");
            }
        });
    }



    private static void reportUncaughtException(Thread t, Throwable e) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = null;
        try {
            printWriter = new PrintWriter(writer);
            e.printStackTrace(printWriter);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (printWriter != null) {
                printWriter.close();
            }
        }
        Logger.e("\n\n======================exception catch start=======================" +
                writer.toString()+"======================exception catch end=======================\n\n");
    }

    //屏幕适配
    private void initAutoSize() {
        AutoSize.initCompatMultiProcess(this);
        AutoSizeConfig
                .getInstance()
                .setCustomFragment(true)
                .setExcludeFontScale(true)
                .setOnAdaptListener(new onAdaptListener() {
                    @Override
                    public void onAdaptBefore(Object target, Activity activity) {

                    }
                    @Override
                    public void onAdaptAfter(Object target, Activity activity) {
                    }
                });
    }


    private void initLogger() {
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .methodCount(1)
                .methodOffset(0)
                .logStrategy(new CustomLoggerStrategy())
                .tag(TAG)
                .build();

        // isLoggable always returns false, so every Logger call that goes through this adapter
        // produces no output, including Logger.e and Logger.i elsewhere in this class.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return false;
            }
        });
    }

    /**
     * True only if a guide selection time was stored and is at most 259200000 ms (72 hours) ago; a
     * missing or zero value gives false. Example: a time stored 48 hours ago gives true, one
     * stored 80 hours ago gives false.
     */
    public boolean isBackRmdBooks() {
        long getSelectTime = SPUtils.getInstance(getContext()).getLong("cache:guide_select_time");
        long nowTime = System.currentTimeMillis();
        return (getSelectTime > 0) && (nowTime - getSelectTime <= 259200000L);
    }

    public int getPayTab() {
        return payTab;
    }

    public void setPayTab(int payTab) {
        this.payTab = payTab;
    }

    public ActivityPopupBean.DataBean.ActivityItemBean getActivityBean() {
        return activityItemBean;
    }

    public void setActivityBean(ActivityPopupBean.DataBean.ActivityItemBean activityItemBean) {
        this.activityItemBean = activityItemBean;
    }

    /**
     * Forwards each activity's resume and pause to Adjust; the other lifecycle events are ignored.
     */
    private static final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

        @Override
        public void onActivityResumed(Activity activity) { Adjust.onResume(); }

        @Override
        public void onActivityPaused(Activity activity) { Adjust.onPause();  }

        @Override
        public void onActivityStopped(Activity activity) { }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

        @Override
        public void onActivityDestroyed(Activity activity) { }

        @Override
        public void onActivityStarted(Activity activity) { }
    }

    //初始是否是保留用户
    public void initIsKeepUser() {
        // Sends the event "LiuCun" with value 1 through the logger created in onCreate.
        logger.logEvent("LiuCun",1);
    }

    /**
     * Cache for deviceInfo; built on the first call and reused while it is non-empty.
     */
    private String mDeviceInfo;

    @Override
    public String refreshToken() {
        // Reads the stored token from the "login_info" preferences file each time it is called, so
        // a newly saved token is returned on the next call.
        return SPUtils.getInstance(this, "login_info").getString("cache:token");
    }

    @Override
    public String deviceInfo() {
        // Built only when the cache is empty, using whatever activity AppManager reports as
        // current at that moment; later calls return the cached string even if the activity has
        // changed.
        if(TextUtils.isEmpty(mDeviceInfo)){
            mDeviceInfo = DeviceUtils.getDeviceInfo(this,AppManager.getAppManager().currentActivity());
        }
        return mDeviceInfo;
    }

}

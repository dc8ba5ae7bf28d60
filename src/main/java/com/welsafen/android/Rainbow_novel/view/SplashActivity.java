/*
 * Runs the launch screen and decides where the app goes next. Every launch bumps a stored launch
 * count and starts anonymous login and token renewal. On the first launch it looks for a deferred
 * app link, which leads straight to MainActivity; otherwise it sends an advertising-id report,
 * whose answer leads through the configuration request to the exit. Later launches show at most
 * one server-supplied splash ad per day, with skip and fallback timers. Timers, callbacks and the
 * skip button all race to call the private startActivity exit, and the isFinishing checks there
 * and in startToMain let only the first caller act; onDestroy cancels the timers and stops the
 * background report.
 */
package com.welsafen.android.Rainbow_novel.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.applinks.AppLinkData;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.base.MySupportActivity;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.bean.ConfigurationBean;
import com.welsafen.android.Rainbow_novel.bean.HomeActivityItem;
import com.welsafen.android.Rainbow_novel.bean.LoginBean;
import com.welsafen.android.Rainbow_novel.bean.S2sJumpBean;
import com.welsafen.android.Rainbow_novel.bean.SplashBean;
import com.welsafen.android.Rainbow_novel.clickanalytics.AnalyticsConstants;
import com.welsafen.android.Rainbow_novel.clickanalytics.EventClickAnalytics;
import com.welsafen.android.Rainbow_novel.clickanalytics.EventClickBean;
import com.welsafen.android.Rainbow_novel.clickanalytics.TargetType;
import com.welsafen.android.Rainbow_novel.constants.ConfigConstants;
import com.welsafen.android.Rainbow_novel.presenter.SplashPresenter;
import com.welsafen.android.Rainbow_novel.util.BannerUtil;
import com.welsafen.android.Rainbow_novel.util.DeepLinkUtils;
import com.welsafen.android.Rainbow_novel.util.DeviceUtils;
import com.welsafen.android.Rainbow_novel.util.PushUtils;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.util.StackJumpUtil;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.StringUtils;
import com.welsafen.android.Rainbow_novel.view.iview.ISplashView;
import com.welsafen.android.Rainbow_novel.view.newreader.ReadMode;
import com.welsafen.android.Rainbow_novel.view.newreader.ReaderSettingUtils;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class SplashActivity extends MySupportActivity implements ISplashView {
    @BindView(R.id.parent_cl)
    ConstraintLayout mParentCl;
    @BindView(R.id.tv_splash)
    TextView tv_splash;
    @BindView(R.id.cl_splash)
    ConstraintLayout cl_splash;
    @BindView(R.id.iv_splash_img)
    ImageView iv_splash_img;
    @BindView(R.id.tv_splash_skip)
    TextView tv_splash_skip;
    /**
     * Base tick in milliseconds; the timers below are multiples of it, so 6 * DELAY is a 6,000 ms
     * skip countdown.
     */
    private final int DELAY = 1000;
    // read by the background advertising-id thread
    private volatile boolean isFinished = false;
    /**
     * The advertising-id request goes out once, from the 3 s timer or the deferred-link answer, and
     * not at all once a deferred link is found.
     */
    private final AtomicBoolean s2sRequested = new AtomicBoolean();
    /**
     * Started only once the splash image has loaded; counts down six seconds, then exits on its
     * own unless the skip button or an image click exits first.
     */
    CountDownTimer skipCountDown = new CountDownTimer(6 * DELAY, DELAY) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 4,980 ms left shows "Skip 4s".
            tv_splash_skip.setText(String.format("Skip %ss", millisUntilFinished / DELAY));
        }

        @Override
        public void onFinish() {
            tv_splash_skip.setText(String.format("Skip %ss", 0));
            startActivity();
        }
    };

    /**
     * Fallback started alongside the splash-info request: if no ad image has loaded within eight
     * seconds it exits anyway. onResourceReady cancels it and sets it to null, so a shown ad keeps
     * its full skip countdown.
     */
    CountDownTimer adLoadCountDown = new CountDownTimer(8 * DELAY, DELAY) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            startActivity();
        }
    };

    /**
     * Started together with the deferred-link fetch. After 3 s it issues the advertising-id
     * request unless the link fetch's answer has issued it already or found a link.
     */
    CountDownTimer s2sAdCountDown = new CountDownTimer(3 * DELAY, DELAY) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            getAppS2sAd();
        }
    };

    /**
     * The stored "infoNum" plus one, written back at once, so every later check of "infoNum" == 1
     * during this run means this is the first launch.
     */
    private int num = 0;
    private int isOpenRegistration = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected MvpPresenter createPresenter() {
        // Delegates to newSplashPresenter so a subclass can supply its own presenter; the casts to
        // SplashPresenter elsewhere rely on that type.
        return newSplashPresenter();
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentForImageView(this, null);
        num = SPUtils.getInstance(this).getInt("infoNum", 0) + 1;
        SPUtils.getInstance(this).put("infoNum", num);

        // Date string (yyyy-MM-dd) stored by showSplashAd the last time an ad was prepared;
        // matching today's date skips the ad request.
        String time = SPUtils.getInstance(this).getString("IsTime");
        tv_splash.setText("© 2021 RainbowNovel");
        //调用匿名登录
        ((SplashPresenter) mPresenter).tourist();
        // Renews a stored session (showRefreshToken); without one the answer carries no tokens.
        ((SplashPresenter) mPresenter).getRefreshToken();
        // On the first launch no ad is requested; the deferred-link and advertising-id path
        // decides the exit instead.
        if (SPUtils.getInstance(this).getInt("infoNum") == 1) {
            getFacebookPengdingLink();
        } else {
            if (!TextUtils.isEmpty(time)) {
                //检索当前时间
                long time1 = System.currentTimeMillis();
                SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd");
                String timeString = simple.format(new Date(time1));
                // An ad was already prepared today, so exit after one second without asking for
                // another.
                if (timeString.equals(time)) {
                    mParentCl.postDelayed(() -> startActivity(), DELAY);
                } else {
                    ((SplashPresenter) mPresenter).getSplashInfo();
                    // Safety net for any answer that never leads to an exit, such as one with no
                    // data.
                    adLoadCountDown.start();
                }
            } else {
                ((SplashPresenter) mPresenter).getSplashInfo();
                adLoadCountDown.start();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this screen to Firebase Analytics under a fixed screen name and class name each
        // time it comes to the foreground.
        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, "开屏页", "LaunchPage");
    }

    @Override
    protected void initData() {

    }

    protected SplashPresenter newSplashPresenter() {
        return new SplashPresenter();
    }

    @Override
    public void showNetDialog() {
    }

    @Override
    public void hideNetDialog() {

    }

    @Override
    public void showToast(String message) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes Back, so the splash can only be left through its own exits.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.tv_splash_skip})
    public void onClick(View v) {
        // The skip button and the skip countdown both end in startActivity, whose isFinishing
        // check makes whichever comes second do nothing.
        switch (v.getId()) {
            case R.id.tv_splash_skip:
                startActivity();
                break;
        }

    }


    /**
     * Central exit, taken once: later calls (a timer, a posted exit) find the activity finishing.
     * A logged-in user goes to MainActivity. Otherwise, on the first launch with a stored S2S jump,
     * it goes through toMain, which also performs that jump. Launch-intent extras are then handed
     * to PushUtils, and this activity always finishes.
     */
    private void startActivity() {
        if (isFinishing()) {
            return;
        }
        SPUtils sp = SPUtils.getInstance(MyApplication.getContext(), "login_info");
        if (sp.getBoolean("cache:is_login")) {
            startIntent(MainActivity.class);
        } else {
            if (SPUtils.getInstance(this).getInt("infoNum") == 1) {
                // s2sJumpBean is set only in showS2sJumpBean, when the advertising-id report
                // returned data.
                if (s2sJumpBean != null) {
                    toMain();
                } else {
                    // No ad campaign names the source: the guide asks where the user heard of us,
                    // then goes on to MainActivity.
                    FgtActivity.startActivity(this, 81);
                }
            } else {
                startIntent(MainActivity.class);
            }
        }
        getFireBasePush();
        finish();
    }

    private void initReaderConfig() {
        ReaderSettingUtils.getInstance(this).setLineSpace(ConfigConstants.LINES_SPACE[1]);
        ReaderSettingUtils.getInstance(this).setLightProgress(100);
        ReaderSettingUtils.getInstance(this).setFontSize(ConfigConstants.FONT_SIZE[2]);
        ReaderSettingUtils.getInstance(this).setKeepScreenOn(true);
        ReaderSettingUtils.getInstance(this).setReadMode(ReadMode.SCROLL);
    }

    @Override
    public void showSplashInfo(SplashBean splashBean) {
        // A null bean or null data does nothing here, leaving adLoadCountDown to exit after eight
        // seconds.
        if (splashBean != null && splashBean.getData() != null) {
            // The ad needs both an image URL and a jump type; if either is empty, the splash exits
            // after one second instead.
            if (!TextUtils.isEmpty(splashBean.getData().getImageUrl()) &&
                    !TextUtils.isEmpty(splashBean.getData().getJumpType())) {
                mParentCl.postDelayed(() -> showSplashAd(splashBean), DELAY);
            } else {
                mParentCl.postDelayed(() -> startActivity(), DELAY);
            }
        }
    }

    @Override
    public void showRefreshTokenAsyn(LoginBean bean) {
        // Stores the tokens from the asynchronous refresh started in showRefreshToken; a null bean
        // or null data leaves the stored tokens unchanged.
        if (bean != null && bean.getData() != null) {
            SPUtils sp = SPUtils.getInstance(MyApplication.getContext(), "login_info");
            sp.put("cache:token", bean.getData().getAccessToken());
            sp.put("cache:refresh_token", bean.getData().getRefreshToken());
        }
    }

    @Override
    public void showRefreshToken(LoginBean bean) {
        if (bean != null && bean.getData() != null) {
            SPUtils sp = SPUtils.getInstance(MyApplication.getContext(), "login_info");
            sp.put("cache:refresh_token", bean.getData().getRefreshToken());
            sp.put("cache:token", bean.getData().getAccessToken());
            // Builds the parameters for a second, asynchronous refresh, which is sent only when
            // the first two are non-empty.
            String[] params = StringUtils.getRefreshTokenParam();
            if (!TextUtils.isEmpty(params[0]) && !TextUtils.isEmpty(params[1])) {
                ((SplashPresenter) mPresenter).refreshTokenAsyn(params[0], params[1], params[2]);
            }
        }
    }

    @Override
    public void getConfiguration(ConfigurationBean configurationBean) {
        // Exit for the first-launch advertising-id path: showS2sJumpBean, showS2sJumpFaild and the
        // background thread's failure branch each request configuration, and this answer calls
        // startActivity.
        if (configurationBean.getData() != null && configurationBean.getData().getOpenRegistration() != null) {
            isOpenRegistration = configurationBean.getData().getOpenRegistration();
            startActivity();
        }
    }

    private void showSplashAd(SplashBean splashBean) {
        // A failed load exits at once; a ready image shows the ad.
        RequestListener listener = new RequestListener() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                startActivity();
                // Returning false lets Glide carry on with its normal handling of the result.
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                cl_splash.setVisibility(View.VISIBLE);
                if (skipCountDown != null)
                    skipCountDown.start();
                // Once the ad is showing, the eight-second fallback must not cut it short, so it
                // is cancelled and dropped; the null check makes a repeated call harmless.
                if (adLoadCountDown != null) {
                    adLoadCountDown.cancel();
                    adLoadCountDown = null;
                }
                SPUtils.getInstance(SplashActivity.this).put("adShowTime", System.currentTimeMillis());
                return false;
            }
        };
        ImageLoadHelper.loadImageRequestListener(listener, splashBean.getData().getImageUrl(), iv_splash_img);
        // A click exits first, which finishes this activity, then logs the click and opens the
        // target chosen by jump type. jumpConfig holds a URL for "1", a numeric id for "2" to "4",
        // and a string handed to StackJumpUtil for "15".
        iv_splash_img.setOnClickListener(v -> {
            try {
                startActivity();
                Bundle bundles = new Bundle();
                // Reports the click both to Firebase Analytics and, with the fixed fields below,
                // through the presenter's locationStatistics.
                FirebaseAnalytics.getInstance(MyApplication.getContext()).logEvent("fl_launchPage_check", bundles);
                Map<String, Object> map = new HashMap<>();
                map.put("locationName", "click_open_page");
                map.put("positionNumber", 1);
                map.put("statisticsName", "click_open_page");
                map.put("statisticsNameNumeric", 1);
                map.put("title", "click_open_page");
                map.put("type", 2);
                ((SplashPresenter) mPresenter).locationStatistics(map);
                // For the cases that need an account, a non-empty stored user id counts as logged
                // in; otherwise LoginActivity opens instead.
                SPUtils sp = SPUtils.getInstance(this, "login_info");
                switch (splashBean.getData().getJumpType()) {
                    case "1":
                        WebActivity.startActivity(this, splashBean.getData().getJumpConfig());
                        finish();
                        break;
                    case "2":
                        Bundle bundle1 = new Bundle();
                        // Integer.valueOf throws NumberFormatException on a non-numeric
                        // jumpConfig; the catch below absorbs it, so only the exit already taken
                        // remains.
                        bundle1.putInt("id", Integer.valueOf(splashBean.getData().getJumpConfig()));
                        bundle1.putInt("type", 1);
                        FgtActivity.startActivity(this, 49, bundle1);
                        finish();
                        break;
                    case "3":
                        Bundle bundle2 = new Bundle();
                        bundle2.putInt("id", Integer.valueOf(splashBean.getData().getJumpConfig()));
                        bundle2.putInt("type", 2);
                        FgtActivity.startActivity(this, 49, bundle2);
                        finish();
                        break;
                    case "4":
                        BookItemBean bookItemBean = new BookItemBean();
                        bookItemBean.setId(Integer.valueOf(splashBean.getData().getJumpConfig()));
                        List<BookItemBean> bookItemBeans = new ArrayList<>();
                        bookItemBeans.add(bookItemBean);
                        Intent intent = new Intent(this, NewBookDetailsActivity.class);
                        // The book details screen takes a list of books, here holding one bean
                        // with only its id set.
                        intent.putExtra("books", (ArrayList<BookItemBean>) bookItemBeans);
                        startActivity(intent);
                        finish();
                        break;
                    // Type "5" opens nothing beyond the exit already taken.
                    case "5":
                        break;
                    case "6":
                        if (!TextUtils.isEmpty(sp.getString("cache:user_id"))) {
                            FgtActivity.startActivity(this, 64);
                        } else {
                            startIntent(LoginActivity.class);
                        }
                        break;
                    case "8":
                        if (!TextUtils.isEmpty(sp.getString("cache:user_id"))) {
                            FgtActivity.startActivity(this, 52);
                        } else {
                            startIntent(LoginActivity.class);
                        }
                        break;
                    case "11":
                        FgtActivity.startActivity(this, 66);
                        break;
                    case "12":
                        if (!TextUtils.isEmpty(sp.getString("cache:user_id"))) {
                            FgtActivity.startActivity(this, 70);
                        } else {
                            startIntent(LoginActivity.class);
                        }
                        break;
                    case "13":
                        if (!TextUtils.isEmpty(sp.getString("cache:user_id"))) {
                            Bundle bundle3 = new Bundle();
                            bundle3.putInt("tabSelect", 1);
                            FgtActivity.startActivity(this, 52, bundle3);
                        } else {
                            startIntent(LoginActivity.class);
                        }
                        break;
                    case "14":
                        FgtActivity.startActivity(this, 83);
                        break;
                    case "15":
                        StackJumpUtil.uriAnalysisToJumpUrl(this, splashBean.getData().getJumpConfig());
                        break;
                    case "102":
                        FgtActivity.startActivity(this, 72);
                        break;

                }
            } catch (Exception e) {

            }
        });
        // Stamps today's date before the image finishes loading, so initView skips the ad request
        // for the rest of the day whether or not this load succeeds.
        long time = System.currentTimeMillis();
        SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd");
        String timeString = simple.format(new Date(time));
        SPUtils.getInstance(this).put("IsTime", timeString);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the advertising-id thread, if it is still running, not to send its report.
        isFinished = true;
        // Cancelling stops ticks and onFinish from calling startActivity after destruction;
        // nulling makes the null checks here and in onResourceReady skip them.
        if (null != skipCountDown) {
            skipCountDown.cancel();
            skipCountDown = null;
        }

        if (null != adLoadCountDown) {
            adLoadCountDown.cancel();
            adLoadCountDown = null;
        }
        if (null != s2sAdCountDown) {
            s2sAdCountDown.cancel();
            s2sAdCountDown = null;
        }
    }

    @Override
    public void getDataErr(String code, Object t) {
        // Any presenter error ends the splash after one second through the same guarded exit.
        mParentCl.postDelayed(() -> startActivity(), 1000);
    }

    public void getFireBasePush() {
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                PushUtils.getInstance(this).pushSkip(getIntent().getExtras(), false);
            }
        }
    }

    private void getAppS2sAd() {
        // getAndSet lets the request go out once, even when both the 3-second timer and the
        // deferred-link answer call here.
        if (s2sRequested.getAndSet(true)) {
            return;
        }
        // Fetching the advertising id blocks, so it runs off the main thread.
        new Thread(() -> {
            try {
                AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(MyApplication.getContext());
                Map<String, Object> map = new HashMap<>();
                // Seconds since the epoch as a plain decimal with six places: 123,456 ms becomes
                // "123.456000".
                double time = System.currentTimeMillis();
                double times = time * 1.0 / 1000;
                map.put("timestamp", new BigDecimal(times).setScale(6, BigDecimal.ROUND_HALF_UP).toPlainString());
                map.put("rdid", adInfo.getId());
                // sdk_version and app_version both carry the app's version name.
                map.put("sdk_version", DeviceUtils.getVersionName(MyApplication.getContext()));
                map.put("id_type", "advertisingid");
                map.put("os_version", DeviceUtils.getSystemVersion());
                map.put("app_version", DeviceUtils.getVersionName(MyApplication.getContext()));
                // Takes the form "Android <release>;<locale>;<model>;Build/<build id>".
                String userAgent = "Android " + Build.VERSION.RELEASE + ";" + Locale.getDefault() + ";"
                        + Build.MODEL + ";" + "Build/" + Build.ID;
                map.put("User_Agent", userAgent);
                // 1 when the user has limited ad tracking, otherwise 0.
                map.put("lat", adInfo.isLimitAdTrackingEnabled() ? 1 : 0);
                map.put("app_event_type", "first_open");
                // Skipped once onDestroy has run.
                if (!isFinished)
                    ((SplashPresenter) mPresenter).appAdS2sJump(map);
            } catch (IOException e) {
                // Every failure, including Play services being absent or needing repair, falls
                // back to the configuration request so that the exit in getConfiguration still
                // runs.
                e.printStackTrace();
                ((SplashPresenter) mPresenter).getConfiguration();
            } catch (GooglePlayServicesNotAvailableException e) {
                e.printStackTrace();
                ((SplashPresenter) mPresenter).getConfiguration();
            } catch (GooglePlayServicesRepairableException e) {
                e.printStackTrace();
                ((SplashPresenter) mPresenter).getConfiguration();
            } catch (Exception e) {
                e.printStackTrace();
                ((SplashPresenter) mPresenter).getConfiguration();
            }
        }).start();
    }


    /**
     * Kept from a successful advertising-id report; startActivity uses it to choose toMain on the
     * first launch.
     */
    private S2sJumpBean s2sJumpBean;

    /**
     * Configuration is requested whether or not data came back, so the exit happens either way;
     * with data, the campaign id is also stored as the deep-link url under type "google".
     */
    @Override
    public void showS2sJumpBean(S2sJumpBean data) {
        ((SplashPresenter) mPresenter).getConfiguration();
        if (data != null && data.getData() != null) {
            s2sJumpBean = data;
            SPUtils.getInstance(MyApplication.getContext()).put("cache:deep_link_type", "google");
            SPUtils.getInstance(MyApplication.getContext()).put("cache:deep_link_url", s2sJumpBean.getData().getCampaignId());
        }
    }

    /**
     * On a failed report only configuration is requested, so startActivity runs with no stored
     * jump and, for a user who is not logged in, shows the guide screen.
     */
    @Override
    public void showS2sJumpFaild() {
        ((SplashPresenter) mPresenter).getConfiguration();
    }

    /**
     * Opens MainActivity and finishes, then replays the stored campaign jump from this activity
     * and records it as a Google deep-link click.
     */
    private void toMain() {
        startToMain();
        if (s2sJumpBean != null) {
            HomeActivityItem bean = new HomeActivityItem();
            bean.setContentType(s2sJumpBean.getData().getJumpType());
            bean.setJumpToUrl(s2sJumpBean.getData().getJumpContent());
            BannerUtil.bannerJump(bean, this);
            // The event description falls back to the raw jump content when the content type has
            // no known description.
            String desc = TargetType.getTargetDes(bean.getContentType());
            desc = TextUtils.isEmpty(desc) ? s2sJumpBean.getData().getJumpContent() : desc;
            EventClickAnalytics.clickAnalytics(new EventClickBean(AnalyticsConstants.EVEN_DEEP_LINK
                    , AnalyticsConstants.MODULE_DEEP_LINK
                    , "Google",
                    TargetType.getTargetType(bean.getContentType()),
                    desc, true));
        }
    }

    /**
     * Exit for the deferred-link path and toMain; unlike startActivity, it neither checks login
     * nor passes push extras to PushUtils.
     */
    private void startToMain() {
        if (isFinishing()) {
            return;
        }
        startIntent(MainActivity.class);
        finish();
    }

    public void getFacebookPengdingLink() {
        s2sAdCountDown.start();
        AppLinkData.fetchDeferredAppLinkData(this,
                new AppLinkData.CompletionHandler() {
                    @Override
                    public void onDeferredAppLinkDataFetched(@Nullable AppLinkData appLinkData) {
                        // A null link data or target URI means there is no deferred link, so the
                        // advertising-id request is sent instead, unless the timer already sent
                        // it.
                        muri = appLinkData != null ? appLinkData.getTargetUri() : null;
                        if (muri != null) {
                            s2sRequested.set(true);
                            String url = muri.toString();
                            String[] temps = url.split("\\?");
                            String[] keys = temps[0].split("/");
                            Map<String, Object> params = new HashMap<>();
                            params.put("campaignId", "");
                            params.put("jumpContent", temps.length > 1 ? temps[1] : "");
                            params.put("jumpType", keys.length > 4 ? keys[4] : "");
                            params.put("remark", url);
                            ((SplashPresenter) mPresenter).putFaceBookPengdingLinkRec(params);
                        } else {
                            getAppS2sAd();
                        }
                    }
                }
        );
    }

    /**
     * Deferred link target, written by the fetch callback and opened by showFaceRecSuc.
     */
    private Uri muri;

    @Override
    public void showFaceRecFaiid() {
        // Recording the link failed, so go to MainActivity without opening the link.
        startToMain();
    }

    @Override
    public void showFaceRecSuc() {
        startToMain();
        // Opens the deferred link after MainActivity has been started and this activity has begun
        // finishing.
        DeepLinkUtils.openFacebookDeepLink(this, muri, true);
    }
}

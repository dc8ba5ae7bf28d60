/*
 * Runs the app's three-tab home screen and acts as the hub for app-wide events. It builds the
 * bottom bar and its fragments, then registers many RxBusTransport subscriptions that switch tabs,
 * react to login and logout, record statistics and start purchases. initData expects initView to
 * have run first, because it returns early while spUtils, which initView sets, is still null.
 * initData installs the token-refresh provider, subscribes to the bus, reads Facebook and Firebase
 * deep links and sends the MainPresenter requests whose answers come back through the IMainView
 * methods. A purchase goes from the recharge dialog to payPrepare, through a ToPayRx post that
 * this activity handles itself, and into GoogleBilling, whose callback redeems the order through
 * the presenter. Login data, tokens and one-time flags live in SPUtils preferences shared with
 * other screens.
 */
package com.welsafen.android.Rainbow_novel.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selvenor.base.MvpPresenter;
import com.selvenor.retrofit.ApiClient;
import com.selvenor.retrofit.UserProvider;
import com.selvenor.tool.PhoneUtils;
import com.selvenor.tool.ToastUtil;
import com.selvenor.tool.UIUtil;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.facebook.bolts.AppLinks;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.orhanobut.logger.Logger;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.AppManager;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.base.MySupportActivity;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.ActivityBoxListBean;
import com.welsafen.android.Rainbow_novel.bean.ActivityPopupBean;
import com.welsafen.android.Rainbow_novel.bean.AlertDataItem;
import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.CollectionData;
import com.welsafen.android.Rainbow_novel.bean.CustomUpdateBean;
import com.welsafen.android.Rainbow_novel.bean.DialogDataBean;
import com.welsafen.android.Rainbow_novel.bean.FaceBookEventsBean;
import com.welsafen.android.Rainbow_novel.bean.FloatWindowBean;
import com.welsafen.android.Rainbow_novel.bean.GiftShowBean;
import com.welsafen.android.Rainbow_novel.bean.GoogleOrderInfoBean;
import com.welsafen.android.Rainbow_novel.bean.GooglePaySucBean;
import com.welsafen.android.Rainbow_novel.bean.HomeActivityItem;
import com.welsafen.android.Rainbow_novel.bean.IndexSignIn;
import com.welsafen.android.Rainbow_novel.bean.LoginBean;
import com.welsafen.android.Rainbow_novel.bean.MainDialogBean;
import com.welsafen.android.Rainbow_novel.bean.NewUserCacheBean;
import com.welsafen.android.Rainbow_novel.bean.NewUserGiftBean;
import com.welsafen.android.Rainbow_novel.bean.PayDefaultTab;
import com.welsafen.android.Rainbow_novel.bean.PayPrepareBean;
import com.welsafen.android.Rainbow_novel.bean.PayProductStyleBean;
import com.welsafen.android.Rainbow_novel.bean.ProductListBean;
import com.welsafen.android.Rainbow_novel.bean.SignInSucBean;
import com.welsafen.android.Rainbow_novel.bean.SinglesAwardBoxBean;
import com.welsafen.android.Rainbow_novel.bean.TurkeyRecordBean;
import com.welsafen.android.Rainbow_novel.bean.UnreadMessageBean;
import com.welsafen.android.Rainbow_novel.bean.UpdateRewardsBean;
import com.welsafen.android.Rainbow_novel.bean.UserInfoBean;
import com.welsafen.android.Rainbow_novel.bean.VoucherListBean;
import com.welsafen.android.Rainbow_novel.bean.requestbody.UpdateReadProgressRe;
import com.welsafen.android.Rainbow_novel.bean.rxbus.BannerJumpRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.BillRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.BookLibraryRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.BookUpdateRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.BuriedPointDeepLinkRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.DisCountRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.DisplayTurkeyRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.FaceBookRecore;
import com.welsafen.android.Rainbow_novel.bean.rxbus.FlushReadProRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.InviteSucRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.LoginSucRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.LogoutSucRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.MainRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.MsgNotReadRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.NewHomeFragmentBuriedRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.PaySuccessRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.ReceiveRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.RechargeRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.RefreshCheckInStatusRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.RefreshFirebaseToken;
import com.welsafen.android.Rainbow_novel.bean.rxbus.RefreshScoreRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.RefreshTokenSucRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.RefreshTurkeyRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.SubscribeBookRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.ToPayRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.ToPayRx2;
import com.welsafen.android.Rainbow_novel.bean.rxbus.VoucherRx;
import com.welsafen.android.Rainbow_novel.clickanalytics.AnalyticsConstants;
import com.welsafen.android.Rainbow_novel.clickanalytics.EventClickAnalytics;
import com.welsafen.android.Rainbow_novel.clickanalytics.EventClickBean;
import com.welsafen.android.Rainbow_novel.clickanalytics.FacebookStdEvent;
import com.welsafen.android.Rainbow_novel.clickanalytics.TargetType;
import com.welsafen.android.Rainbow_novel.clickanalytics.UserEventAnalytics;
import com.welsafen.android.Rainbow_novel.clickanalytics.UserEventBean;
import com.welsafen.android.Rainbow_novel.clickanalytics.UserStage;
import com.welsafen.android.Rainbow_novel.constants.AppConfig;
import com.welsafen.android.Rainbow_novel.constants.ConfigConstants;
import com.welsafen.android.Rainbow_novel.net.ApiServices;
import com.welsafen.android.Rainbow_novel.presenter.MainPresenter;
import com.welsafen.android.Rainbow_novel.reader.helper.BookNewRecordHelper;
import com.welsafen.android.Rainbow_novel.reader.helper.ComicRecordHelper;
import com.welsafen.android.Rainbow_novel.util.AdjustEventUtil;
import com.welsafen.android.Rainbow_novel.util.AppsFlyerEventUtil;
import com.welsafen.android.Rainbow_novel.util.BannerUtil;
import com.welsafen.android.Rainbow_novel.util.CustomCountDownTimer;
import com.welsafen.android.Rainbow_novel.util.DeepLinkUtils;
import com.welsafen.android.Rainbow_novel.util.DeviceUtils;
import com.welsafen.android.Rainbow_novel.util.MainHandler;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.util.SignUtil;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.StringUtils;
import com.welsafen.android.Rainbow_novel.util.TimeUtils;
import com.welsafen.android.Rainbow_novel.util.ViewUtil;
import com.welsafen.android.Rainbow_novel.view.adapter.OffLineCheckInListAdapter;
import com.welsafen.android.Rainbow_novel.view.adapter.SingninActivityAdapter;
import com.welsafen.android.Rainbow_novel.view.bisdialog.MainDialogUtil;
import com.welsafen.android.Rainbow_novel.view.bisdialog.RechargeDialogUtil;
import com.welsafen.android.Rainbow_novel.view.bisdialog.SubDialogUtil;
import com.welsafen.android.Rainbow_novel.view.frgment.BookFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.DialogNewUserRegisterFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.MyFragment;
import com.welsafen.android.Rainbow_novel.view.frgment.NewHomeFragment;
import com.welsafen.android.Rainbow_novel.view.iview.IMainView;
import com.welsafen.android.Rainbow_novel.widget.BottomBar;
import com.welsafen.android.Rainbow_novel.widget.BottomBarTab;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.BaseNiceDialog;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.NiceDialog;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.ViewConvertListener;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.ViewHolder;
import com.welsafen.billing.GoogleBilling;
import com.welsafen.billing.cache.ProductPay;
import com.welsafen.billing.callback.BillingCallback;
import com.welsafen.billing.utils.PayScoreType;
import com.welsafen.billing.utils.RespError;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * All the home page activities
 */
public class MainActivity extends MySupportActivity implements IMainView {

    /**
     * initBottomBar adds the tabs in the order home, library, my, so each tab's index matches the
     * position constants below and can be passed straight to setCurrentItem.
     */
    @BindView(R.id.bottomBar)
    BottomBar bottomBar;

    //首页
    public static final int HOME_FRAGMENT_POSITION = 0;

    //书库
    public static final int BOOK_FRAGMENT_POSITION = 1;

    //我的
    public static final int MY_FRAGMENT_POSITION = 2;


    // tab
    private MySupportFragment[] mFragments = new MySupportFragment[4];

    /**
     * Kept so that onDestroy can remove this same instance from GoogleBilling's callback list.
     */
    private MyBillingCallback myBillingCallback;

    /**
     * The "login_info" preferences file, opened in initView. It holds the token, refresh token,
     * user id and login flag read throughout this class, and most methods assume it is already
     * set.
     */
    private SPUtils spUtils;

    /**
     * When true, onTabSelected stores the previous tab in mPosition instead of the newly selected
     * one.
     */
    private boolean isLogin = false;

    /**
     * Latest float-window reply that had data, or null when the server sent none. While it is
     * null, every tab switch keeps iv_float hidden.
     */
    private FloatWindowBean floatWindowBean;
    @BindView(R.id.iv_float)
    ImageView iv_float;

    @BindView(R.id.stub_profile_guide)
    ViewStub stub_profile_guide;

    /**
     * Holds at most one running timer. Each singles-award reply replaces it, and onDestroy cancels
     * it. When it completes, it requests the main dialog data again.
     */
    private CustomCountDownTimer singleDayCountDownTimer;

    /**
     * Banner target taken from the last BannerJumpRx. The LoginSucRx handler opens it after the
     * next successful login and then clears it.
     */
    private HomeActivityItem homeActivityItem;
    private HomeActivityItem mHomeActivityItem;

    /**
     * Becomes true on the first InviteSucRx and stays true. From then on, signInSuccess only
     * closes the check-in prompt and shows no follow-up dialog.
     */
    private boolean isInViteSuc = false;
    /**
     * True only for the launch that finds cache:is_first still at its default. It decides whether
     * a Facebook deep link is saved for source binding.
     */
    private boolean firstOpen = false;

    /**
     * Navigation Bar The index.
     */
    private int mPosition;

    /**
     * Every ((MainPresenter) mPresenter) cast in this class depends on this returning a
     * MainPresenter, so an override of createMainPresenter must keep that type.
     */
    @Override
    protected MvpPresenter createPresenter() {
        return createMainPresenter();
    }

    /**
     * Get Current Selected Tab
     */
    public int getPosition() {
        return mPosition;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        initBottomBar();

        // Activity key sent with each getActivityPopup request. showActivityPopup uses the same
        // key as a boolean preference.
        enName = "recharge_lottery_package";

        //Set the analytics user id
        spUtils = SPUtils.getInstance(this, "login_info");
        // A user counts as known when the login flag is set or a user id is cached. In that case
        // the id becomes the analytics user id and the REGISTERED stage property is sent;
        // otherwise the analytics id is cleared.
        if (spUtils.getBoolean("cache:is_login") || !TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
            FirebaseAnalytics.getInstance(this).setUserId(spUtils.getString("cache:user_id"));
            //Set user attributes
            UserEventAnalytics.analyticsUserFirstProperties(AnalyticsConstants.USER_STAGE, UserStage.REGISTERED.getUserStage());
        } else {
            FirebaseAnalytics.getInstance(this).setUserId(null);
        }

        // cache:is_first defaults to true, so a fresh install enters this branch once. Writing
        // false straight away keeps later launches out of it, even if the rest of startup fails.
        if (SPUtils.getInstance(MyApplication.getContext()).getBoolean("cache:is_first", true)) {
            // First launch
            firstOpen = true;
            SPUtils.getInstance(MyApplication.getContext()).put("cache:is_first", false);
            UserEventAnalytics.analyticsUserFirstProperties(AnalyticsConstants.USER_STAGE, UserStage.ANNONYMOUS.getUserStage());
            UserEventAnalytics.analyticsUserFirstEvent(new UserEventBean(AnalyticsConstants.FL_FIRST_OPEN));
        }


        // profile_guide is also a default-true, one-shot flag. It is cleared before the login
        // check, so a launch that is already logged in also uses up the guide.
        if (SPUtils.getInstance(this).getBoolean("profile_guide", true)) {
            SPUtils.getInstance(this).put("profile_guide", false);
            // Only for users who are not logged in
            if (!spUtils.getBoolean("cache:is_login")) {
                // After a 1000 ms delay the guide screen opens for stored guide_select_from values
                // 13 or 14, and the login screen opens in guide mode (with skip).
                MainHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int selectFrom = SPUtils.getInstance(MyApplication.getContext()).getInt("cache:guide_select_from");
                        if (selectFrom == 13 || selectFrom == 14) {
                            FgtActivity.startActivity(MainActivity.this, 82);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("guide", true);
                        // The login screen starts after the guide screen, so when both open the
                        // login screen sits on top of it.
                        startActivity(new Intent(MainActivity.this, LoginActivity.class).putExtras(bundle));
                    }
                }, 1000);
            }
        }
    }

    /**
     * Set by getFacebookDeepLink: false when the intent has no app-link target, true once a
     * matching link is opened. initData reads it.
     */
    private boolean isFacebookDeepLink;
    private String enName;
    /**
     * Set only by the Firebase success listener, which runs asynchronously after
     * getFireBaseDeepLink returns.
     */
    private boolean isFirstBaseDeepLink;

    /**
     * 拿到firebase动态链接
     */
    private void getFireBaseDeepLink() {

        // The lookup is asynchronous, and the listeners are tied to this activity, so the Play
        // services Task drops them when the activity stops. Only a non-null link is opened and
        // sets the flag; a reply with no link changes nothing, and failures are ignored.
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent()).addOnSuccessListener(this, pendingDynamicLinkData -> {
            if (pendingDynamicLinkData != null && pendingDynamicLinkData.getLink() != null) {
                Uri deepLink = pendingDynamicLinkData.getLink();
                if (deepLink != null) {
                    // The false argument is passed the same way as in the Facebook path below.
                    DeepLinkUtils.openFirebaseDeepLink(this, deepLink, false);
                    isFirstBaseDeepLink = true;
                } else {
                    isFirstBaseDeepLink = false;
                }

            }
        }).addOnFailureListener(this, e -> {
        });
    }

    /**
     * Obtain Facebook dynamic link
     *
     * @param intent
     */
    private void getFacebookDeepLink(Intent intent) {
        // getAppLinkData reads the Facebook App Link bundle carried by the intent. If the bundle
        // or its target_url is missing, the flag is reset and nothing opens.
        Bundle appLinkData = AppLinks.getAppLinkData(intent);
        if (appLinkData == null || appLinkData.getString("target_url") == null) {
            isFacebookDeepLink = false;
            return;
        }
        Uri facebook_deepLink = Uri.parse(appLinkData.getString("target_url"));
        String s = facebook_deepLink.toString();
        // Only target URLs that contain the fixed marker substring are handled. Any other URL
        // returns without touching isFacebookDeepLink, which keeps its earlier value.
        if (facebook_deepLink != null && s.contains("rainbownovel")) {
            Logger.i("Facebook_DeepLink---:" + facebook_deepLink);
            if (facebook_deepLink != null) {
                // On the first launch the source type "facebook" and the URL are stored. The
                // LoginSucRx handler later sends them with bindUserSource, and showBindUserSource
                // deletes both keys once a reply arrives.
                if (firstOpen) {
                    SPUtils.getInstance(MyApplication.getContext()).put("cache:deep_link_type", "facebook");
                    SPUtils.getInstance(MyApplication.getContext()).put("cache:deep_link_url", facebook_deepLink + "");
                }
                isFacebookDeepLink = true;
                DeepLinkUtils.openFacebookDeepLink(this, facebook_deepLink, false);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new launch intent resets the bar to the home tab, then repeats the Facebook link,
        // activity-popup and Firebase link steps that initData runs at first start.
        if (bottomBar != null) {
            bottomBar.setCurrentItem(0);
        }

        if (intent != null) {
            getFacebookDeepLink(intent);
        }

        ((MainPresenter) mPresenter).getActivityPopup(spUtils.getString("cache:token"), enName);
        getFireBaseDeepLink();
    }

    /**
     * Init the bottom colum.
     */
    private void initBottomBar() {
        BottomBarTab home = new BottomBarTab(this, R.mipmap.tabar_icon_home, R.mipmap.tabar_icon_home_selected, "");
        BottomBarTab book = new BottomBarTab(this, R.mipmap.tabar_icon_library, R.mipmap.tabar_icon_library_selected, "");
        BottomBarTab my = new BottomBarTab(this, R.mipmap.tabar_icon_personal, R.mipmap.tabar_icon_personal_selected, "");
        // Add order fixes the tab indexes 0, 1 and 2 used by mFragments and the position
        // constants. The titles passed above are empty strings.
        bottomBar.addItem(home);
        bottomBar.addItem(book);
        bottomBar.addItem(my);

        bottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                // Every tab switch asks for unread counts again, so the my-tab badge is refreshed
                // each time.
                if (mPresenter != null) {
                    ((MainPresenter) mPresenter).getUnreadMessage();
                }
                // mFloatPosition always takes the new tab so that showFloatWindow can decide
                // visibility later. mPosition is what the LoginSucRx handler restores after login.
                mFloatPosition = position;
                if (isLogin) {
                    mPosition = prePosition;
                } else {
                    mPosition = position;
                }
                // The page stack gets the new fragment's simple class name pushed and the old one
                // removed, which keeps the visible tab's name on top.
                showHideFragment(mFragments[position], mFragments[prePosition]);
                ConfigConstants.pageStackList.push(mFragments[position].getClass().getSimpleName());
                ConfigConstants.pageStackList.remove(mFragments[prePosition].getClass().getSimpleName());
                // The float button is visible only on the home and library tabs, and only while a
                // float window with data is stored. showFloatWindow applies the same rule when a
                // reply arrives.
                if (floatWindowBean != null && floatWindowBean.getData() != null) {
                    if (position == 0 || position == 1) {
                        iv_float.setVisibility(View.VISIBLE);
                    } else {
                        iv_float.setVisibility(View.GONE);
                    }
                } else {
                    iv_float.setVisibility(View.GONE);
                }


            }

            @Override
            public void onTabUnselected(int position) {
            }

            @Override
            public void onTabReselected(int position) {
            }

        });


        /*
         * Reuse fragments that already exist instead of loading them again
         */
        NewHomeFragment firstFragment = (NewHomeFragment) findFragment(NewHomeFragment.class);
        // findFragment finds the home fragment when the fragment manager already holds the tabs,
        // as after the activity is recreated. In that case all three are looked up instead of
        // added again. Otherwise all three are created.
        if (firstFragment == null) {
            mFragments[0] = new NewHomeFragment();
            mFragments[1] = new BookFragment();
            mFragments[2] = new MyFragment();
            // The second argument, 0, makes the home fragment the one shown first. The other two
            // are loaded but hidden.
            loadMultipleRootFragment(R.id.container_fl, 0, mFragments[0], mFragments[1], mFragments[2]);
        } else {
            // Reuse the existing fragments
            mFragments[0] = firstFragment;
            mFragments[1] = (MySupportFragment) findFragment(BookFragment.class);
            mFragments[2] = (MySupportFragment) findFragment(MyFragment.class);
        }
    }

    /**
     * Set from each main-dialog reply in activityDialog.
     */
    private ActivityBoxListBean activityBoxListBean;

    @Override
    protected void initData() {
        // Returns early when initView has not set spUtils, so nothing below runs before initView.
        if (spUtils == null) {
            return;
        }
        // A logged-in user whose cached book count (key cache:user_book_size followed by the user
        // id) is at least 1 opens on the library tab, and others open on home. With no user id the
        // bar keeps whatever tab it has.
        if (!TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
            int bookSize = spUtils.getInt("cache:user_book_size" + spUtils.getString("cache:user_id"));
            if (bookSize >= 1) {
                bottomBar.setCurrentItem(BOOK_FRAGMENT_POSITION);
            } else {
                bottomBar.setCurrentItem(HOME_FRAGMENT_POSITION);
            }
        }

        // The token-refresh provider is installed before any presenter request below, so those
        // requests already have it if a token has expired.
        initProvider();
        // Pushes the home fragment's name onto the page stack 500 ms later through the bar's
        // handler, whatever tab was selected above.
        bottomBar.postDelayed(() -> ConfigConstants.pageStackList.push(mFragments[0].getClass().getSimpleName()), 500);
        // Bus subscriptions are registered before the deep links are read and before the presenter
        // requests go out.
        rxBusSubscribe();
        ((MainPresenter) mPresenter).getActivityPopup(spUtils.getString("cache:token"), enName);
        getFirebaseToken();
        initReaderData();
        initBillClient();
        getFireBaseDeepLink();

        // Runs synchronously, so isFacebookDeepLink is already decided when the splash check below
        // reads it.
        getFacebookDeepLink(getIntent());

        ((MainPresenter) mPresenter).addOpenRecord();
        ((MainPresenter) mPresenter).floatingWindow();

        ((MainPresenter) mPresenter).getPayDefaultTab();

        ((MainPresenter) mPresenter).getMainDialog();

        // isInfoSplashActivity is set to -1 only when it, infoNum and isFirstLogin are all 1 and
        // no deep link was seen. isFirstBaseDeepLink comes from an asynchronous listener, so here
        // it reflects only a callback that has already run.
        if (SPUtils.getInstance(this).getInt("isInfoSplashActivity") == 1
                && SPUtils.getInstance(this).getInt("infoNum") == 1
                && SPUtils.getInstance(this).getInt("isFirstLogin") == 1
                && !isFacebookDeepLink && !isFirstBaseDeepLink) {
            SPUtils.getInstance(this).put("isInfoSplashActivity", -1);
        }

        String token = spUtils.getString("cache:token");
        ((MainPresenter) mPresenter).getUser(token);

        // The Facebook-event flag is requested only while the stored value is 0, which is also the
        // default. showIsFaceEventsScu stores the reply, so any non-zero answer stops later
        // requests.
        if (spUtils.getInt("isToFaceBookEvent", 0) == 0) {
            ((MainPresenter) mPresenter).getIsFaceEvents();
        }
    }

    /**
     * Token refresh provider for the network layer
     */
    private void initProvider() {
        // Clears any wait flag left over from an earlier run before installing the provider that
        // reports it.
        spUtils.remove("cache:token_wait");
        UserProvider.getInstance().setRefreshTokenProvider(new UserProvider.RefreshTokenProvider() {
            @Override
            public synchronized boolean toRefreshToken() {
                try {
                    spUtils.put("cache:token_wait", "wait");
                    // The helper gives the three refresh-call arguments, used here by index 0, 1
                    // and 2.
                    String[] refreshTokenParam = StringUtils.getRefreshTokenParam();
                    Logger.e("UserProvider before refreshToken");
                    LoginBean refreshTokenBean = ApiClient.newInstance(AppConfig.IP_ADDRESS)
                            .create(ApiServices.class)
                            .refreshToken(refreshTokenParam[0], refreshTokenParam[1], refreshTokenParam[2])
                            .execute().body();
                    if (refreshTokenBean != null) {
                        if (refreshTokenBean.getStatus() == 200) {
                            Logger.e("UserProvider  after refreshToken success");
                            // Both new tokens are saved before the success event is posted, so
                            // listeners that read cache:token already see the new access token.
                            spUtils.put("cache:token", refreshTokenBean.getData().getAccessToken());
                            spUtils.put("cache:refresh_token", refreshTokenBean.getData().getRefreshToken());
                            // Bus events from this method go through MainHandler rather than being
                            // posted from the request thread.
                            MainHandler.getInstance().post(() -> {
                                RxBusTransport.getInstance().post(new RefreshTokenSucRx());
                            });
                            return true;
                        } else {
                            Logger.e("UserProvider  after error = " + refreshTokenBean.getStatus());
                            MainHandler.getInstance().post(() -> {
                                // Status 644 is handled like a missing body: BillRx(3) clears
                                // login_info and opens login, and LogoutSucRx clears local reading
                                // records. Any other error status only shows the server's message
                                // as a toast.
                                if (refreshTokenBean.getStatus() == 644) {
                                    BillRx billRx = new BillRx(3);
                                    RxBusTransport.getInstance().post(billRx);
                                    RxBusTransport.getInstance().post(new LogoutSucRx());
                                } else {
                                    ToastUtil.show(MyApplication.getContext(), refreshTokenBean.getMessage());
                                }
                            });
                        }

                    } else {
                        MainHandler.getInstance().post(() -> {
                            BillRx billRx = new BillRx(3);
                            RxBusTransport.getInstance().post(billRx);
                            RxBusTransport.getInstance().post(new LogoutSucRx());
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    spUtils.remove("cache:token_wait");
                    spUtils.put("cache:refresh_token_time", System.currentTimeMillis());
                }
                return false;
            }

            @Override
            public synchronized String getTokenWait() {
                // Returns "wait" only while toRefreshToken is running.
                return spUtils.getString("cache:token_wait");
            }

            @Override
            public synchronized String getAccessToken() {
                return spUtils.getString("cache:token");
            }

            @Override
            public synchronized boolean isRefreshFast() {
                // True when the last attempt ended less than 60,000 ms ago. For example, an
                // attempt 30 s ago gives 30,000 < 60,000 and returns true, while one 90 s ago
                // returns false.
                long refreshTokenTime = spUtils.getLong("cache:refresh_token_time");
                return (System.currentTimeMillis() - refreshTokenTime) < 60 * 1000;
            }
        });
    }

    /**
     * Push related
     */
    private void getFirebaseToken() {
        // On success the push token is cached under cache:global_firebase_token and sent with the
        // device's unique id. Login and RefreshFirebaseToken resend this cached value later. A
        // failure is only logged.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (task == null || task.isSuccessful()) {
                String result = task.getResult();
                SPUtils.getInstance(MyApplication.getContext()).put("cache:global_firebase_token", result);
                if (mPresenter != null) {
                    ((MainPresenter) mPresenter).addFirebaseToken(PhoneUtils.getUniqueId(MyApplication.getContext()), SPUtils.getInstance(MyApplication.getContext()).getString("cache:global_firebase_token"));
                }
            } else {
                Log.w("RainbowNovel", "getInstanceId failed", task.getException());
            }

        });
    }

    /**
     * Set to 4 when the check-in confirm button sends a logged-out user to login. The LoginSucRx
     * handler reads it and resets it to 0.
     */
    private int loginSucGo;

    private void rxBusSubscribe() {

        //token Failure exit app
        RxBusTransport.getInstance().subscribe(this, BillRx.class, billRx -> {
            if (billRx.getType() == 2) {
                finish();
            } else if (billRx.getType() == 3) {
                SPUtils.getInstance(this, "login_info").clear();
                startIntent(LoginActivity.class);
            }
        }, throwable -> {
        });

        RxBusTransport.getInstance().subscribe(this, FaceBookRecore.class, faceBookRecore -> {

        }, throwable -> {

        });

        //home
        RxBusTransport.getInstance().subscribe(this, MainRx.class, mainRx -> {
            if (mainRx.getType() == 1) {
                bottomBar.setCurrentItem(HOME_FRAGMENT_POSITION);
            } else if (mainRx.getType() == 2) {
                bottomBar.setCurrentItem(BOOK_FRAGMENT_POSITION);
            } else if (mainRx.getType() == 3) {
            } else if (mainRx.getType() == 4) {
                bottomBar.setCurrentItem(MY_FRAGMENT_POSITION);
            }
        }, throwable -> {

        });


        //Banner to jump
        RxBusTransport.getInstance().subscribe(this, BannerJumpRx.class, bannerJumpRx -> {
            homeActivityItem = bannerJumpRx.getItem();
        }, throwable -> {

        });

        //Login was successful
        RxBusTransport.getInstance().subscribe(this, LoginSucRx.class, loginSucRx -> {
            // Sets the new account as the analytics user, restores the tab held in mPosition and
            // registers the cached push token for this account.
            FirebaseAnalytics.getInstance(this).setUserId(spUtils.getString("cache:user_id"));
            bottomBar.setCurrentItem(mPosition);

            ((MainPresenter) mPresenter).addFirebaseToken(PhoneUtils.getUniqueId(MyApplication.getContext()), SPUtils.getInstance(MyApplication.getContext()).getString("cache:global_firebase_token"));
            // Only loginSucGo 4 (set by the check-in dialog for a logged-out user) triggers a
            // sign-in after login. Any value is reset to 0 afterwards.
            if (loginSucGo == 4) {
                ((MainPresenter) mPresenter).toSignIn(spUtils.getString("cache:token"));
            }
            loginSucGo = 0;
            // An account that has not been through the guide picks its gender and liked tags.
            if (spUtils.getInt("cache:user_is_guide") == 0) {
                FgtActivity.startActivity(this, 19);
            }

            //add open
            ((MainPresenter) mPresenter).addOpenRecord();

            if (homeActivityItem != null) {
                BannerUtil.bannerJump(homeActivityItem, this);
                homeActivityItem = null;
            }

            ((MainPresenter) mPresenter).floatingWindow();
            ((MainPresenter) mPresenter).updateReward();
            ((MainPresenter) mPresenter).getMainDialog();

            // GoogleBilling is asked to query all purchases again once a user is logged in.
            GoogleBilling.getInstance().queryAllPurchases();

            // The source type is sent as 1 when it is "google" and 0 for anything else, such as
            // the "facebook" value stored by getFacebookDeepLink. The stored URL goes with it.
            String string = SPUtils.getInstance(MyApplication.getContext()).getString("cache:deep_link_type");
            if (!TextUtils.isEmpty(string)) {
                ((MainPresenter) mPresenter).bindUserSource(string.equals("google") ? 1 : 0, spUtils.getString("cache:user_id"), SPUtils.getInstance(MyApplication.getContext()).getString("cache:deep_link_url"));
            }
        }, throwable -> {

        });

        //Log out after exiting
        RxBusTransport.getInstance().subscribe(this, LogoutSucRx.class, logoutSucRx -> {
            // Clears the analytics user id and both local reading-record stores and zeroes the
            // library badge. It then fetches the dialogs and the float window again for the
            // logged-out state.
            FirebaseAnalytics.getInstance(this).setUserId("");
            BookNewRecordHelper.getsInstance().removeAllBook();
            ComicRecordHelper.getsInstance().removeAllComic();
            bottomBar.getItem(BOOK_FRAGMENT_POSITION).setUnreadNotify(0);
            ((MainPresenter) mPresenter).getMainDialog();
            ((MainPresenter) mPresenter).floatingWindow();
        }, throwable -> {

        });

        //Book update
        RxBusTransport.getInstance().subscribe(this, BookUpdateRx.class, bookUpdateRx -> {
            // The library tab badge shows the number of updated books carried by the event.
            bottomBar.getItem(BOOK_FRAGMENT_POSITION).setUnreadNotify(bookUpdateRx.getUpdateNum());
        }, throwable -> {

        });

        //Unread message
        RxBusTransport.getInstance().subscribe(this, MsgNotReadRx.class, msgNotReadRx -> {
            // The my-tab badge is set from the event's count. showUnreadMessage may overwrite it
            // on the next tab switch or resume.
            bottomBar.getItem(MY_FRAGMENT_POSITION).setUnreadNotify(msgNotReadRx.getNum());
        }, throwable -> {

        });

        //Invite friends to succeed and update the awards
        RxBusTransport.getInstance().subscribe(this, InviteSucRx.class, inviteSucRx -> {
            // With a new-user cache entry the invite dialog opens now. Otherwise the code and
            // award are saved as one string, so code AB12 with award 50 is stored as "AB12,50".
            isInViteSuc = true;
            String inviteCode = inviteSucRx.getInviteCode();
            int invitedAwardSp = inviteSucRx.getInvitedAwardSp();
            if (!NewUserCacheBean.isEmpty()) {
                DialogInviteActivity.startDialogActivity(this, inviteCode, invitedAwardSp);
            } else {
                SPUtils.getInstance(this).put("cache:dialog_invite_code", inviteCode + "," + invitedAwardSp);
            }
        }, throwable -> {

        });

        RxBusTransport.getInstance().subscribe(this, RefreshFirebaseToken.class, refreshFirebaseToken -> {
            ((MainPresenter) mPresenter).addFirebaseToken(PhoneUtils.getUniqueId(MyApplication.getContext()), SPUtils.getInstance(MyApplication.getContext()).getString("cache:global_firebase_token"));
        }, throwable -> {

        });


        // A BaseBean with collection data shows the activity reward dialog after 2000 ms, and that
        // dialog's right button then runs showDialogTask. Without collection data the task dialog
        // runs at once and RefreshScoreRx(5) is posted.
        RxBusTransport.getInstance().subscribe(this, BaseBean.class, baseBean -> {
            if (baseBean != null && baseBean.getCollectionData() != null) {
                CollectionData collectionData = baseBean.getCollectionData();

                MainHandler.getInstance().postDelayed(() ->
                        showActivityLgbtDo(collectionData, baseBean), 2000);
            } else {
                showDialogTask(baseBean);
                RxBusTransport.getInstance().post(new RefreshScoreRx(5));
            }
        }, throwable -> {

        });

        // Launch the Google Play purchase flow
        RxBusTransport.getInstance().subscribe(this, ToPayRx.class, toPayRx -> {
            // Any null on the way to the order data drops the event. The data's goodId, as text,
            // is the third toPay argument and its productId the fourth, together with the order
            // number, sku type and old sku.
            if (toPayRx == null || toPayRx.getBean() == null || toPayRx.getBean().getData() == null) {
                return;
            }
            final PayPrepareBean.DataBean data = toPayRx.getBean().getData();
            String sdkOrderNo = data.getOrderNo();
            String googleProductId = data.getGoodId() + "";
            String goodId = data.getProductId();
            String skuType = data.getSkuType();
            String oldSku = data.getOldSku();
            GoogleBilling.getInstance().toPay(skuType, sdkOrderNo, googleProductId, goodId, oldSku);
        }, throwable -> {

        });

        // Launch the purchase flow through toPay2
        RxBusTransport.getInstance().subscribe(this, ToPayRx2.class, toPayRx -> {
            // Same extraction as the ToPayRx handler, but it calls toPay2. Nothing in this class
            // posts ToPayRx2.
            if (toPayRx == null || toPayRx.getBean() == null || toPayRx.getBean().getData() == null) {
                return;
            }
            final PayPrepareBean.DataBean data = toPayRx.getBean().getData();
            String sdkOrderNo = data.getOrderNo();
            String googleProductId = data.getGoodId() + "";
            String goodId = data.getProductId();
            String skuType = data.getSkuType();
            String oldSku = data.getOldSku();
            GoogleBilling.getInstance().toPay2(skuType, sdkOrderNo, googleProductId, goodId, oldSku);
        }, throwable -> {

        });

        //Refresh the turkey
        RxBusTransport.getInstance().subscribe(this, RefreshTurkeyRx.class, refreshTurkeyRx -> {
            // Requests the turkey record. showTurkeyRecord republishes any record it receives as
            // DisplayTurkeyRx.
            if (mPresenter != null) {
                ((MainPresenter) mPresenter).getTurkeyRecord();
            }
        }, throwable -> {

        });

        // All seven BuriedPointDeepLinkRx subscribers receive every such event. sellingPoints
        // returns unless the event type equals the locationName given, so only the subscriber
        // whose name matches records anything. This first one matches the literal passed as its
        // second argument.
        RxBusTransport.getInstance().subscribe(this, BuriedPointDeepLinkRx.class, buriedPointDeepLinkRx ->
                sellingPoints(buriedPointDeepLinkRx.getType(), "下载APP的人数", 1, 11, "下载APP的人数", 2, ""), throwable -> {
        });

        RxBusTransport.getInstance().subscribe(this, BuriedPointDeepLinkRx.class, buriedPointDeepLinkRx ->
                sellingPoints(buriedPointDeepLinkRx.getType(), "show_index_popup_window", 1, 2, "show_index_popup_window", 1, ""), throwable -> {
        });

        RxBusTransport.getInstance().subscribe(this, BuriedPointDeepLinkRx.class, buriedPointDeepLinkRx ->
                sellingPoints(buriedPointDeepLinkRx.getType(), "click_index_popup_window", 1, 2, "click_index_popup_window", 2, ""), throwable -> {
        });


        RxBusTransport.getInstance().subscribe(this, BuriedPointDeepLinkRx.class, buriedPointDeepLinkRx ->
                sellingPoints(buriedPointDeepLinkRx.getType(), "click_push_pushtitle", 1, 5, "click_push_pushtitle", 2, ""), throwable -> {
        });

        // Banner clicks 1 and 2 pass the event's home position and banner name. sellingPoints
        // writes the banner name under both of its name keys.
        RxBusTransport.getInstance().subscribe(this, BuriedPointDeepLinkRx.class, buriedPointDeepLinkRx ->
                sellingPoints(buriedPointDeepLinkRx.getType(), "click_index_banner_1", buriedPointDeepLinkRx.getHomePosition(),
                        4, buriedPointDeepLinkRx.getTitle(), 2, buriedPointDeepLinkRx.getBannerName()), throwable -> {
        });

        RxBusTransport.getInstance().subscribe(this, BuriedPointDeepLinkRx.class, buriedPointDeepLinkRx ->
                sellingPoints(buriedPointDeepLinkRx.getType(), "click_index_banner_2", buriedPointDeepLinkRx.getHomePosition(),
                        4, buriedPointDeepLinkRx.getTitle(), 2, buriedPointDeepLinkRx.getBannerName()), throwable -> {
        });


        // Unlike banners 1 and 2, banner 3 always records position 1, whatever position the event
        // carries.
        RxBusTransport.getInstance().subscribe(this, BuriedPointDeepLinkRx.class, buriedPointDeepLinkRx ->
                sellingPoints(buriedPointDeepLinkRx.getType(), "click_index_banner_3", 1, 4,
                        buriedPointDeepLinkRx.getTitle(), 2, buriedPointDeepLinkRx.getBannerName()), throwable -> {
        });


        // The event's name status is passed as the type parameter and its type as nameStatus.
        // newHomeSellingPoints swaps them again, so the map gets statisticsNameNumeric equal to
        // the name status and type equal to the event type.
        RxBusTransport.getInstance().subscribe(this, NewHomeFragmentBuriedRx.class, newHomeFragmentBuriedRx ->
                newHomeSellingPoints(newHomeFragmentBuriedRx.getLocationName(), newHomeFragmentBuriedRx.getStatisticsName(), newHomeFragmentBuriedRx.getNameStatus(), newHomeFragmentBuriedRx.getTitle(), newHomeFragmentBuriedRx.getType(), newHomeFragmentBuriedRx.getRemark(), newHomeFragmentBuriedRx.getPositionNumber()), throwable -> {
        });


        // Type 1 takes the goods type from the event, then scans the vouchers for the one marked
        // selected. If several are marked, the last in the list wins. If none is marked, the
        // previous discountCardId is kept.
        RxBusTransport.getInstance().subscribe(this, RechargeRx.class, rechargeRx -> {
            if (rechargeRx.getType() == 1) {
                goodsType = rechargeRx.getGoodsType();
                // The order carries the voucher picked; "No Voucher Used" (id "-1") sends none.
                for (VoucherListBean.DataBean voucher : mVoucherList.getData()) {
                    if (voucher.isSelect()) {
                        discountCardId = "-1".equals(voucher.getId()) ? null : voucher.getId();
                    }
                }
                ((MainPresenter) mPresenter).RechargeDialog(goodsType);
            }
        }, throwable -> {

        });

        // Order type 1 requests both the usable vouchers and the product style. A null event or
        // any other order type is ignored.
        RxBusTransport.getInstance().subscribe(this, DisCountRx.class, disCountRx -> {
            if (disCountRx != null && disCountRx.getOrderType() == 1) {
                ((MainPresenter) mPresenter).getAvailableVouchers();
                ((MainPresenter) mPresenter).getProductStyle();
            }
        }, throwable -> {

        });

        // Type 1 hands the current voucher list, including the trailing "No Voucher Used" entry
        // added in showVoucherList, to the recharge dialog.
        RxBusTransport.getInstance().subscribe(this, VoucherRx.class, voucherRx -> {
            if (voucherRx.getType() == 1) {
                RechargeDialogUtil.getInstance().isVoucher(mVoucherList, this);
            }
        }, throwable -> {

        });

        // A receive event refreshes the float window, so its image and visibility can change after
        // a reward is claimed.
        RxBusTransport.getInstance().subscribe(this, ReceiveRx.class, receiveRx -> {
            ((MainPresenter) mPresenter).floatingWindow();
        }, throwable -> {

        });

    }

    /**
     * New event point
     */
    private void newHomeSellingPoints(String locationName, String statisticsName, int type, String title, int nameStatus, String remark, int positionNumber) {
        // The parameter called type is stored as statisticsNameNumeric and nameStatus as type. In
        // the purchase call from paySuccess, for example, 58 goes to statisticsNameNumeric and
        // positionNumber, and 2 goes to type.
        Map<String, Object> map = new HashMap<>();
        map.put("locationName", locationName);
        map.put("positionNumber", positionNumber);
        map.put("statisticsName", statisticsName);
        map.put("statisticsNameNumeric", type);
        map.put("title", title);
        map.put("type", nameStatus);
        map.put("remark", remark);
        ((MainPresenter) mPresenter).locationStatistics(map);
    }

    /**
     * burial point
     */
    private void sellingPoints(String flag, String locationName, int positionNumber, int statisticsNameNumeric, String title, int type, String statisticsName) {
        // Returns unless flag equals locationName, which is how each bus subscriber filters
        // events. Banner events store statisticsName, the banner name, under both name keys, so a
        // banner named X records X twice. Other events store the locationName literal twice.
        if (!TextUtils.equals(flag, locationName)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        if (TextUtils.equals(locationName, "click_index_banner_1") || TextUtils.equals(locationName, "click_index_banner_2")
                || TextUtils.equals(locationName, "click_index_banner_3")) {
            map.put("locationName", statisticsName);
            map.put("statisticsName", statisticsName);
        } else {
            map.put("locationName", locationName);
            map.put("statisticsName", locationName);
        }
        map.put("positionNumber", positionNumber);
        map.put("statisticsNameNumeric", statisticsNameNumeric);
        map.put("title", title);
        map.put("type", type);
        ((MainPresenter) mPresenter).locationStatistics(map);
    }

    /**
     * The callback is registered right after init and kept in myBillingCallback so onDestroy can
     * remove it.
     */
    private void initBillClient() {
        GoogleBilling.getInstance().init(this);
        myBillingCallback = new MyBillingCallback();
        GoogleBilling.getInstance().addCallback(myBillingCallback);
    }

    /**
     * Show task tasks with or without rewards
     *
     * @param baseBean
     */
    private void showDialogTask(BaseBean baseBean) {
        // Returns when there is no data1. Dialogs start from the application context rather than
        // from this activity.
        if (baseBean == null || baseBean.getData1() == null) {
            return;
        }

        DialogDataBean dialogDataBean1 = baseBean.getData1();

        if (dialogDataBean1.getAlertData() != null && dialogDataBean1.getAlertData().size() > 0) {

            // With alert items, the task dialog opens only if at least one item has a positive
            // score or value. A list of zero-value items shows nothing and also skips the level
            // check below.
            boolean isRewards = false;
            for (AlertDataItem item :
                    dialogDataBean1.getAlertData()) {
                if (item.getScore() > 0 || item.getValue() > 0) {
                    isRewards = true;
                    break;
                }
            }
            if (isRewards) {
                DialogTaskActivity.startDialogActivity(MyApplication.getContext(), dialogDataBean1, 0);
            }
        } else if (dialogDataBean1.getLevel() > 0) {
            //Pop the level up box
            DialogLevelActivity.startDialogActivity(MyApplication.getContext(), dialogDataBean1.getLevel());
        }

    }

    /**
     * Reading data related
     */
    private void initReaderData() {
        // Upload reading progress
        RxBusTransport.getInstance().subscribe(this, UpdateReadProgressRe.class, updateReadProgressRe -> {
            // Reading-progress events are sent with the current token. A null event is ignored.
            if (updateReadProgressRe != null) {
                ((MainPresenter) mPresenter).updateProgress(updateReadProgressRe, spUtils.getString("cache:token"));
            }
        }, throwable -> {

        });

        //add subscribe book
        RxBusTransport.getInstance().subscribe(this, SubscribeBookRx.class, subscribeBookRx -> {
            // A subscribe-book event adds the novel to the collection using the current token.
            // addCollectionSuc then posts BookLibraryRx(1).
            if (subscribeBookRx != null) {
                ((MainPresenter) mPresenter).addCollection(subscribeBookRx.getNovelId(), spUtils.getString("cache:token"));
            }
        }, throwable -> {

        });


    }


    @Override
    protected void onResume() {
        super.onResume();
        // Unread counts are refreshed on every resume, as on every tab switch.
        if (mPresenter != null) {
            ((MainPresenter) mPresenter).getUnreadMessage();
        }
        // The "recharge" preference is set back to 1 on every resume.
        spUtils.put("recharge", 1);
        // makeGooglePlayServicesAvailable asks the user to install, update or enable Google Play
        // services when they are missing or out of date.
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        googleApiAvailability.makeGooglePlayServicesAvailable(this);
    }


    protected MainPresenter createMainPresenter() {
        return new MainPresenter();
    }

    /**
     * Redeem the goods after a successful Google payment
     *
     * @param scoreType
     */
    private void toRedeemGoods(PayScoreType scoreType, ProductPay productPay) {
        // Every redemption marks the user as a purchaser in Firebase and sends the PURCHASED stage
        // and the first-purchase user event before the order is redeemed.
        FirebaseAnalytics.getInstance(this).setUserProperty("purchased_user", "1");
        //Set user pay attributes
        UserEventAnalytics.analyticsUserFirstProperties(AnalyticsConstants.USER_STAGE, UserStage.PURCHASED.getUserStage());
        //Record the first payment action
        UserEventAnalytics.analyticsUserFirstEvent(new UserEventBean(AnalyticsConstants.FL_FIRST_PURCHASE));
        // The product is kept in mProductPay so paySuccess can add its order number and product id
        // to the analytics it sends. A subscription event is logged only for product ids that have
        // a name in PRODUCT_MAP.
        if (productPay != null) {
            this.mProductPay = productPay;
            String productName = AnalyticsConstants.PRODUCT_MAP.get(productPay.productId);
            if (!TextUtils.isEmpty(productName)) {
                UserEventBean subscribed = new UserEventBean(AnalyticsConstants.FL_SUBSCRIBED);
                subscribed.product = productName;
                UserEventAnalytics.analyticsUserEvent(subscribed);
            }

        }


        // 支付成功，兑换物品
        int skuType = "inapp".equals(productPay.skuType) ? 1 : 2;
        // skuType is 1 for "inapp" and 2 for anything else, such as a subscription.
        // SignUtil.encrypt builds the payload from the order number (or "" when it is null),
        // goodId, the purchase's original JSON and signature, the score type and the sku type.
        final String paySucInfo = SignUtil.encrypt(productPay.orderNo == null ? "" : productPay.orderNo,
                productPay.goodId + "",
                productPay.purchase.getOriginalJson(),
                productPay.purchase.getSignature(),
                scoreType.getType() + "",
                skuType);
        // The token comes from spUtils, so the redeem request needs both the presenter and the
        // preferences. If either is missing, nothing is sent.
        if (mPresenter != null && spUtils != null) {
            Log.i("TAG", "paySuccess: 购买回调  1：" + paySucInfo);
            ((MainPresenter) mPresenter).paySuccess(paySucInfo, productPay, spUtils.getString("cache:token"), scoreType);
        }
    }


    private ProductPay mProductPay;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every bus subscription owned by this activity, cancels and clears both timers and
        // removes the billing callback, so none of them reaches this activity after it is
        // destroyed.
        RxBusTransport.getInstance().unSubscribe(this);

        if (MainDialogUtil.getInstance().getActivityTimer() != null) {
            MainDialogUtil.getInstance().getActivityTimer().cancel();
            MainDialogUtil.getInstance().setActivityTimer(null);
        }
        if (singleDayCountDownTimer != null) {
            singleDayCountDownTimer.cancel();
            singleDayCountDownTimer = null;
        }
        if (myBillingCallback != null) {
            GoogleBilling.getInstance().removeCallback(myBillingCallback);
        }

    }


    @Override
    public void paySuccess(GooglePaySucBean paySucBean) {
        // The upgrade check uses the purchase token before acknowledgePurchase is called on the
        // same token.
        if (paySucBean != null && paySucBean.getData() != null) {

            //Whether this purchase upgraded a subscription
            boolean subSucUpgrade = GoogleBilling.getInstance().isUpGradeSub(paySucBean.getData().getPurchaseToken());

            final GooglePaySucBean bean = paySucBean;
            // The score and pay-success events go out before any dialog opens. The pay-success
            // event carries the order type, so listeners can tell VIP, chapter and other purchases
            // apart.
            RxBusTransport.getInstance().post(new RefreshScoreRx(4));
            RxBusTransport.getInstance().post(new PaySuccessRx(bean.getData().getOrderType()));
            GoogleBilling.getInstance().acknowledgePurchase(paySucBean.getData().getPurchaseToken());

            if (paySucBean.getData().getOrderType() == 2) {//VIP subscription success
                if (subSucUpgrade) {
                    SubDialogUtil.getInstance().showSubUpgradeVipSuccessDialog(this);
                } else {
                    SubDialogUtil.getInstance().showSubVipSuccessDialog(this);
                }
            } else if (paySucBean.getData().getOrderType() == 3) {//Subscribe to the chapter success
                if (subSucUpgrade) {
                    SubDialogUtil.getInstance().showSubUpgradeSuccessDialog(this, paySucBean);
                } else {
                    SubDialogUtil.getInstance().showSubChapterSuccessDialog(this, paySucBean);
                }
            } else {
                showPaySuccessDialog(bean);
            }
            // The ad and attribution events need mProductPay, which toRedeemGoods sets. The amount
            // is sent to the Facebook, Adjust and AppsFlyer helpers only when present, and the
            // Facebook helper gets it as US dollars.
            if (mProductPay != null) {
                EventClickAnalytics.clickFaceBookAnalytics(new EventClickBean("PAY_FEE", TargetType.BUY.name(), mProductPay.orderNo));

                if (paySucBean.getData().getOrderAmount() != null) {
                    FacebookStdEvent.logViewPayEvent(new BigDecimal(paySucBean.getData().getOrderAmount().doubleValue()), Currency.getInstance(Locale.US));
                    AdjustEventUtil.addPayEvent(mProductPay.orderNo, paySucBean.getData().getOrderAmount());
                    AppsFlyerEventUtil.addPayEvent(getApplicationContext(), mProductPay.orderNo, paySucBean.getData().getOrderAmount());
                }

                // Records the purchase statistic with 58 as both numeric name and position, the
                // product id as title, 2 as type and the order number as remark.
                newHomeSellingPoints("facebook_purchase_event", "facebook_purchase_event", 58, mProductPay.productId, 2, mProductPay.orderNo, 58);
            }


        }
    }


    @Override
    public void showGiftData(GiftShowBean giftShowBean) {
        // The gift dialog opens only when the reply's data says to show it.
        if (giftShowBean != null && giftShowBean.getData() != null && giftShowBean.getData().isShow()) {
            DialogGiftActivity.startDialogActivity(this);
        }
    }

    /**
     * request activity data
     *
     * @param activityPopupBean
     */
    @Override
    public void showActivityPopup(ActivityPopupBean activityPopupBean) {
        // Both flags are reset to false on each reply that has data, so a package that has ended
        // since the last reply is switched off. A reply without data leaves the flags as they are.
        if (activityPopupBean == null || activityPopupBean.getData() == null) {
            return;
        }
        SPUtils.getInstance(this).put("mother_day_unlock", false);
        SPUtils.getInstance(this).put("recharge_lottery_package", false);


        // Only status 1 sets recharge_lottery_package to true and stores the activity item on the
        // application object.
        ActivityPopupBean.DataBean.ActivityItemBean recharge_lottery_package = activityPopupBean.getData().getRecharge_lottery_package();
        if (recharge_lottery_package != null && recharge_lottery_package.getActivityStatus() == 1) {
            SPUtils.getInstance(this).put("recharge_lottery_package", true);
            MyApplication.getContext().setActivityBean(recharge_lottery_package);
        }


    }

    /**
     * Voucher list shown by the recharge dialog. showVoucherList rebuilds it and always adds a "No
     * Voucher Used" entry at the end.
     */
    private VoucherListBean mVoucherList = new VoucherListBean();
    /**
     * Price factor of the selected voucher, where 1 means no voucher. For example, 0.8 is shown as
     * a 20% voucher.
     */
    private float goodsType = 1;
    /**
     * Voucher id sent with payPrepare. It is null when no voucher applies.
     */
    private String discountCardId = null;

    @Override
    public void RechargeDialog(ProductListBean productListBean) {
        // Nothing is shown when the product list has no data.
        if (productListBean.getData() != null) {
            RechargeDialogUtil.getInstance().showRecharge(this, productListBean, new RechargeDialogUtil.RechargeCall() {
                @Override
                public void toRecharge(int payType, String Id) {
                    // Choosing a product shows the network dialog and prepares the order with the
                    // current discountCardId, so the voucher has to be chosen before the product.
                    showNetWorkDialog();
                    ((MainPresenter) mPresenter).payPrepare(payType, Id, discountCardId);
                }
            });
        }
    }

    @Override
    public void showVoucherList(VoucherListBean voucherListBean) {

        // The raw reply goes to the recharge dialog before the local list is rebuilt.
        RechargeDialogUtil.getInstance().isDisCount(voucherListBean);
        // The existing list is cleared only when it has data and the reply is non-empty; otherwise
        // it is replaced by a new empty list. In both cases the reply's vouchers are appended
        // afterwards.
        if (mVoucherList != null && mVoucherList.getData() != null && voucherListBean.getData().size() > 0) {
            mVoucherList.getData().clear();
        } else {
            mVoucherList.setData(new ArrayList<>());
        }
        mVoucherList.getData().addAll(voucherListBean.getData());
        // The "No Voucher Used" entry has id "-1" and denomination 1 and is always last. Selection
        // code and the RechargeRx handler rely on both of these values.
        VoucherListBean.DataBean bean = new VoucherListBean.DataBean();
        bean.setName("No Voucher Used");
        bean.setId("-1");
        bean.setDenomination(1);

        mVoucherList.getData().add(bean);

        //Whether to use the voucher by default is selecting
        if (mVoucherList.getData().size() > 0) {
            // A server default card is matched by id, marked selected, and sets goodsType and
            // discountCardId. Only the first match is used.
            if (voucherListBean.getDefaultCard() != null) {
                for (VoucherListBean.DataBean listBean : mVoucherList.getData()) {
                    if (listBean.getId().equals(voucherListBean.getDefaultCard().getId())) {
                        listBean.setSelect(true);
                        goodsType = listBean.getDenomination();
                        discountCardId = listBean.getId();
                        break;
                    }
                }
            } else {
                //Select No Voucher Used by default
                int size = mVoucherList.getData().size() - 1;
                // With no default card, the last entry, "No Voucher Used", is selected.
                mVoucherList.getData().get(size).setSelect(true);
                goodsType = mVoucherList.getData().get(size).getDenomination();
                discountCardId = mVoucherList.getData().get(size).getId();
            }
            // goodsType 1 means no discount, so the id is reset to null and the label reads "No
            // Voucher Used". The presenter then reloads products for this goods type.
            if (goodsType == 1) {
                RechargeDialogUtil.getInstance().isText("No Voucher Used");
                discountCardId = null;
            } else {
                // The label shows 100 minus goodsType times 100. For example, 0.8 gives 80 and is
                // shown as "20% Voucher".
                int index = (int) (goodsType * 100);
                RechargeDialogUtil.getInstance().isText((100 - index) + "% Voucher");
            }

            ((MainPresenter) mPresenter).RechargeDialog(goodsType);
        }

    }

    @Override
    public void showPayProductStyleBean(PayProductStyleBean bean) {
        // Passes the product-style reply straight to the recharge dialog.
        RechargeDialogUtil.getInstance().isActivity(bean);
    }


    /**
     * The creation of orders
     *
     * @param payPrepareBean
     * @param id
     */
    @Override
    public void showPayPrepare(PayPrepareBean payPrepareBean, int id) {
        // Each order prepared here is forced to the "inapp" sku type and carries the chosen
        // product id as goodId. The ToPayRx posted is handled by this activity's own subscriber,
        // which starts GoogleBilling.toPay.
        if (payPrepareBean != null && payPrepareBean.getData() != null) {
            payPrepareBean.getData().setSkuType("inapp");
            payPrepareBean.getData().setGoodId(id);
            RxBusTransport.getInstance().post(new ToPayRx(payPrepareBean));
        }
    }

    /**
     * Floating window
     *
     * @param floatWindowBean
     */
    @Override
    public void showFloatWindow(FloatWindowBean floatWindowBean) {
        // A reply with data is stored, and the button is shown only when mFloatPosition is home or
        // library. Its image is then loaded into iv_float.
        if (floatWindowBean != null && floatWindowBean.getData() != null) {
            this.floatWindowBean = floatWindowBean;
            if (mFloatPosition == HOME_FRAGMENT_POSITION || mFloatPosition == BOOK_FRAGMENT_POSITION) {
                iv_float.setVisibility(View.VISIBLE);
            } else {
                iv_float.setVisibility(View.GONE);
            }
            ImageLoadHelper.loadImage(floatWindowBean.getData().getImgUrl(), iv_float);
            // A click jumps using the stored bean, logs fl_floating_btn_click with its enName and
            // sends click statistics.
            iv_float.setOnClickListener(v -> {
                BannerUtil.bannerJump(this.floatWindowBean.getData(), MainActivity.this);
                Bundle floatBundle = new Bundle();
                floatBundle.putString("Element", this.floatWindowBean.getData().getEnName());
                FirebaseAnalytics.getInstance(MyApplication.getContext()).logEvent("fl_floating_btn_click", floatBundle);
                //Click statistics
                String link = TargetType.getTargetDes(floatWindowBean.getData().getContentType());
                // The link for the statistics is the target-type description, or the jump URL when
                // that description is empty.
                if (TextUtils.isEmpty(link)) {
                    link = this.floatWindowBean.getData().getJumpToUrl();
                }
                EventClickAnalytics.clickAnalytics(
                        new EventClickBean("HOME_FLOATING_WINDOW", "1",
                                TargetType.getTargetType(floatWindowBean.getData().getContentType()), link));
                Map<String, Object> map = new HashMap<>();
                map.put("locationName", "click_floating_window");
                map.put("positionNumber", 1);
                map.put("statisticsName", "click_floating_window");
                map.put("statisticsNameNumeric", 3);
                map.put("title", "click_floating_window");
                map.put("type", 2);
                ((MainPresenter) mPresenter).locationStatistics(map);
            });


        } else {
            // A reply without data clears the stored bean, so later tab switches also keep the
            // button hidden.
            this.floatWindowBean = null;
            iv_float.setVisibility(View.GONE);
        }
    }

    private boolean updateHomePagePopup = false;

    /**
     * Update the reward data
     *
     * @param updateRewardsBean
     */
    @Override
    public void showUpdateRewardBean(UpdateRewardsBean updateRewardsBean) {
        // A reply with data sets updateHomePagePopup and shows the update-reward dialog after 2000
        // ms. A reply without data does nothing.
        if (updateRewardsBean != null && updateRewardsBean.getData() != null) {
            updateHomePagePopup = true;
            MainHandler.getInstance().postDelayed(() -> showUpdateReward(), 2000);
        }
    }


    @Override
    public void showMainDialog(MainDialogBean mainDialogBean) {

        if (mainDialogBean == null) {
            return;
        }


        // The dialogs have a fixed precedence, and each one that shows returns early. An update
        // prompt comes first, shown only if the server flags it and its version code is higher
        // than the installed one. Next is the new-user gift, then the singles-award box, then the
        // activity box, and last the check-in pop-up, which is not shown while any box is marked
        // shown or the float button is visible.
        CustomUpdateBean customUpdateBean = mainDialogBean.getCustomUpdateBean();

        if (customUpdateBean != null && customUpdateBean.getData() != null && customUpdateBean.getData().getHomePagePopup() == 1
                && customUpdateBean.getData().getCurrentVersionCode() > DeviceUtils.getVersion(MyApplication.getContext())) {
            MainDialogUtil.getInstance().showUpdateDialog(this, customUpdateBean.getData());
            return;
        }

        NewUserGiftBean newUserGiftBean = mainDialogBean.getNewUserGiftBean();
        if (newUserGiftBean != null && newUserGiftBean.getData() != null) {
            // NewUserCacheBean is keyed by the box image URL. A URL it already reports returns
            // without showing anything, and a URL shown now is recorded. In both cases the dialogs
            // further down are skipped.
            if (NewUserCacheBean.isShow(newUserGiftBean.getData().getBoxUrl())) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("imageUrl", newUserGiftBean.getData().getBoxUrl());
            bundle.putInt("packRecordType", newUserGiftBean.getData().getPackRecordType());
            CustomDialogActivity.showCustomDialog(this, DialogNewUserRegisterFragment.class, bundle);
            NewUserCacheBean.put(newUserGiftBean.getData().getBoxUrl());
            return;
        }

        SinglesAwardBoxBean singlesAwardBoxBean = mainDialogBean.getSinglesAwardBoxBean();
        if (singlesAwardBoxBean != null && singlesAwardBoxBean.getData() != null) {
            SinglesAwardBoxBean.DataBean data = singlesAwardBoxBean.getData();

            // Any earlier countdown is cancelled before a new one starts, so at most one runs at a
            // time.
            if (singleDayCountDownTimer != null) {
                singleDayCountDownTimer.cancel();
                singleDayCountDownTimer = null;
            }
            // The countdown starts from the server's custom countdown value. When it finishes it
            // fetches the main dialog data again, which runs this whole order of checks once more.
            if (data.isCountDown()) {
                singleDayCountDownTimer = new CustomCountDownTimer(singlesAwardBoxBean.getData().getCustomCountDown(), 1);
                singleDayCountDownTimer.setCallback(new CustomCountDownTimer.OnAbstractCountDown() {

                    @Override
                    public void onComplete() {
                        ((MainPresenter) mPresenter).getMainDialog();
                    }
                });
                singleDayCountDownTimer.start();
            }

            // The singles dialog and the stop below are independent. isActivityDoing ends the
            // chain even when no dialog was shown.
            if (data.isShowDialog()) {
                MainDialogUtil.getInstance().showSingleDayDialog(this, singlesAwardBoxBean.getData());
            }
            if (data.isActivityDoing()) {
                return;
            }
        }


        // activityDialog may open the activity box. If MainDialogUtil holds a box dialog, or any
        // box in the list is marked shown, the check-in pop-up is skipped.
        activityDialog(mainDialogBean);
        if (MainDialogUtil.getInstance().getActivityBoxDialog() != null) {
            return;
        }
        if (mainDialogBean.getActivityBoxListBean().getData().getActivityBoxList() != null) {
            for (int i = 0; i < mainDialogBean.getActivityBoxListBean().getData().getActivityBoxList().size(); i++) {
                if (mainDialogBean.getActivityBoxListBean().getData().getActivityBoxList().get(i).isShow()) {
                    return;
                }
            }
        }

        // A visible float button also stops the check-in pop-up.
        if (iv_float.getVisibility() == View.VISIBLE) {
            return;
        }

        toShowIndexSignIn(mainDialogBean.getIndexSignIn());

        if (!isInViteSuc && firstOpen) {
        }
    }

    private void activityDialog(MainDialogBean result) {
        // Stores the reply's box list and opens the activity box only when the list is non-empty.
        activityBoxListBean = result.getActivityBoxListBean();
        if (activityBoxListBean != null && activityBoxListBean.getData() != null && activityBoxListBean.getData().getActivityBoxList() != null
                && !activityBoxListBean.getData().getActivityBoxList().isEmpty()) {
            MainDialogUtil.getInstance().showActivityBoxDialog(activityBoxListBean.getData());
        }
    }

    /**
     * Store the Facebook event flag
     */
    @Override
    public void showIsFaceEventsScu(FaceBookEventsBean Bean) {
        // The server code is stored as isToFaceBookEvent, which initData compares with 0. Code 1
        // also starts the keep-user setup on the application.
        int isKeep = Bean.getData().getCode();
        spUtils.put("isToFaceBookEvent", isKeep);
        if (isKeep == 1) {
            MyApplication.getContext().initIsKeepUser();
        }
    }


    /**
     * Tab selected most recently. It starts at 0, the home tab, before any switch.
     */
    private int mFloatPosition;


    @Override
    public void showGoogleOrderInfo(GoogleOrderInfoBean googleOrderInfo, PayScoreType payScoreType, ProductPay productPay) {
        // Acts only on an order with status 1 and acknowledgement state 0.
        if (googleOrderInfo == null || googleOrderInfo.getData() == null || googleOrderInfo.getData().getStatusX() != 1 || googleOrderInfo.getData().getAcknowledgementState() != 0) {
            return;
        }
        // For inapp products, purchase state 0 redeems and state 1 only acknowledges. For other
        // sku types, only state 1 redeems. Any other combination does nothing.
        int skuType = "inapp".equals(productPay.skuType) ? 1 : 2;
        if (skuType == 1) {
            if (googleOrderInfo.getData().getPurchaseState() == 0) {
                toRedeemGoods(payScoreType, productPay);
            } else if (googleOrderInfo.getData().getPurchaseState() == 1) {
                GoogleBilling.getInstance().acknowledgePurchase(productPay.purchase.getPurchaseToken());
            }
        } else {
            if (googleOrderInfo.getData().getPurchaseState() == 1) {
                toRedeemGoods(payScoreType, productPay);
            }
        }
    }


    @Override
    public void showPayDefaultTab(PayDefaultTab payDefaultTab) {
        if (payDefaultTab == null || payDefaultTab.getData() == null) {
            return;
        }
        // A reply of exactly "1" selects pay tab 1, and any other value selects 0.
        MyApplication.getContext().setPayTab("1".equals(payDefaultTab.getData()) ? 1 : 0);
    }

    @Override
    public void locationStatisticsSuccess() {
    }

    @Override
    public void showUnreadMessage(UnreadMessageBean unreadMessageBean) {
        // Only one count is shown, in this order: feedback through setUnreadCount, then likes,
        // mentions and system messages through setUnreadNotify. When all are 0, setUnread is
        // called.
        if (unreadMessageBean.getData() == null) {
            return;
        }
        UnreadMessageBean.DataDTO unreadMessageBeanData = unreadMessageBean.getData();
        BottomBarTab myTab = bottomBar.getItem(MY_FRAGMENT_POSITION);
        if (unreadMessageBeanData.getFeedback() != 0) {
            myTab.setUnreadCount(unreadMessageBeanData.getFeedback());
        } else if (unreadMessageBeanData.getLikes() != 0) {
            myTab.setUnreadNotify(unreadMessageBeanData.getLikes());
        } else if (unreadMessageBeanData.getMentions() != 0) {
            myTab.setUnreadNotify(unreadMessageBeanData.getMentions());
        } else if (unreadMessageBeanData.getSysMessages() != 0) {
            myTab.setUnreadNotify(unreadMessageBeanData.getSysMessages());
        } else {
            myTab.setUnread();
        }
        // The same data is passed to the my-tab fragment when it exists.
        MyFragment myFragment = (MyFragment) mFragments[MY_FRAGMENT_POSITION];
        if (myFragment != null) {
            myFragment.showUnreadMessage(unreadMessageBeanData);
        }
    }

    @Override
    public void getUser(UserInfoBean userInfoBean) {
        // The avatar is cached only when it is non-empty, so an empty reply keeps the previous
        // avatar.
        if (userInfoBean.getData() != null && !TextUtils.isEmpty(userInfoBean.getData().getAvatar())) {
            spUtils.put("avatar", userInfoBean.getData().getAvatar());
        }
    }

    /**
     * Google Play billing callback
     */
    public class MyBillingCallback implements BillingCallback {

        @Override
        public void acknowledgePurchase(String purchaseToken) {
            Logger.i("购买订单兑付完成：" + purchaseToken);
        }

        @Override
        public void completeOrderRecord(PayScoreType scoreType, ProductPay productPay) {
            // A completed purchase is redeemed straight away through toRedeemGoods.
            toRedeemGoods(scoreType, productPay);
        }

        @Override
        public void replenishOrderRecord(PayScoreType scoreType, ProductPay productPay) {
            // Reports the purchase's first sku, purchase time, order id and original JSON, then
            // asks for the server's order state for the same purchase. Nothing is sent without the
            // presenter and preferences.
            if (mPresenter != null && spUtils != null) {
                ((MainPresenter) mPresenter).replenishOrderRecord(spUtils.getString("cache:user_id"), productPay.purchase.getSkus().get(0),
                        productPay.purchase.getPurchaseTime() + "", productPay.purchase.getOrderId(), productPay.purchase.getOriginalJson());
                ((MainPresenter) mPresenter).getGoogleOrderInfo(scoreType, productPay);
            }
        }

        @Override
        public void responseError(RespError error) {

            // The no-product error gets a fixed message from resources, and every other error
            // shows its own text.
            if (RespError.NO_PRODUCT_ERROR.equals(error)) {
                showPayNoProductDialog();
            } else {
                showPayErrorDialog(error.getMsg());
            }
        }


        @Override
        public void onUserCancel() {
        }
    }

    /**
     * The dialog does not close on an outside tap. The confirm button closes it and logs
     * fl_paymentError_confirm. It is shown through AppManager's dialog fragment manager.
     */
    private void showPayErrorDialog(String errorMsg) {
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_tip)
                .setConvertListener(new ViewConvertListener() {
                    @SuppressLint("StringFormatInvalid")
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tvConfirm = (TextView) holder.getView(R.id.tv_confirm);
                        TextView tvContent = (TextView) holder.getView(R.id.tv_intro);
                        tvContent.setText(errorMsg);
                        tvConfirm.setOnClickListener(v -> {
                            dialog.dismiss();
                            Bundle bundle = new Bundle();
                            bundle.putString("Element", "OkBtn");
                            FirebaseAnalytics.getInstance(MyApplication.getContext()).logEvent("fl_paymentError_confirm", bundle);
                        });
                    }
                })
                .setWidth(UIUtil.getScreenWidth(this))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_center_menu)
                .setPosition(Gravity.CENTER)
                .setOutCancel(false)
                .show(AppManager.getAppManager().getDialogFragmentManager(this));
    }


    @Override
    public void getDataErr(String msg, Object tag) {
        // The tag must be an Integer because it is unboxed to int. Only 606 is handled, by closing
        // dialog_check_in, and every other tag is ignored.
        final int intTag = (int) tag;
        switch (intTag) {
            case 606:
                if (dialog_check_in != null) {
                    dialog_check_in.dismissAllowingStateLoss();
                    dialog_check_in = null;
                }
                break;
        }
    }


    @Override
    public void signInSuccess(SignInSucBean signInSucBean) {
        // RefreshCheckInStatusRx goes out before either dialog path.
        if (signInSucBean != null && signInSucBean.getData() != null) {
            //Refresh check-in status
            RxBusTransport.getInstance().post(new RefreshCheckInStatusRx());
            // Activity status 1 replaces dialog_check_in with the check-in result dialog.
            if (signInSucBean.getData().getActivityStatus() == 1) {
                if (dialog_check_in != null) {
                    dialog_check_in.dismissAllowingStateLoss();
                    dialog_check_in = null;
                }
                showCheckInResult(signInSucBean.getData());
            }
            // Before any invite success, a non-empty download-box text leads to a follow-up
            // dialog. After an invite success the prompt is only closed.
            if (!isInViteSuc) {
                if (!TextUtils.isEmpty(signInSucBean.getData().getSignDownloadBoxContent())) {
                    if (checkInDialog != null) {
                        checkInDialog.dismiss();
                        checkInDialog = null;
                    }
                    // The follow-up depends on the check-in day count. At 5 or more days, for
                    // example exactly 5, the success dialog shows. With fewer, such as 4, the
                    // prompt reopens with the sign-in data.
                    if (signInSucBean.getData().getCheckInDays() >= 5) {
                        showOfflineCheckInSuccess(signInSucBean.getData());
                    } else {
                        showOfflineCheckIn(null, signInSucBean.getData());
                    }
                }
            } else {
                if (checkInDialog != null) {
                    checkInDialog.dismissAllowingStateLoss();
                    checkInDialog = null;
                }
            }
        }
    }

    /*Add a collection*/

    @Override
    public void addCollectionSuc() {
        // A successful collection add posts BookLibraryRx(1).
        RxBusTransport.getInstance().post(new BookLibraryRx(1));
    }

    /*Reading progress updated*/

    @Override
    public void updateProgressSuc() {
        // Progress success posts FlushReadProRx and then BookLibraryRx(3).
        RxBusTransport.getInstance().post(new FlushReadProRx());
        RxBusTransport.getInstance().post(new BookLibraryRx(3));
    }

    /**
     * List inside the current check-in dialog, kept so a later IndexSignIn can refresh its dates
     * without reopening the dialog.
     */
    private RecyclerView rv_check_in_list;
    /**
     * At most one offline check-in dialog exists, because each show dismisses the previous one
     * first.
     */
    private BaseNiceDialog checkInDialog;

    private void toShowIndexSignIn(IndexSignIn bean) {
        // When a check-in dialog is already open, its date list is replaced with the new dates
        // before the pop-up check below.
        if (checkInDialog != null && bean.getData().getDateList() != null && rv_check_in_list != null) {
            rv_check_in_list.setAdapter(new OffLineCheckInListAdapter(R.layout.item_offline_check_in_list, bean.getData().getDateList()));
        }

        // With popupStatus 1 the prompt shows only if the formatted server time differs from the
        // value saved for this user id. That value is then saved, so the same server time never
        // opens it twice. Any other status closes an open prompt.
        if (bean.getData().getPopupStatus() == 1) {
            String yyyyMMddHHmmss = TimeUtils.millis2String(bean.getData().getNowTime());
            if (!yyyyMMddHHmmss.equals(SPUtils.getInstance(this).getString("cache:check_in_now_time_" + spUtils.getString("cache:user_id")))) {
                SPUtils.getInstance(this).put("cache:check_in_now_time_" + spUtils.getString("cache:user_id"), yyyyMMddHHmmss);
                showOfflineCheckIn(bean, null);
            }

        } else {
            if (checkInDialog != null) {
                checkInDialog.dismissAllowingStateLoss();
                checkInDialog = null;
            }
        }
    }

    @Override
    public void showTurkeyRecord(TurkeyRecordBean turkeyRecordBean) {
        RxBusTransport.getInstance().post(new DisplayTurkeyRx(turkeyRecordBean));
    }

    @Override
    public void showBindUserSource(BaseBean baseBean) {
        if (baseBean != null) {
            SPUtils.getInstance(MyApplication.getContext()).remove("cache:deep_link_type");
            SPUtils.getInstance(MyApplication.getContext()).remove("cache:deep_link_url");
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(MyApplication.getContext(), msg);
    }

    @Override
    public void showNetDialog() {
        try {
            showNetWorkDialog();
        } catch (Exception ignored) {

        }
    }

    @Override
    public void hideNetDialog() {
        hideNetWorkDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }


    /**
     * Offline check-in dialog
     */
    private void showOfflineCheckIn(IndexSignIn signIn, SignInSucBean.SignInSucData signInSucData) {
        // Only one of the two arguments is used. A non-null signIn shows the prompt before
        // checking in; otherwise the dialog shows signInSucData after a check-in.
        if (checkInDialog != null) {
            checkInDialog.dismissAllowingStateLoss();
            checkInDialog = null;
        }
        checkInDialog = NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_offline_check_in)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(final ViewHolder holder, final BaseNiceDialog dialog) {

                        final TextView tvCheckInResultInfo = (TextView) holder.getView(R.id.tv_check_in_result_info);
                        final ImageView ivCheckInTips = (ImageView) holder.getView(R.id.iv_check_in_help);
                        // Stored in the field so toShowIndexSignIn can update this dialog's list
                        // later.
                        rv_check_in_list = (RecyclerView) holder.getView(R.id.rv_check_in_list);
                        ivCheckInTips.setOnClickListener(v ->
                                FgtActivity.startActivity(MainActivity.this, 40));
                        rv_check_in_list.setLayoutManager(new LinearLayoutManager(MyApplication.getContext(), RecyclerView.HORIZONTAL, false));
                        if (signIn != null) {
                            if (signIn.getData().getDateList() != null) {
                                rv_check_in_list.setAdapter(new OffLineCheckInListAdapter(R.layout.item_offline_check_in_list, signIn.getData().getDateList()));
                            }
                            tvCheckInResultInfo.setText(signIn.getData().getBoxContent());

                            TextView tvConfirm = (TextView) holder.getView(R.id.tv_confirm);
                            ImageView iv_close = (ImageView) holder.getView(R.id.iv_close);
                            iv_close.setOnClickListener(v -> dialog.dismiss());

                            // A logged-in user checks in at once. Others go to login with
                            // loginSucGo set to 4, so the LoginSucRx handler runs the check-in
                            // after login.
                            tvConfirm.setOnClickListener(v -> {
                                if (spUtils.getBoolean("cache:is_login")) {
                                    ((MainPresenter) mPresenter).toSignIn(spUtils.getString("cache:token"));
                                } else {
                                    startIntent(LoginActivity.class);
                                    loginSucGo = 4;
                                }
                            });
                        } else {
                            if (signInSucData.getSignDownloadDateList() != null) {
                                rv_check_in_list.setAdapter(new OffLineCheckInListAdapter(R.layout.item_offline_check_in_list, signInSucData.getSignDownloadDateList()));
                            }

                            tvCheckInResultInfo.setText(signInSucData.getSignDownloadBoxContent());

                            TextView tvConfirm = (TextView) holder.getView(R.id.tv_confirm);
                            ImageView iv_close = (ImageView) holder.getView(R.id.iv_close);
                            iv_close.setOnClickListener(v -> dialog.dismiss());
                            // Button value 1 labels the button and routes to the library tab. Any
                            // other value opens FgtActivity page 49 with type 1 and id -1.
                            if (signInSucData.getSignDownloadBoxButton() == 1) {
                                tvConfirm.setText("Back to Library");
                            } else {
                                tvConfirm.setText("Start Reading");
                            }


                            tvConfirm.setOnClickListener(v -> {
                                dialog.dismiss();
                                if (signInSucData.getSignDownloadBoxButton() == 1) {
                                    bottomBar.setCurrentItem(BOOK_FRAGMENT_POSITION);
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("type", 1);
                                    bundle.putInt("id", -1);
                                    FgtActivity.startActivity(MainActivity.this, 49, bundle);
                                }

                            });
                        }


                    }
                })
                .setWidth(UIUtil.getScreenWidth(this))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_center_menu)
                .setPosition(Gravity.CENTER)
                .setOutCancel(false)
                .show(getSupportFragmentManager());
    }


    private BaseNiceDialog dialog_activity;
    /**
     * Closed by getDataErr with tag 606 and by a status-1 sign-in reply.
     */
    private BaseNiceDialog dialog_check_in;

    /**
     * Shows the activity check-in result with the box title, the content and a horizontal list of
     * dates. The button only closes it.
     */
    private void showCheckInResult(SignInSucBean.SignInSucData signInSucData) {
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_singnin_activity)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(final ViewHolder holder, final BaseNiceDialog dialog) {

                        TextView tv_singnin_title = (TextView) holder.getView(R.id.tv_singnin_title);
                        TextView tv_singnin_content = (TextView) holder.getView(R.id.tv_singnin_content);
                        RecyclerView rv_singin = (RecyclerView) holder.getView(R.id.rv_singnin);
                        Button btn_singnin = (Button) holder.getView(R.id.btn_singnin);
                        tv_singnin_title.setText(signInSucData.getActivityBoxTitle());
                        tv_singnin_content.setText(signInSucData.getActivityBoxContent());
                        SingninActivityAdapter adapter = new SingninActivityAdapter(R.layout.item_singnin_activity, signInSucData.getDateList());
                        rv_singin.setLayoutManager(new LinearLayoutManager(MainActivity.this, RecyclerView.HORIZONTAL, false));
                        rv_singin.setAdapter(adapter);
                        btn_singnin.setOnClickListener(v -> dialog.dismiss());
                    }
                })
                .setWidth(UIUtil.getScreenWidth(MyApplication.getContext()) - 100)
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_center_menu)
                .setPosition(Gravity.CENTER)
                .setOutCancel(false)
                .show(getSupportFragmentManager());

        // A local SPUtils on the same login_info file hides the field of the same name here.
        SPUtils spUtils = SPUtils.getInstance(MainActivity.this, "login_info");
        // Adds twice the reward score to the cached user score. For example, score 10 raises a
        // cached 100 to 120. RefreshCheckInStatusRx is then posted.
        spUtils.put("cache:user_score", spUtils.getInt("cache:user_score") + signInSucData.getScore() * 2);
        RxBusTransport.getInstance().post(new RefreshCheckInStatusRx());
    }

    /**
     * Success dialog for a check-in streak of 5 or more days. Its button follows the same rule as
     * the follow-up in showOfflineCheckIn.
     */
    private void showOfflineCheckInSuccess(SignInSucBean.SignInSucData signInSucData) {
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_offline_check_in_success)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(final ViewHolder holder, final BaseNiceDialog dialog) {

                        final TextView tvIntro = (TextView) holder.getView(R.id.tv_intro);
                        final TextView tvConfirm = (TextView) holder.getView(R.id.tv_confirm);
                        final ImageView iv_close = (ImageView) holder.getView(R.id.iv_close);
                        tvIntro.setText(signInSucData.getSignDownloadBoxContent());
                        iv_close.setOnClickListener(v -> dialog.dismiss());

                        // Button value 1 means "Back to Library" and the library tab. Any other
                        // value means "Start Reading" and opens FgtActivity page 49 with type 1
                        // and id -1.
                        if (signInSucData.getSignDownloadBoxButton() == 1) {
                            tvConfirm.setText("Back to Library");
                        } else {
                            tvConfirm.setText("Start Reading");
                        }


                        tvConfirm.setOnClickListener(v -> {
                            dialog.dismiss();
                            if (signInSucData.getSignDownloadBoxButton() == 1) {
                                bottomBar.setCurrentItem(BOOK_FRAGMENT_POSITION);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putInt("type", 1);
                                bundle.putInt("id", -1);
                                FgtActivity.startActivity(MainActivity.this, 49, bundle);
                            }

                        });
                    }
                })
                .setWidth(UIUtil.getScreenWidth(this))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_center_menu)
                .setPosition(Gravity.CENTER)
                .setOutCancel(false)
                .show(getSupportFragmentManager());
    }

    /**
     * Activity reward dialog
     */
    private void showActivityLgbtDo(CollectionData data, BaseBean baseBean) {
        // Shown on the foreground activity's fragment manager when AppManager reports one, and on
        // this activity's otherwise, so it can appear over another screen after the 2000 ms delay.
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_activity_lgbt)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(final ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setText(R.id.tv_title, data.getBoxTitle());
                        TextView tv_content = (TextView) holder.getView(R.id.tv_content);
                        ImageView iv_activity_do_img = (ImageView) holder.getView(R.id.iv_activity_do_img);
                        // Box content is styled only when present. The title is set whether or not
                        // it is empty.
                        if (!TextUtils.isEmpty(data.getBoxContent())) {
                            ViewUtil.adTvSpecialStyle(tv_content, data.getBoxContent(),
                                    true, Color.parseColor("#ECB02A"), 16);
                        }

                        // The right button closes the dialog and continues to showDialogTask with
                        // the same BaseBean, so the task or level dialog can follow this one.
                        holder.setOnClickListener(R.id.tv_right, v -> {
                            dialog.dismissAllowingStateLoss();
                            showDialogTask(baseBean);
                        });
                        // The prize type picks the left button label and image: 1 is SP, 3 is a
                        // voucher, 4 is details. Any other value keeps the layout's defaults.
                        switch (data.getPrizeType()) {
                            case 1://SP
                                holder.setText(R.id.tv_left, "View My SP");
                                iv_activity_do_img.setImageResource(R.mipmap.act_lgbt_do_img_2);
                                break;
                            case 4:
                                holder.setText(R.id.tv_left, "View Details");
                                iv_activity_do_img.setImageResource(R.mipmap.act_lgbt_do_img_3);
                                break;
                            case 3://Voucher
                                holder.setText(R.id.tv_left, "Use Voucher");
                                iv_activity_do_img.setImageResource(R.mipmap.act_lgbt_do_img_1);
                                break;
                        }
                        holder.setOnClickListener(R.id.tv_left, v -> {
                            // Jump types 1 to 3 open FgtActivity pages 39, 68 and 52. Type 4 posts
                            // MainRx(2) for the library tab and returns to this activity. Any
                            // other value only closes the dialog.
                            switch (data.getBoxJumpType()) {

                                case 1:
                                    FgtActivity.startActivity(MainActivity.this, 39);
                                    break;
                                case 2:
                                    FgtActivity.startActivity(MainActivity.this, 68);
                                    break;
                                case 3:
                                    FgtActivity.startActivity(MainActivity.this, 52);
                                    break;
                                case 4:
                                    RxBusTransport.getInstance().post(new MainRx(2));
                                    AppManager.getAppManager().finishToMainActivity();
                                    break;
                            }
                            dialog.dismissAllowingStateLoss();
                        });
                    }
                })
                .setWidth(UIUtil.getScreenWidth(this))
                .setDimAmount(0.6f)
                .setAnimStyle(R.style.anim_center_menu)
                .setPosition(Gravity.CENTER)
                .setOutCancel(false)
                .show(AppManager.getAppManager().currentActivity() != null ?
                        AppManager.getAppManager().currentActivity().getSupportFragmentManager() : getSupportFragmentManager());
    }

    /**
     * 版本更新
     */
    private void showUpdateReward() {
        // The close icon only dismisses. A tap anywhere on the root posts MainRx(4), returns to
        // this activity on the my tab and dismisses.
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_activity_update)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(final ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.iv_close, v -> {
                            dialog.dismissAllowingStateLoss();
                        });
                        holder.setOnClickListener(R.id.cl_root, v -> {
                            RxBusTransport.getInstance().post(new MainRx(4));
                            AppManager.getAppManager().finishToMainActivity();
                            dialog.dismissAllowingStateLoss();
                        });
                    }
                })
                .setWidth(UIUtil.getScreenWidth(this))
                .setDimAmount(0.6f)
                .setAnimStyle(R.style.anim_center_menu)
                .setPosition(Gravity.CENTER)
                .setOutCancel(false)
                .show(AppManager.getAppManager().currentActivity() != null ?
                        AppManager.getAppManager().currentActivity().getSupportFragmentManager() : getSupportFragmentManager());
    }

    /**
     * Shown for orders that are neither VIP nor chapter subscriptions, through AppManager's dialog
     * fragment manager.
     */
    private void showPaySuccessDialog(GooglePaySucBean paySucBean) {

        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_pay_success)
                .setConvertListener(new ViewConvertListener() {
                    @SuppressLint("StringFormatMatches")
                    @Override
                    protected void convertView(final ViewHolder holder, final BaseNiceDialog dialog) {

                        TextView tvIntro = (TextView) holder.getView(R.id.tv_pay_success_intro);
                        TextView tvConfirm = (TextView) holder.getView(R.id.tv_confirm);
                        // Activity box text from the server takes priority. Otherwise the text is
                        // the pay_success_tip resource filled with the purchased score and
                        // rendered as HTML.
                        if (!TextUtils.isEmpty(paySucBean.getData().getActivityBoxContent())) {
                            tvIntro.setText(paySucBean.getData().getActivityBoxContent());
                        } else {
                            tvIntro.setText(Html.fromHtml(MainActivity.this.getString(R.string.pay_success_tip, paySucBean.getData().getPurchasedScore())));
                        }
                        // With an activity name, the button uses the server's label and opens the
                        // activity URL in WebActivity. Otherwise it reads "Got It". Both buttons
                        // close the dialog and log fl_payment_complete.
                        if (!TextUtils.isEmpty(paySucBean.getData().getActivityEnName())) {
                            holder.setText(R.id.tv_confirm, paySucBean.getData().getActivityButtonName());
                            holder.setOnClickListener(R.id.tv_confirm, v -> {
                                dialog.dismiss();
                                WebActivity.startActivity(MainActivity.this, paySucBean.getData().getActivityButtonUrl());
                                Bundle bundle = new Bundle();
                                bundle.putString("Element", "GotItBtn");
                                FirebaseAnalytics.getInstance(MyApplication.getContext()).logEvent("fl_payment_complete", bundle);
                            });
                        } else {
                            holder.setText(R.id.tv_confirm, "Got It");
                            holder.setOnClickListener(R.id.tv_confirm, v -> {
                                dialog.dismiss();
                                Bundle bundle = new Bundle();
                                bundle.putString("Element", "GotItBtn");
                                FirebaseAnalytics.getInstance(MyApplication.getContext()).logEvent("fl_payment_complete", bundle);
                            });
                        }

                    }
                })
                .setWidth(UIUtil.getScreenWidth(this))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_center_menu)
                .setPosition(Gravity.CENTER)
                .setOutCancel(false)
                .show(AppManager.getAppManager().getDialogFragmentManager(this));
    }

    /**
     * Shown for RespError.NO_PRODUCT_ERROR, with the google_pay_no_product resource rendered as
     * HTML. The confirm button only closes it.
     */
    private void showPayNoProductDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_tip)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(final ViewHolder holder, final BaseNiceDialog dialog) {

                        final TextView tvConfirm = (TextView) holder.getView(R.id.tv_confirm);
                        final TextView tvContent = (TextView) holder.getView(R.id.tv_intro);
                        tvContent.setText(Html.fromHtml(MainActivity.this.getString(R.string.google_pay_no_product)));
                        tvConfirm.setOnClickListener(v -> dialog.dismiss());
                    }
                })
                .setWidth(UIUtil.getScreenWidth(this))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_center_menu)
                .setPosition(Gravity.CENTER)
                .setOutCancel(false)
                .show(AppManager.getAppManager().getDialogFragmentManager(this));
    }


}

/*
 * Profile screen that shows the user's account details, score and VIP state, and sends taps on its
 * rows to other screens or the login screen. initData subscribes to login-success and
 * score-refresh bus events. Both events, and the screen being shown again, make the presenter
 * fetch the user with the cached token. The presenter answers through the IMineView callbacks.
 * showUserInfo stores the result in a local database cache, and updateUserInfo then fills the
 * views from the "login_info" preferences. onResume paints from that cache or from logged-out
 * defaults, and onDestroy removes the bus subscriptions.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.ActivityPopupBean;
import com.welsafen.android.Rainbow_novel.bean.FreeVipInfoBean;
import com.welsafen.android.Rainbow_novel.bean.HomeActivityItem;
import com.welsafen.android.Rainbow_novel.bean.InviteBean;
import com.welsafen.android.Rainbow_novel.bean.UnreadMessageBean;
import com.welsafen.android.Rainbow_novel.bean.UserInfoBean;
import com.welsafen.android.Rainbow_novel.bean.rxbus.DiologSpRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.LoginSucRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.NewHomeFragmentBuriedRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.RefreshScoreRx;
import com.welsafen.android.Rainbow_novel.constants.AppConfig;
import com.welsafen.android.Rainbow_novel.presenter.MinePresenter;
import com.welsafen.android.Rainbow_novel.util.BannerUtil;
import com.welsafen.android.Rainbow_novel.util.RoundCornerImage;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.TypefaceUtils;
import com.welsafen.android.Rainbow_novel.view.FgtActivity;
import com.welsafen.android.Rainbow_novel.view.LoginActivity;
import com.welsafen.android.Rainbow_novel.view.WebActivity;
import com.welsafen.android.Rainbow_novel.view.iview.IMineView;
import com.welsafen.android.Rainbow_novel.view.object.ImpDBHelper;
import com.welsafen.android.Rainbow_novel.widget.CircleImageView;

public class MyFragment extends MySupportFragment implements IMineView {

    @BindView(R.id.iv_setting)
    ImageView iv_setting;
    @BindView(R.id.iv_avatar)
    CircleImageView iv_avatar;

    @BindView(R.id.cl_user_info)
    ConstraintLayout cl_user_info;

    @BindView(R.id.tv_user_intro)
    TextView tv_user_intro;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.iv_user_rank)
    ImageView iv_user_rank;
    @BindView(R.id.iv_user_level)
    ImageView iv_user_level;
    @BindView(R.id.tv_user_sp)
    TextView tv_user_sp;
    @BindView(R.id.iv_user_sp_next)
    ImageView iv_user_sp_next;
    @BindView(R.id.tv_vip_day_score)
    TextView tv_vip_day_score;
    @BindView(R.id.iv_right_back_black)
    ImageView iv_right_back;
    @BindView(R.id.iv_msg)
    ImageView iv_msg;
    @BindView(R.id.tv_unread)
    TextView tv_unread;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.iv_user_background)
    ImageView iv_user_background;
    @BindView(R.id.iv_user_get_more)
    TextView iv_user_get_more;

    @BindView(R.id.iv_profile_act_img)
    ImageView iv_profile_act_img;

    @BindView(R.id.iv_bg_vip_user)
    ImageView iv_bg_vip_user;
    /**
     * Handle on the "login_info" preferences, assigned in initData. Every later read of the login
     * flag, token or user id goes through it, so those paths assume initData has already run.
     */
    private SPUtils spUtils;

    @Override
    protected int getLayout() {
        return R.layout.fragment_my;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return createMinePresenter();
    }


    @Override
    protected void initView(View view) {
        // Sizes the spacer view to the device's status bar height so the header content starts
        // below the system bar.
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(getContext());
        statusBar.setLayoutParams(layoutParams);
        TypefaceUtils.setTypeface(tv_user_sp);

        // Rounds only the top corners of the VIP card background, with a radius of 30, leaving the
        // bottom edge square.
        Drawable drawable = RoundCornerImage.RoundCornerImage(getContext(), R.mipmap.bg_profile_vip, 30,
                RoundCornerImage.HalfType.TOP);
        iv_bg_vip_user.setBackgroundDrawable(drawable);
    }

    @Override
    protected void initData() {
        // A login success and a score refresh both lead to the same getUser call, each time
        // reading the token fresh from preferences rather than capturing it at subscription time.
        spUtils = SPUtils.getInstance(getContext(), "login_info");
        //登录进行订阅登录成功
        RxBusTransport.getInstance().subscribe(this, LoginSucRx.class,
                rx -> ((MinePresenter) mPresenter).getUser(spUtils.getString("cache:token")), e -> {
                });
        RxBusTransport.getInstance().subscribe(this, RefreshScoreRx.class,
                rx -> ((MinePresenter) mPresenter).getUser(spUtils.getString("cache:token")), e -> {
                });

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible again, resets the intro colour and the setting icon to their
        // defaults, then refetches the user so that showUserInfo can repaint with current data.
        if (!hidden) {
            tv_user_intro.setTextColor(Color.parseColor("#FF7F9492"));
            iv_setting.setImageResource(R.mipmap.ic_profile_setting);
            ((MinePresenter) mPresenter).getUser(spUtils.getString("cache:token"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Branches on the cached login flag. The logged-in path paints from the local cache
        // without waiting for the network; the logged-out path shows placeholders.
        if (spUtils.getBoolean("cache:is_login")) {
            tv_login.setVisibility(View.GONE);
            tv_user_name.setVisibility(View.VISIBLE);
            iv_user_level.setVisibility(View.VISIBLE);

            //显示缓存的用户信息
            UserInfoBean userInfoBean = (UserInfoBean) new ImpDBHelper().getCacheData("mine_feed_card.obj", UserInfoBean.class);
            if (null != userInfoBean) {
                showUserInfo(userInfoBean);
            }

            iv_user_get_more.setVisibility(View.VISIBLE);
        } else {
            tv_login.setVisibility(View.VISIBLE);

            tv_user_name.setVisibility(View.VISIBLE);
            tv_user_intro.setText("Tell more about yourself to make like-minded friends here.");
            iv_user_level.setVisibility(View.VISIBLE);

            //设置默认头像
            iv_avatar.setImageResource(R.mipmap.ic_default_profile_avatar);
            ((MinePresenter) mPresenter).getUser(spUtils.getString("cache:token"));
            // Clears the foreground image so that the default background drawable set next is what
            // shows.
            iv_user_background.setImageDrawable(null);


            Drawable drawable = getResources().getDrawable(R.mipmap.ic_bg_my_top);
            iv_user_background.setBackgroundDrawable(drawable);

            iv_user_sp_next.setVisibility(View.VISIBLE);
            iv_user_get_more.setVisibility(View.VISIBLE);
            tv_vip_day_score.setText("Save more, Read more");
        }
    }

    /**
     * 进入个人中心页面
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Records the profile screen with Firebase analytics and requests the profile banner each
        // time the fragment becomes visible. The banner arrives in getMineBannerJump.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        mFirebaseAnalytics.setCurrentScreen(getActivity(), "个人中心页面", "ProfilePage");

        ((MinePresenter) mPresenter).getMineBannerJump();

    }

    /**
     * 获取个人中心跳转banner
     */
    @Override
    public void getMineBannerJump(HomeActivityItem banner) {
        // Assumes banner is not null. The image shows a placeholder until loading finishes, and a
        // tap hands the whole banner to BannerUtil to decide where to go.
        hideNetDialog();
        iv_profile_act_img.setVisibility(View.VISIBLE);
        ImageLoadHelper.loadImage(banner.getBackgroundUrl(),
                iv_profile_act_img, R.mipmap.default_category_tag_pic);
        iv_profile_act_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BannerUtil.bannerJump(banner, getContext());

            }
        });
    }


    /**
     * Shows the activity image only when three things hold: the "recharge_lottery_package" flag is
     * set in the default preferences, the application holds an activity bean, and that bean has
     * JSON. Otherwise the view is left untouched.
     */
    private void loadActImg() {
        SPUtils spUtils = SPUtils.getInstance(MyApplication.getContext());
        if (spUtils.getBoolean("recharge_lottery_package")) {
            ActivityPopupBean.DataBean.ActivityItemBean activityBean = MyApplication.getContext().getActivityBean();
            if (activityBean != null) {
                if (activityBean.getJson() != null) {
                    iv_profile_act_img.setVisibility(View.VISIBLE);
                    ImageLoadHelper.loadImage(activityBean.getJson().getPersonalCenterImgUrl(),
                            iv_profile_act_img, R.mipmap.default_category_tag_pic);
                    iv_profile_act_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The jump URL is read from the bean when the image is tapped, not
                            // when the listener is attached.
                            WebActivity.startActivity(getContext(), activityBean.getJson().getJumpUrl());
                        }
                    });
                }
            }
        }
    }

    /**
     * Factory used by createPresenter. Every cast of mPresenter to MinePresenter in this class
     * relies on it returning that type.
     */
    protected MinePresenter createMinePresenter() {
        return new MinePresenter();
    }

    @Override
    public void getDataErr(String requestCode, Object data) {
    }

    @Override
    public void showInviteBean(InviteBean data) {
    }

    @Override
    public void showToast(String msg) {
    }

    @Override
    public void showNetDialog() {
    }

    /**
     * Empty, so the hideNetDialog calls in the banner and VIP callbacks have no visible effect
     * here.
     */
    @Override
    public void hideNetDialog() {
    }

    @Override
    public void showUserInfo(UserInfoBean userInfoBean) {
        // Only a bean with non-null data updates the screen. A null bean or null data resets the
        // message and setting icons and the intro colour instead.
        if (userInfoBean != null && userInfoBean.getData() != null) {
            // Caches the bean for the next onResume, which reads it back by the same name.
            new ImpDBHelper().insertOrUpdateCacheData("mine_feed_card.obj", userInfoBean);
            SPUtils.getInstance(MyApplication.getContext()).setUserInfo(userInfoBean);
            // The user level becomes the drawable level of the level icon, which selects the image
            // it shows.
            iv_user_level.setImageLevel(userInfoBean.getData().getLevel());
            updateUserInfo();

            // The email is saved only for accounts not marked as third-party.
            if (!spUtils.getBoolean("cache:user_is_third")) {
                SPUtils.getInstance(getContext()).put("cache:globalUserEmail", userInfoBean.getData().getEmail());
            }
            // Posts a DiologSpRx on the bus after each successful update.
            RxBusTransport.getInstance().post(new DiologSpRx());
        } else {
            iv_msg.setImageResource(R.mipmap.inform_a_icon);
            tv_user_intro.setTextColor(Color.parseColor("#FF7F9492"));
            iv_setting.setImageResource(R.mipmap.ic_profile_setting);
        }
    }

    //获取VIP信息接口的data数据
    @Override
    public void getUserVipInfoData(FreeVipInfoBean getUserVipInfoDataBean) {
        hideNetDialog();
        Bundle params = new Bundle();
        // Tab 1 is chosen in just one case: there is no paid VIP, a free VIP exists and it has
        // more than zero expiry days. For example, pay null with free expiry 3 gives tab 1, while
        // pay null with free expiry 0 gives tab 2. Every other combination, including missing
        // data, gives tab 2.
        if (getUserVipInfoDataBean.getData() != null) {
            FreeVipInfoBean.DataBean data = getUserVipInfoDataBean.getData();

            if ((data.getPay() != null && data.getFree() != null)) {
                params.putInt("tabSelect", 2);
            } else if (data.getPay() != null && data.getFree() == null) {
                params.putInt("tabSelect", 2);
            } else if (data.getPay() == null && data.getFree() != null && data.getFree().getExpiryDays() > 0) {
                params.putInt("tabSelect", 1);
            } else {
                params.putInt("tabSelect", 2);
            }
        } else {
            params.putInt("tabSelect", 2);
        }
        // Both paths target page 85 with the same tab. A logged-out user goes through startLogin
        // with those arguments, and a logged-in user opens the page directly.
        if (!spUtils.getBoolean("cache:is_login")) {
            startLogin(85, params);
        } else {
            FgtActivity.startActivity(getContext(), 85, params);
        }
    }


    /**
     * 显示未读消息数
     */
    public void showUnreadMessage(UnreadMessageBean.DataDTO dataDTO) {
        // Feedback takes precedence and is the only count written into the badge. For example,
        // feedback 0 and likes 4 shows the badge without a number. dataDTO must not be null.
        if (dataDTO.getFeedback() != 0) {
            tv_unread.setVisibility(View.VISIBLE);
            tv_unread.setText(String.valueOf(dataDTO.getFeedback()));
        } else if (dataDTO.getLikes() != 0) {
            tv_unread.setVisibility(View.VISIBLE);
            tv_unread.setText("");
        } else if (dataDTO.getMentions() != 0) {
            tv_unread.setVisibility(View.VISIBLE);
            tv_unread.setText("");
        } else if (dataDTO.getSysMessages() != 0) {
            tv_unread.setVisibility(View.VISIBLE);
            tv_unread.setText("");
        } else {
            // The badge is hidden only when all four counts are zero.
            tv_unread.setVisibility(View.GONE);
        }
    }

    @OnClick({
            R.id.tv_login, R.id.iv_setting, R.id.cl_user_info,
            R.id.cl_vip_sub, R.id.tv_redeem, R.id.cl_user_history, R.id.cl_user_comment, R.id.cl_user_feedback,
            R.id.cl_user_likes, R.id.tv_user_sp, R.id.tv_reward, R.id.rl_msg, R.id.iv_user_get_more, R.id.tv_voucher,
            R.id.cl_user_level, R.id.tv_invite, R.id.cl_user_advance
    })
    public void onClick(View v) {
        // Most rows send the user to login only when the login flag is false and the stored user
        // id is also empty. A stored user id without the login flag therefore still opens the
        // page. The user-info, comment, likes and invite rows check only the login flag.
        switch (v.getId()) {
            case R.id.tv_login:
                // Stores 1 under "isInfoSplashActivity" before opening the login screen. The other
                // routes to login in this method do not store it.
                SPUtils.getInstance(getActivity()).put("isInfoSplashActivity", 1);
                startIntent(LoginActivity.class);
                break;
            case R.id.iv_setting:
                FgtActivity.startActivity(getContext(), 21);
                break;
            case R.id.cl_user_info:
                if (!spUtils.getBoolean("cache:is_login")) {
                    startIntent(LoginActivity.class);
                    return;
                }
                FgtActivity.startActivity(getContext(), 23);
                break;
            case R.id.cl_vip_sub:
                if (!spUtils.getBoolean("cache:is_login") && TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                    startIntent(LoginActivity.class);
                    return;
                }
                // Opens the VIP page on tab 2 and posts a tracking event describing a VIP
                // subscription click from the profile page.
                Bundle bundle = new Bundle();
                bundle.putInt("tabSelect", 2);
                FgtActivity.startActivity(getContext(), 52, bundle);
                RxBusTransport.getInstance().post(
                        new NewHomeFragmentBuriedRx("profile", "profile", 43, "Purchased VIP",
                                2, "VIP订阅点击", 1));
                break;
            case R.id.cl_user_history:
                //未登录到登录界面
                if (!spUtils.getBoolean("cache:is_login") && TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                    startIntent(LoginActivity.class);
                    return;
                }
                FgtActivity.startActivity(getContext(), 6);
                break;
            case R.id.tv_redeem:
                //兑换码
                //未登录到登录界面
                if (!spUtils.getBoolean("cache:is_login") && TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                    startIntent(LoginActivity.class);
                    return;
                }
                FgtActivity.startActivity(getContext(), 70);
                break;
            case R.id.cl_user_comment:
                if (spUtils.getBoolean("cache:is_login")) {
                    FgtActivity.startActivity(getContext(), 35);
                } else {
                    startIntent(LoginActivity.class);
                }
                break;
            case R.id.cl_user_feedback:
                //反馈
                FgtActivity.startActivity(getContext(), 57);
                break;
            case R.id.cl_user_likes:
                if (spUtils.getBoolean("cache:is_login")) {
                    FgtActivity.startActivity(getContext(), 36);
                } else {
                    startIntent(LoginActivity.class);
                }
                break;
            case R.id.tv_user_sp:
                //未登录到登录界面
                if (!spUtils.getBoolean("cache:is_login") && TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                    startIntent(LoginActivity.class);
                    return;
                }
                // Opens the score page first, then logs a Firebase event naming the button.
                FgtActivity.startActivity(getContext(), 53);
                Bundle params = new Bundle();
                params.putString("Element", "CheckMySPBtn");
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(MyApplication.getContext());
                mFirebaseAnalytics.logEvent("fl_mySP_check", params);
                break;
            case R.id.tv_reward:
                FgtActivity.startActivity(getContext(), 39);
                // Reuses the params and mFirebaseAnalytics variables declared in the previous
                // case. Switch cases share one scope, so they are assigned here rather than
                // declared again.
                params = new Bundle();
                params.putString("Element", "EarnRewardsBtn");
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(MyApplication.getContext());
                mFirebaseAnalytics.logEvent("fl_earnRewards_check", params);
                break;
            case R.id.tv_voucher://优惠券
                //未登录到登录界面
                if (!spUtils.getBoolean("cache:is_login") && TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                    startIntent(LoginActivity.class);
                    return;
                }
                FgtActivity.startActivity(getContext(), 68);
                break;
            case R.id.rl_msg:
                //消息
                FgtActivity.startActivity(getContext(), 9);
                break;
            case R.id.iv_user_get_more:
                //未登录到登录界面
                if (!spUtils.getBoolean("cache:is_login") && TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                    startIntent(LoginActivity.class);
                    return;
                }
                FgtActivity.startActivity(getContext(), 52);
                break;
            case R.id.cl_user_level:
                //未登录到登录界面
                if (!spUtils.getBoolean("cache:is_login") && TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                    startIntent(LoginActivity.class);
                    return;
                }
                FgtActivity.startActivity(getContext(), 48);
                break;
            case R.id.tv_invite:
                //邀请好友

                if (!spUtils.getBoolean("cache:is_login")) {
                    startIntent(LoginActivity.class);
                    return;
                }
                // Only logged-in users reach the invite page, a web page built from the configured
                // H5 address plus "/vipSharePage".
                WebActivity.startActivity(getContext(), AppConfig.getUserFissionH5ApiAddress() + "/vipSharePage", true);
                break;
            case R.id.cl_user_advance:
                //未登录到登录界面
                if (!spUtils.getBoolean("cache:is_login") && TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                    startIntent(LoginActivity.class);
                    return;
                }
                FgtActivity.startActivity(getContext(), 80);
                break;
        }
    }

    private void updateUserInfo() {
        // A local instance that shadows the field, opened on the same "login_info" store, from
        // which all the values below are read.
        SPUtils spUtils = SPUtils.getInstance(getContext(), "login_info");
        tv_user_name.setText(spUtils.getString("cache:user_name"));
        // An empty saved description falls back to the default prompt, the same text the
        // logged-out path in onResume shows.
        if (TextUtils.isEmpty(spUtils.getString("cache:user_description"))) {
            tv_user_intro.setText("Tell more about yourself to make like-minded friends here.");
        } else {
            tv_user_intro.setText(spUtils.getString("cache:user_description"));
        }

        //设置用户个人中心主页背景
        ImageLoadHelper.loadImage(spUtils.getString("cache:user_avatar"), iv_avatar, R.mipmap.default_profile_avatar);
        ImageLoadHelper.loadImage(spUtils.getString("cache:user_background"), iv_user_background,
                R.mipmap.ic_bg_top_log);

        iv_setting.setImageResource(R.mipmap.ic_profile_setting);

        // The integer score is joined to an empty string so it can be shown as text.
        tv_user_sp.setText("" + spUtils.getInt("cache:user_score"));

        iv_user_sp_next.setVisibility(View.VISIBLE);
        // A VIP flag of 1 shows the rank badge and the daily-claim line. For example, a day score
        // of 20 reads "Claim 20 SP daily", and a score of 0 or less leaves the line blank. Any
        // other flag value hides the badge and shows the default slogan.
        if (spUtils.getInt("cache:userIsVip") == 1) {
            int userVipDayScore = spUtils.getInt("cache:userVipDayScore");
            if (userVipDayScore > 0) {
                tv_vip_day_score.setText("Claim " + userVipDayScore + " SP daily");
            } else {
                tv_vip_day_score.setText("");
            }
            iv_user_rank.setVisibility(View.VISIBLE);
        } else {
            iv_user_rank.setVisibility(View.GONE);
            tv_vip_day_score.setText("Save more, Read more");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the bus subscriptions made in initData, so later login or score events no longer
        // reach this fragment.
        RxBusTransport.getInstance().unSubscribe(this);
    }
}

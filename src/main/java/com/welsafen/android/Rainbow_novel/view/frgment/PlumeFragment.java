/*
 * Drives a rewards screen that shows a user's current SP balance, today's reading time, a check-in
 * strip and a list of daily missions. initData asks PlumePresenter for four pieces of data, and
 * the presenter answers through the IPlumeView callbacks, which fill the bound views. Those
 * fetches run again when a GiftRx or LoginSucRx event arrives on the bus, and after a successful
 * check-in. Each request reads the token from the "login_info" preferences at call time, so a
 * login that happened in the meantime is picked up. The bus subscriptions made in initData are
 * dropped in onDestroy.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.selvenor.tool.UIUtil;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.AlertDataItem;
import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.DailyMissionsBean;
import com.welsafen.android.Rainbow_novel.bean.DialogDataBean;
import com.welsafen.android.Rainbow_novel.bean.GiftRx;
import com.welsafen.android.Rainbow_novel.bean.ScoreAndDurationBean;
import com.welsafen.android.Rainbow_novel.bean.ScoreExpireBean;
import com.welsafen.android.Rainbow_novel.bean.SignInListBean;
import com.welsafen.android.Rainbow_novel.bean.SignInSucBean;
import com.welsafen.android.Rainbow_novel.bean.rxbus.LoginSucRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.MainRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.RefreshCheckInStatusRx;
import com.welsafen.android.Rainbow_novel.presenter.PlumePresenter;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.TitleBuilder;
import com.welsafen.android.Rainbow_novel.util.TypefaceUtils;
import com.welsafen.android.Rainbow_novel.view.DialogLevelActivity;
import com.welsafen.android.Rainbow_novel.view.DialogTaskActivity;
import com.welsafen.android.Rainbow_novel.view.FgtActivity;
import com.welsafen.android.Rainbow_novel.view.LoginActivity;
import com.welsafen.android.Rainbow_novel.view.adapter.CheckInAdapter;
import com.welsafen.android.Rainbow_novel.view.adapter.MissionAdapter;
import com.welsafen.android.Rainbow_novel.view.adapter.SingninActivityAdapter;
import com.welsafen.android.Rainbow_novel.view.iview.IPlumeView;
import com.welsafen.android.Rainbow_novel.widget.SemicircleView;
import com.welsafen.android.Rainbow_novel.widget.dialog.DialogUtil;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.BaseNiceDialog;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.NiceDialog;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.ViewConvertListener;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every presenter call below casts mPresenter to PlumePresenter, so createPresenter must keep
 * returning that type or the casts throw.
 */
public class PlumeFragment extends MySupportFragment implements IPlumeView {
    @BindView(R.id.rv_check_in)
    RecyclerView rv_check_in;
    @BindView(R.id.rv_daily_missions)
    RecyclerView rv_daily_missions;
    @BindView(R.id.slv_read_time)
    SemicircleView slv_read_time;
    @BindView(R.id.tv_score_expire)
    TextView tv_score_expire;
    @BindView(R.id.tv_check_in)
    TextView tv_check_in;
    @BindView(R.id.tv_current_sp)
    TextView tv_current_sp;
    @BindView(R.id.tv_read_time)
    TextView tv_read_time;
    @BindView(R.id.tv_read_time_0)
    TextView tv_read_time_0;
    @BindView(R.id.tv_read_time_5)
    TextView tv_read_time_5;
    @BindView(R.id.tv_read_time_10)
    TextView tv_read_time_10;
    @BindView(R.id.tv_read_time_30)
    TextView tv_read_time_30;
    @BindView(R.id.ll_score_expire)
    LinearLayout ll_score_expire;
    @BindView(R.id.iv_score_expire)
    ImageView iv_score_expire;

    /**
     * Filled by showScoreAndDuration and read by the help click, which does nothing until the
     * first score response has arrived.
     */
    private String checkInRulesHtml;
    /**
     * Counts retries of the video-ad reward check. It is reset to 0 each time the video mission is
     * tapped and raised by getDataErr on code 907.
     */
    private int checkVideoAds;
    /**
     * Assigned in initData. Click handlers and callbacks dereference it, so they depend on
     * initData having run first.
     */
    private SPUtils spUtils;

    @Override
    protected int getLayout() {
        return R.layout.fragment_plume;
    }

    @Override
    protected void initView(View view) {
        // The title click opens a bottom sheet whose confirm button only dismisses it.
        StatusBarUtil.setLightMode(getActivity());
        TitleBuilder titleBuilder = new TitleBuilder(view);
        titleBuilder.setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("My Spirit Plume")
                .setTitleImage(R.mipmap.plume_help_icon)
                .setTitleOnClickListener(v -> {

                    Dialog dialog = DialogUtil.showBottomDialog(getActivity(), R.layout.custom_plume_help);
                    Button btnConfirm = dialog.findViewById(R.id.btn_confirm);
                    btnConfirm.setOnClickListener(v1 -> dialog.dismiss());
                })
                .setTitleLineVisible(true).build();
        // The check-in strip scrolls sideways. The missions list uses vertical layout and hands
        // its scrolling to the enclosing parent.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rv_check_in.setLayoutManager(layoutManager);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rv_daily_missions.setLayoutManager(linearLayoutManager);
        rv_daily_missions.setHasFixedSize(true);
        rv_daily_missions.setNestedScrollingEnabled(false);
        tv_current_sp.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        TypefaceUtils.setTypeface(tv_current_sp);

        // Placeholder text shown until showScoreAndDuration replaces it. The suffix "
        // for\ncheck-In" is 13 characters, so length minus 13 marks exactly the number plus " SP".
        // Here 17 − 13 = 4 covers "1 SP".
        Spannable one = new SpannableString("1 SP for\ncheck-In");
        one.setSpan(new ForegroundColorSpan(Color.parseColor("#FF2A1853")),
                0, one.length() - 13, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        one.setSpan(new StyleSpan(Typeface.BOLD), 0, one.length() - 13, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        one.setSpan(new AbsoluteSizeSpan(12, true), 0, one.length() - 13, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        tv_read_time_0.setText(one);

        // A fixed range of 0 to 5 styles the first five characters: "2 SP " for a one-digit score,
        // or "10 SP" for a two-digit one.
        Spannable two = new SpannableString("2 SP for\n10 mins reading");
        two.setSpan(new ForegroundColorSpan(Color.parseColor("#FF2A1853")),
                0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        two.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        two.setSpan(new AbsoluteSizeSpan(12, true), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv_read_time_5.setText(two);

        Spannable three = new SpannableString("3 SP for\n30 mins reading");
        three.setSpan(new ForegroundColorSpan(Color.parseColor("#FF2A1853")),
                0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        three.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        three.setSpan(new AbsoluteSizeSpan(12, true), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv_read_time_10.setText(three);

        Spannable four = new SpannableString("5 SP for\n60 mins reading");
        four.setSpan(new ForegroundColorSpan(Color.parseColor("#FF2A1853")),
                0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        four.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        four.setSpan(new AbsoluteSizeSpan(12, true), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv_read_time_30.setText(four);
    }

    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initData() {
        // The three mission, score and sign-in requests each read the cached token fresh rather
        // than holding a copy.
        spUtils = SPUtils.getInstance(getContext(), "login_info");
        ((PlumePresenter) mPresenter).scoreExpirePrompt();
        ((PlumePresenter) mPresenter).getScoreAndDuration(spUtils.getString("cache:token"));
        ((PlumePresenter) mPresenter).getDailyMissions(spUtils.getString("cache:token"));
        ((PlumePresenter) mPresenter).getSignInData(spUtils.getString("cache:token"));
        // A gift event reloads score, sign-in data and missions. The login event below also
        // repeats the expiry prompt, since it depends on the user.
        RxBusTransport.getInstance().subscribe(this, GiftRx.class, event -> {
            ((PlumePresenter) mPresenter).getScoreAndDuration(spUtils.getString("cache:token"));
            ((PlumePresenter) mPresenter).getSignInData(spUtils.getString("cache:token"));
            ((PlumePresenter) mPresenter).getDailyMissions(spUtils.getString("cache:token"));
        }, throwable -> {
        });
        RxBusTransport.getInstance().subscribe(this, LoginSucRx.class, event -> {
            ((PlumePresenter) mPresenter).getScoreAndDuration(spUtils.getString("cache:token"));
            ((PlumePresenter) mPresenter).getSignInData(spUtils.getString("cache:token"));
            ((PlumePresenter) mPresenter).getDailyMissions(spUtils.getString("cache:token"));
            ((PlumePresenter) mPresenter).scoreExpirePrompt();
        }, throwable -> {
        });
        // Reports a page-view statistic with code 17. Mission clicks later report the same shape
        // of map with codes 18 and 19.
        Map<String, Object> params = new HashMap<>();
        params.put("locationName", "task page");
        params.put("positionNumber", 1);
        params.put("statisticsName", "task page");
        params.put("statisticsNameNumeric", 17);
        params.put("title", "任务落地页");
        params.put("type", 1);
        params.put("remark", "任务落地页");
        ((PlumePresenter) mPresenter).locationStatistics(params);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tags the analytics screen each time the fragment resumes, not just on first creation.
        FirebaseAnalytics
                .getInstance(getContext())
                .setCurrentScreen(getActivity(), "我的灵羽页面", "MySpiritPlumePage");
    }

    /**
     * Kept separate from createPresenter so a subclass can supply its own presenter, which still
     * has to be a PlumePresenter.
     */
    protected PlumePresenter newPresenter() {
        return new PlumePresenter();
    }

    @Override
    public void showNetDialog() {
        showNetWorkDialog();
    }

    @Override
    public void hideNetDialog() {
        hideNetWorkDialog();
    }

    @Override
    public void getDataErr(String msg, Object obj) {
        // obj must be an Integer; any other type makes this cast throw before a code is checked.
        int code = (int) obj;
        // Code 906 shows the message and reloads the missions, so a mission's state is refreshed
        // even when its action failed.
        if (code == 906) {
            hideNetWorkDialog();
            ToastUtil.show(getContext(), msg);
            ((PlumePresenter) mPresenter).getDailyMissions(spUtils.getString("cache:token"));
        } else if (code == 907) {
            // Retry the reward check up to three times, waiting a little longer each time
            if (checkVideoAds < 3) {
                checkVideoAds++;
                // With the counter at 1, 2 and 3, the checks run after 1000, 2000 and 3000 ms. The
                // loading dialog stays up across the retries and is hidden only by the final
                // failure or by another callback.
                mView.postDelayed(() -> {
                    // Skips the retry if mPresenter has become null by the time the delay ends.
                    if (mPresenter != null) {
                        ((PlumePresenter) mPresenter).checkVideoAdRewards();
                    }
                }, checkVideoAds * 1000);
            } else {
                // After the third retry has also failed, the fourth 907 ends the loop, clears the
                // dialog and shows the message.
                hideNetWorkDialog();
                ToastUtil.show(getContext(), msg);
            }
        } else {
            // Any other code only shows the message and leaves the loading dialog as it is.
            ToastUtil.show(getContext(), msg);
        }
    }

    @Override
    public void showToast(String msg) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every subscription registered under this fragment in initData, including both
        // bus handlers.
        RxBusTransport.getInstance().unSubscribe(this);
    }

    @OnClick({R.id.tv_current_sp, R.id.tv_check_in_help, R.id.tv_check_in})
    public void onClick(View view) {
        // The same login test is used by the SP and check-in buttons. The user counts as logged
        // out only when the login flag is false and no user id is cached; either one alone is
        // enough to proceed.
        switch (view.getId()) {
            case R.id.tv_current_sp:
                if (!spUtils.getBoolean("cache:is_login") &&
                        TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                    startIntent(LoginActivity.class);
                } else {
                    // Opens the host activity with page code 53 when logged in. The analytics
                    // event below is logged on both branches.
                    FgtActivity.startActivity(getContext(), 53);
                }
                Bundle bundle = new Bundle();
                bundle.putString("Element", "CurrentSPBtn");
                FirebaseAnalytics.getInstance(MyApplication.getContext()).logEvent("fl_currentSP_check", bundle);
                break;
            case R.id.tv_check_in_help:
                if (!TextUtils.isEmpty(checkInRulesHtml)) {
                    Bundle b = new Bundle();
                    b.putString("checkInRulesHtml", checkInRulesHtml);
                    // Passes the rules HTML to the host activity under page code 40.
                    FgtActivity.startActivity(getContext(), 40, b);
                }
                break;
            case R.id.tv_check_in:
                if (!spUtils.getBoolean("cache:is_login") &&
                        TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                    startIntent(LoginActivity.class);
                } else {
                    ((PlumePresenter) mPresenter).toSignIn(spUtils.getString("cache:token"));
                }
                break;
        }
    }

    @Override
    public void showScoreAndDuration(ScoreAndDurationBean scoreAndDurationBean) {
        // A null body or missing data leaves every view as it was, including the placeholder texts
        // set in initView.
        if (scoreAndDurationBean != null && scoreAndDurationBean.getData() != null) {
            checkInRulesHtml = scoreAndDurationBean.getData().getCheckInRulesHtml();
            // Same span rule as in initView: a checkInSP of 10 gives length 18, and 18 − 13 = 5
            // styles "10 SP".
            Spannable one = new SpannableString(scoreAndDurationBean.getData().getCheckInSP() + " SP for\ncheck-In");
            one.setSpan(new ForegroundColorSpan(Color.parseColor("#FF2A1853")),
                    0, one.length() - 13, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            one.setSpan(new StyleSpan(Typeface.BOLD), 0, one.length() - 13, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            one.setSpan(new AbsoluteSizeSpan(12, true), 0, one.length() - 13, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tv_read_time_0.setText(one);

            if (scoreAndDurationBean.getData().getReadingTasks() != null && scoreAndDurationBean.getData().getReadingTasks().size() > 0) {
                List<ScoreAndDurationBean.ScoreAndDurationData.ReadingTasks> readingTasks = scoreAndDurationBean.getData().getReadingTasks();
                for (int i = 0; i < readingTasks.size(); i++) {
                    Spannable task = new SpannableString(readingTasks.get(i).getScore() + " SP for\n" + readingTasks.get(i).getName());
                    task.setSpan(new ForegroundColorSpan(Color.parseColor("#FF2A1853")),
                            0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    task.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    task.setSpan(new AbsoluteSizeSpan(12, true), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    // Reading-task types 9, 10 and 11 map to the three reward labels in that
                    // order. Other types are built but not shown, and a type missing from the list
                    // keeps its earlier text.
                    switch (readingTasks.get(i).getType()) {
                        case 9:
                            tv_read_time_5.setText(task);
                            break;
                        case 10:
                            tv_read_time_10.setText(task);
                            break;
                        case 11:
                            tv_read_time_30.setText(task);
                            break;
                    }
                }
            }
            tv_current_sp.setText(scoreAndDurationBean.getData().getCurrentSP() + "");
            // Reading time is divided by 60 and truncated. For example, 1800 gives 30 and 4500
            // gives 75.
            int progress = (int) (scoreAndDurationBean.getData().getReadingTime() / 60);
            // The minutes are written only when a user id is cached; otherwise the label keeps its
            // current text.
            if (!TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                tv_read_time.setText(progress + "");
            }
            // Maps minutes onto a 0 to 100 dial where 60 minutes is full. 30 gives 50, 75 gives
            // 125, which is capped at 100, and a negative value is raised to 0.
            float totalProgress = (float) (progress * 1.0 / 60 * 100);
            totalProgress = totalProgress < 0 ? 0 : totalProgress;
            totalProgress = totalProgress > 100 ? 100 : totalProgress;
            slv_read_time.setProgress(totalProgress);
            // After a check-in, the button is disabled and greyed and shows the SP claimed. If
            // everything is already claimed, that text is overwritten with tomorrow's SP.
            if (scoreAndDurationBean.getData().isSignInStatus()) {
                tv_check_in.setEnabled(false);
                tv_check_in.setText(scoreAndDurationBean.getData().getClaimedSP() + " SP claimed");
                tv_check_in.setBackgroundResource(R.drawable.bg_dark_grey_radius20);
                if (scoreAndDurationBean.getData().isAllClaimed()) {
                    tv_check_in.setText(scoreAndDurationBean.getData().getTomorrowSP() + " SP tmw.");
                }
            } else {
                // Not yet checked in: the button is re-enabled, so a refreshed response can switch
                // it back.
                tv_check_in.setEnabled(true);
                tv_check_in.setText("Check-in");
                tv_check_in.setBackgroundResource(R.drawable.bg_bnt_ffef8781);
            }

        }
    }

    @Override
    public void showSignInListBean(SignInListBean signInListBean) {
        // An empty or missing list leaves the previous adapter in place.
        if (signInListBean != null && signInListBean.getData() != null && signInListBean.getData().size() > 0) {
            for (int i = 0; i < signInListBean.getData().size(); i++) {
                // Items from index 3 on are flagged as later than today. With seven entries,
                // indices 3 to 6 are flagged and 0 to 2 are left as received. The flag is set on
                // the response's own list before the adapter gets it.
                if (i > 2) {
                    signInListBean.getData().get(i).setTodayAfter(true);
                }

            }
            // A new adapter is built on each response, replacing the old one rather than updating
            // it.
            CheckInAdapter checkInAdapter = new CheckInAdapter(R.layout.item_check_in, signInListBean.getData());
            rv_check_in.setAdapter(checkInAdapter);
        }
    }

    @Override
    public void showDailyMissions(DailyMissionsBean dailyMissionsBeans) {
        if (dailyMissionsBeans != null && dailyMissionsBeans.getData() != null) {
            // Like the check-in strip, each response installs a new adapter and a new pair of
            // listeners.
            MissionAdapter missionAdapter = new MissionAdapter(R.layout.item_mission_list, dailyMissionsBeans.getData());
            rv_daily_missions.setAdapter(missionAdapter);
            missionAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                switch (view.getId()) {
                    case R.id.tv_mission_operate:
                        // This handler checks only the login flag, unlike the buttons above, which
                        // also accept a cached user id.
                        if (spUtils.getBoolean("cache:is_login")) {
                            DailyMissionsBean.DailyMissionsItem item = (DailyMissionsBean.DailyMissionsItem) adapter.getItem(position);
                            if (item != null) {
                                // Only missions with completeStatus 0 react to a tap; any other
                                // status ignores it.
                                if (item.getCompleteStatus() == 0) {
                                    // Type 14 opens page 64 and records both an analytics event
                                    // and a statistic with code 18.
                                    if (item.getType() == 14) {
                                        FgtActivity.startActivity(getContext(), 64);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("Element", "InviteNewFriends_InviteBtn");
                                        FirebaseAnalytics.getInstance(MyApplication.getContext()).logEvent("fl_inviteNewFriends_invite", bundle);
                                        Map<String, Object> params = new HashMap<>();
                                        params.put("locationName", "invite new friends");
                                        params.put("positionNumber", 1);
                                        params.put("statisticsName", "invite new friends");
                                        params.put("statisticsNameNumeric", 18);
                                        params.put("title", "任务落地页-invite new friends");
                                        params.put("type", 2);
                                        params.put("remark", "灵羽邀请");
                                        ((PlumePresenter) mPresenter).locationStatistics(params);
                                    } else if (item.getType() == 5) {
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("type", 1);
                                        bundle.putInt("id", -1);
                                        // Type 5 opens page 49 with type 1 and id −1 in the
                                        // bundle.
                                        FgtActivity.startActivity(getContext(), 49, bundle);
                                    } else if (item.getType() == 13) {
                                        FgtActivity.startActivity(getContext(), 87);
                                    } else if (item.getType() == 16) {
                                        boolean[] isStart = {false};
                                        // Resets the counter so this tap gets its own three
                                        // retries if the check returns code 907.
                                        checkVideoAds = 0;
                                        // The ad service is absent: the reward check that follows
                                        // the ad is made at once.
                                        ((PlumePresenter) mPresenter).checkVideoAdRewards();
                                    } else {
                                        // Any other mission type posts MainRx(2) for the main
                                        // screen and closes this activity.
                                        RxBusTransport.getInstance().post(new MainRx(2));
                                        getActivity().finish();
                                    }
                                }
                            }
                        } else {
                            startIntent(LoginActivity.class);
                        }
                        break;
                }
            });
            missionAdapter.setOnClickListener(new MissionAdapter.OnClickListener() {
                @Override
                public void onClick() {
                    // The adapter's own click callback records only a statistic with code 19; it
                    // does not open any page.
                    Map<String, Object> params = new HashMap<>();
                    params.put("locationName", "invite new friends");
                    params.put("positionNumber", 1);
                    params.put("statisticsName", "invite new friends");
                    params.put("statisticsNameNumeric", 19);
                    params.put("title", "任务落地页-invite new friends");
                    params.put("type", 2);
                    params.put("remark", "VIP邀请");
                    ((PlumePresenter) mPresenter).locationStatistics(params);
                }
            });

        }
    }

    @Override
    public void signInSuccess(SignInSucBean signInSucBean) {
        if (signInSucBean != null && signInSucBean.getData() != null) {
            // The refresh event is posted and score and sign-in data are reloaded before any
            // dialog is chosen, so the screen updates underneath the dialog.
            RxBusTransport.getInstance().post(new RefreshCheckInStatusRx());
            // This local variable shadows the field but reads the same preferences file.
            SPUtils spUtils = SPUtils.getInstance(getContext(), "login_info");
            ((PlumePresenter) mPresenter).getScoreAndDuration(spUtils.getString("cache:token"));
            ((PlumePresenter) mPresenter).getSignInData(spUtils.getString("cache:token"));
            // Three outcomes. An activityStatus of 1 shows the activity dialog. Otherwise, five or
            // more days with box content shows the offline dialog, and anything else shows the
            // plain result dialog.
            if (signInSucBean.getData().getActivityStatus() == 1) {
                showCheckInResult(signInSucBean.getData());
            } else {
                if (signInSucBean.getData().getCheckInDays() >= 5 &&
                        !TextUtils.isEmpty(signInSucBean.getData().getSignDownloadMySpiritPlumeBoxContent())) {
                    showOfflineCheckInSuccess(signInSucBean.getData().getSignDownloadMySpiritPlumeBoxContent());
                } else {
                    Dialog dialog = DialogUtil.showCenterDialog(getActivity(), R.layout.custom_check_in_view);
                    // If the helper returns null, no dialog appears and the method ends silently.
                    if (dialog != null) {
                        TextView tv_check_in_day = dialog.findViewById(R.id.tv_check_in_day);
                        TextView tv_check_in_exp = dialog.findViewById(R.id.tv_check_in_exp);
                        TextView tv_check_in_sp = dialog.findViewById(R.id.tv_check_in_sp);
                        TextView tv_check_in_extra = dialog.findViewById(R.id.tv_check_in_extra);
                        // Picks "days" or "day", so a streak of 1 reads "for 1 day" and a streak
                        // of 3 reads "for 3 days".
                        if (signInSucBean.getData().getCheckInDays() > 1) {
                            tv_check_in_day.setText("Continuous check-in for " + signInSucBean.getData().getCheckInDays() + " days");
                        } else {
                            tv_check_in_day.setText("Continuous check-in for " + signInSucBean.getData().getCheckInDays() + " day");
                        }
                        tv_check_in_exp.setText("+" + signInSucBean.getData().getGrowValue());
                        tv_check_in_sp.setText("+" + signInSucBean.getData().getScore());
                        // The extra line appears only when box content exists. On this branch that
                        // happens only when the streak is under five days.
                        if (TextUtils.isEmpty(signInSucBean.getData().getSignDownloadMySpiritPlumeBoxContent())) {
                            tv_check_in_extra.setVisibility(View.GONE);
                        } else {
                            tv_check_in_extra.setVisibility(View.VISIBLE);
                            tv_check_in_extra.setText(signInSucBean.getData().getSignDownloadMySpiritPlumeBoxContent());
                        }
                        View tv_confirm = dialog.findViewById(R.id.tv_confirm);
                        tv_confirm.setOnClickListener(v -> {
                            dialog.dismiss();
                            // Confirming dismisses the dialog first, then opens the level dialog
                            // when a level above 0 is returned.
                            if (signInSucBean.getData().getLevel() > 0) {
                                DialogLevelActivity.startDialogActivity(getContext(), signInSucBean.getData().getLevel());
                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    public void scoreExpirePrompt(ScoreExpireBean scoreExpireBean) {
        if (scoreExpireBean != null && scoreExpireBean.getData() != null) {
            // The banner appears only for a positive expiring score; zero or less leaves it in its
            // layout state.
            if (scoreExpireBean.getData().getScore() > 0) {
                ll_score_expire.setVisibility(View.VISIBLE);
                tv_score_expire.setText(scoreExpireBean.getData().getMes());
                iv_score_expire.setOnClickListener(v -> ll_score_expire.setVisibility(View.GONE));
                // Hides the banner 15000 ms later even if the close icon was never tapped.
                ll_score_expire.postDelayed(() -> {
                    // The check skips the hide if the field has been cleared by the time the delay
                    // ends.
                    if (ll_score_expire != null) {
                        ll_score_expire.setVisibility(View.GONE);
                    }
                }, 15000);
            }
        }
    }

    @Override
    public void showCheckVideoAdRewards(BaseBean baseBean) {
        ((PlumePresenter) mPresenter).getDailyMissions(spUtils.getString("cache:token"));
        DialogDataBean dialogDataBean = new DialogDataBean();
        List<AlertDataItem> taskList = new ArrayList<>();
        AlertDataItem alertDataItem = new AlertDataItem();
        alertDataItem.setTaskName("View rewarded ads");
        // The dialog always reports a pass card of 1; the fields of baseBean are not read.
        alertDataItem.setPassCard(1);
        taskList.add(alertDataItem);
        dialogDataBean.setAlertData(taskList);
        DialogTaskActivity.startDialogActivity(getActivity(), dialogDataBean, 0);
    }

    private void showCheckInResult(SignInSucBean.SignInSucData signInSucData) {
        NiceDialog.init().setLayoutId(R.layout.inflate_dialog_singnin_activity)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView tv_singnin_title = (TextView) holder.getView(R.id.tv_singnin_title);
                        TextView tv_singnin_content = (TextView) holder.getView(R.id.tv_singnin_content);
                        RecyclerView rv_singnin = (RecyclerView) holder.getView(R.id.rv_singnin);
                        Button btn_singnin = (Button) holder.getView(R.id.btn_singnin);
                        tv_singnin_title.setText(signInSucData.getActivityBoxTitle());
                        tv_singnin_content.setText(signInSucData.getActivityBoxContent());
                        // The dialog's horizontal list shows the dates returned in the check-in
                        // response.
                        SingninActivityAdapter singninActivityAdapter = new SingninActivityAdapter(R.layout.item_singnin_activity, signInSucData.getDateList());
                        LinearLayoutManager layoutManager = new LinearLayoutManager(PlumeFragment.this.getContext(), RecyclerView.HORIZONTAL, false);
                        rv_singnin.setLayoutManager(layoutManager);
                        rv_singnin.setAdapter(singninActivityAdapter);
                        btn_singnin.setOnClickListener(v -> dialog.dismiss());
                    }
                })
                .setWidth(UIUtil.getScreenWidth(MyApplication.getContext()) - 100)
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_center_menu)
                .setPosition(Gravity.CENTER)
                .setOutCancel(false)
                .show(getFragmentManager());
        SPUtils spUtils = SPUtils.getInstance(getContext(), "login_info");
        // Adds twice the returned score to the cached total. A score of 5 on a cached 100 stores
        // 110.
        spUtils.put("cache:user_score", spUtils.getInt("cache:user_score") + (signInSucData.getScore() * 2));
        // A second refresh event is posted here, after the one already sent by signInSuccess.
        RxBusTransport.getInstance().post(new RefreshCheckInStatusRx());
    }

    private void showOfflineCheckInSuccess(String msg) {
        NiceDialog.init().setLayoutId(R.layout.inflate_dialog_offline_check_in_success)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {

                        TextView tv_intro = (TextView) holder.getView(R.id.tv_intro);
                        TextView tv_confirm = (TextView) holder.getView(R.id.tv_confirm);
                        ImageView iv_close = (ImageView) holder.getView(R.id.iv_close);
                        // Shows the server's message, with both the close icon and the OK button
                        // only dismissing the dialog.
                        tv_intro.setText(msg);
                        iv_close.setOnClickListener(v -> dialog.dismiss());
                        tv_confirm.setText("OK");
                        tv_confirm.setOnClickListener(v -> dialog.dismiss());
                    }
                })
                .setWidth(UIUtil.getScreenWidth(getContext()))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.CENTER)
                .show(getFragmentManager());
    }

}

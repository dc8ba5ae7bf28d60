package com.welsafen.android.Rainbow_novel.view.frgment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.selvenor.base.MvpPresenter;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.UnreadMessageBean;
import com.welsafen.android.Rainbow_novel.bean.UserInfoBean;
import com.welsafen.android.Rainbow_novel.presenter.NotificationsPresenter;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.TitleBuilder;
import com.welsafen.android.Rainbow_novel.view.iview.NotificationsToMeView;

/**
 * 通知
 * Two tabs over child pages: system notices (SystemFragment) and the replies to the user's
 * feedback (ServiceFragment). A dot marks a tab with unread items; the counts are fetched again on
 * every return. SystemFragment marks its notices read by itself when it resumes.
 */
public class NotificationsFragment extends MySupportFragment implements NotificationsToMeView {

    private static final int TAB_SYSTEM = 0;
    private static final int TAB_FEEDBACK = 1;

    TextView tv_tab_system;
    TextView tv_tab_feedback;
    View v_system_dot;
    View v_feedback_dot;

    private SystemFragment systemFragment;
    private ServiceFragment serviceFragment;
    private int currentTab = TAB_SYSTEM;

    @Override
    protected int getLayout() {
        return R.layout.fragment_notifications;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return createNotificationsPresenter();
    }

    protected NotificationsPresenter createNotificationsPresenter() {
        return new NotificationsPresenter();
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(view)
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("Notifications")
                .setTitleLineVisible(true)
                .build();
        tv_tab_system = view.findViewById(R.id.tv_tab_system);
        tv_tab_feedback = view.findViewById(R.id.tv_tab_feedback);
        v_system_dot = view.findViewById(R.id.v_system_dot);
        v_feedback_dot = view.findViewById(R.id.v_feedback_dot);

        // After a re-creation the child fragments are restored by the fragment manager and only
        // looked up again.
        systemFragment = (SystemFragment) findChildFragment(SystemFragment.class);
        serviceFragment = (ServiceFragment) findChildFragment(ServiceFragment.class);
        if (systemFragment == null || serviceFragment == null) {
            systemFragment = new SystemFragment();
            serviceFragment = new ServiceFragment();
            loadMultipleRootFragment(R.id.fl_notifications, TAB_SYSTEM, systemFragment, serviceFragment);
        }
        view.findViewById(R.id.ll_tab_system).setOnClickListener(v -> selectTab(TAB_SYSTEM));
        view.findViewById(R.id.ll_tab_feedback).setOnClickListener(v -> selectTab(TAB_FEEDBACK));
        showTabState();
    }

    @Override
    protected void initData() {

    }

    private void selectTab(int tab) {
        if (tab == currentTab) {
            return;
        }
        if (tab == TAB_SYSTEM) {
            showHideFragment(systemFragment, serviceFragment);
            v_system_dot.setVisibility(View.GONE);
        } else {
            showHideFragment(serviceFragment, systemFragment);
            v_feedback_dot.setVisibility(View.GONE);
        }
        currentTab = tab;
        showTabState();
    }

    private void showTabState() {
        setTabStyle(tv_tab_system, currentTab == TAB_SYSTEM);
        setTabStyle(tv_tab_feedback, currentTab == TAB_FEEDBACK);
    }

    private void setTabStyle(TextView tab, boolean selected) {
        tab.setTextColor(selected ? Color.parseColor("#222222") : Color.parseColor("#999999"));
        tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((NotificationsPresenter) presenter).getUnRead();
    }

    /**
     * The tab on screen shows no dot: its page is being read.
     */
    @Override
    public void showUnRead(UnreadMessageBean unreadMessageBean) {
        UnreadMessageBean.DataDTO data = unreadMessageBean.getData();
        if (data == null) {
            return;
        }
        v_system_dot.setVisibility(currentTab != TAB_SYSTEM && data.getSysMessages() > 0 ? View.VISIBLE : View.GONE);
        v_feedback_dot.setVisibility(currentTab != TAB_FEEDBACK && data.getFeedback() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The user is not requested by this screen.
     */
    @Override
    public void getUser(UserInfoBean userInfoBean) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void getDataErr(String msg, Object data) {

    }

    @Override
    public void showNetDialog() {

    }

    @Override
    public void hideNetDialog() {

    }
}

/*
 * Shows the user's SP balance above two record lists. initView builds the title, the top-up button
 * and a pager of two RecordListFragment pages joined to the tab bar. initData then picks the first
 * page, loads the balance with the cached token and subscribes to the event bus. showSpRecordBean
 * writes the balance and the expiry note into the header. The bus subscription is tied to this
 * fragment and dropped in onDestroy.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.SpDetailBean;
import com.welsafen.android.Rainbow_novel.bean.rxbus.RefreshScoreRx;
import com.welsafen.android.Rainbow_novel.presenter.SpRecordPresenter;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.TitleBuilder;
import com.welsafen.android.Rainbow_novel.view.FgtActivity;
import com.welsafen.android.Rainbow_novel.view.adapter.Fragment_Tab_Adapter;
import com.welsafen.android.Rainbow_novel.view.iview.ISpRecordView;

import java.util.ArrayList;
import java.util.List;

/**
 * My SP: the balance (SP and time-limited SP, with a note on SP about to expire) above two pages
 * of records, SP earned (record type 1) and SP spent (record type 2). The "type" argument (1 or 2)
 * picks the page shown first. A purchase (RefreshScoreRx type 4) reloads the balance; the record
 * pages reload themselves.
 */
public class SpRecordFragment extends MySupportFragment implements ISpRecordView {

    private TextView tv_my_sp;
    private TextView tv_time_sp;
    private TextView tv_sp_tips;
    private TabLayout tl_sp_record;
    private ViewPager vp_sp_record;

    /**
     * Assigned in initData before the bus subscription, whose callback reads the token through it.
     */
    private SPUtils spUtils;

    @Override
    protected MvpPresenter createPresenter() {
        return createSpRecordPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_sp_record;
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(view).setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("My SP")
                .setTitleLineVisible(true).build();
        tv_my_sp = view.findViewById(R.id.tv_my_sp);
        tv_time_sp = view.findViewById(R.id.tv_time_sp);
        tv_sp_tips = view.findViewById(R.id.tv_sp_tips);
        tl_sp_record = view.findViewById(R.id.tl_sp_record);
        vp_sp_record = view.findViewById(R.id.vp_sp_record);
        // The top-up button opens FgtActivity with page 52.
        view.findViewById(R.id.tv_sp_top_up).setOnClickListener(v -> FgtActivity.startActivity(getContext(), 52));

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(RecordListFragment.getInstance(1));
        fragments.add(RecordListFragment.getInstance(2));
        // The pages are children of this fragment, so they go with it.
        vp_sp_record.setAdapter(new Fragment_Tab_Adapter(getChildFragmentManager(), fragments));
        // The tab titles are set after this call because setting up with the pager rebuilds the
        // tabs from the adapter.
        tl_sp_record.setupWithViewPager(vp_sp_record);
        tl_sp_record.getTabAt(0).setText("Earned");
        tl_sp_record.getTabAt(1).setText("Spent");
    }

    @Override
    protected void initData() {
        // Type 2 opens the spent page; no argument, 1 or any other value the earned page.
        int type = getArguments() != null ? getArguments().getInt("type", 1) : 1;
        vp_sp_record.setCurrentItem(type == 2 ? 1 : 0);

        spUtils = SPUtils.getInstance(getContext(), "login_info");
        ((SpRecordPresenter) mPresenter).getMySpDetail(spUtils.getString("cache:token"));

        // Keyed on this fragment so onDestroy can remove it; the empty second handler takes any
        // error from the bus and does nothing with it.
        RxBusTransport.getInstance().subscribe(this, RefreshScoreRx.class, refreshScoreRx -> {
            // Other event types are ignored, and the null check skips the reload when there is no
            // presenter.
            if (refreshScoreRx.type == 4 && mPresenter != null) {
                ((SpRecordPresenter) mPresenter).getMySpDetail(spUtils.getString("cache:token"));
            }
        }, throwable -> {
        });
    }

    @Override
    public void showSpRecordBean(SpDetailBean mBean) {
        SpDetailBean.DataBean data = mBean.getData();
        // Without data the header keeps its previous values and the note keeps its visibility.
        if (data == null) {
            return;
        }
        // For example, getMySP of 120 shows "120", and a time-limited value of 15 reads
        // "Time-limited SP: 15".
        tv_my_sp.setText(String.valueOf(data.getMySP()));
        tv_time_sp.setText("Time-limited SP: " + data.getTimeSP());
        // The note shows only when the server asks for it and says how much expires when.
        if (data.isTips() && data.getTipDetail() != null) {
            // For example, 30 SP and 3 days give "30 SP will expire in 3 days."
            tv_sp_tips.setText(data.getTipDetail().getSP() + " SP will expire in " + data.getTipDetail().getDay() + " days.");
            tv_sp_tips.setVisibility(View.VISIBLE);
        } else {
            // GONE also removes the note's space, so the header closes up.
            tv_sp_tips.setVisibility(View.GONE);
        }
    }

    /**
     * Subclasses can override this to supply another presenter.
     */
    protected SpRecordPresenter createSpRecordPresenter() {
        return new SpRecordPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the subscription made in initData, so later refresh events no longer reach this
        // fragment.
        RxBusTransport.getInstance().unSubscribe(this);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(getContext(), msg);
    }

    @Override
    public void getDataErr(String msg, Object data) {

    }

    @Override
    public void showNetDialog() {
        // Both dialog callbacks use the base fragment's network dialog.
        showNetWorkDialog();
    }

    @Override
    public void hideNetDialog() {
        hideNetWorkDialog();
    }
}

/*
 * Builds one page per ranking type from the server's reply, with a row of time filters above the
 * pages. The chosen time value is the only state the pages share with this screen: it is kept in
 * the store opened in initData. A filter tap saves the new value and then calls refreshData on
 * each page whose view exists. getRankingTypes saves the first time value before it creates the
 * pages, so the pages find a value when they load.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.RankingListBean;
import com.welsafen.android.Rainbow_novel.bean.RankingTypesBean;
import com.welsafen.android.Rainbow_novel.presenter.RankingPresenter;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.TitleBuilder;
import com.welsafen.android.Rainbow_novel.view.FgtActivity;
import com.welsafen.android.Rainbow_novel.view.adapter.FilterConditionAdapter;
import com.welsafen.android.Rainbow_novel.view.adapter.Fragment_Tab_Adapter;
import com.welsafen.android.Rainbow_novel.view.iview.IRankingView;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜:每种榜单(rankingType)一页 RankingListFragment,上方选时间段(rankingTimeType)。
 * 选中的时间段写进 SP "ranking_time" 的 "key",各页按它请求,总榜("ALLTIME")不显示名次变化。
 */
public class RankingFragment extends MySupportFragment implements IRankingView {

    private static final String RANKING_TIME = "ranking_time";
    private static final String RANKING_TIME_KEY = "key";

    private TabLayout tl_ranking_type;
    private RecyclerView rv_ranking_time;
    private ViewPager vp_ranking;

    private SPUtils spUtils;
    private FilterConditionAdapter mTimeAdapter;
    /**
     * Time values by filter position, in the same order as the names given to mTimeAdapter, so the
     * position of a tap indexes both.
     */
    private final List<String> mTimeValues = new ArrayList<>();
    /**
     * The current pages, kept so a time tap can reach each one; getRankingTypes clears and
     * rebuilds this list.
     */
    private final List<RankingListFragment> mPages = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.fragment_ranking;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return createRankingPresenter();
    }

    protected RankingPresenter createRankingPresenter() {
        return new RankingPresenter();
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(view)
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleText(getString(R.string.ranking_title))
                .setTitleLineVisible(true)
                // The gift and vote rankings sit beside the book rankings.
                .setRightText(getString(R.string.ranking_gift_vote))
                .setRightOnClickListener(v -> FgtActivity.startActivity(getContext(), 55))
                .build();

        tl_ranking_type = view.findViewById(R.id.tl_ranking_type);
        rv_ranking_time = view.findViewById(R.id.rv_ranking_time);
        vp_ranking = view.findViewById(R.id.vp_ranking);

        mTimeAdapter = new FilterConditionAdapter(new ArrayList<>());
        rv_ranking_time.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_ranking_time.setAdapter(mTimeAdapter);
        mTimeAdapter.setOnItemClickListener((adapter, v, position) -> {
            // The value is saved before refreshData is called on the pages, which relies on it.
            mTimeAdapter.setSelectPosition(position);
            String timeType = mTimeValues.get(position);
            // The pages read the time type back from here when their lists arrive.
            spUtils.put(RANKING_TIME_KEY, timeType);
            for (RankingListFragment page : mPages) {
                // A page whose view has not been created yet is skipped.
                if (page.getView() != null) {
                    page.refreshData(timeType);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The store must be open before the reply arrives. Asking with 0 leaves the pager on its
        // first page.
        spUtils = SPUtils.getInstance(getContext(), RANKING_TIME);
        ((RankingPresenter) presenter).getRankingTypes(0);
    }

    @Override
    public void getRankingTypes(RankingTypesBean rankingTypesBean, int rankStatus) {
        RankingTypesBean.DataBean data = rankingTypesBean.getData();
        // Without ranking types nothing is built, and the time types in the same reply are ignored
        // as well.
        if (data == null || data.getRankingTypes() == null || data.getRankingTypes().isEmpty()) {
            return;
        }
        // Time types: the first one is selected and saved before any page asks for its list.
        List<String> timeNames = new ArrayList<>();
        mTimeValues.clear();
        if (data.getRankingTimeTypes() != null) {
            for (RankingTypesBean.RankingTypeBean timeType : data.getRankingTimeTypes()) {
                timeNames.add(timeType.getName());
                mTimeValues.add(timeType.getValue());
            }
        }
        mTimeAdapter.setNewData(timeNames);
        mTimeAdapter.setSelectPosition(0);
        rv_ranking_time.setVisibility(timeNames.isEmpty() ? View.GONE : View.VISIBLE);
        // With no time types an empty value is saved, replacing any earlier one.
        spUtils.put(RANKING_TIME_KEY, mTimeValues.isEmpty() ? "" : mTimeValues.get(0));

        List<Fragment> fragments = new ArrayList<>();
        // Old pages and tabs are cleared first, so a later reply builds a fresh set of pages and
        // tabs.
        mPages.clear();
        tl_ranking_type.removeAllTabs();
        for (RankingTypesBean.RankingTypeBean rankingType : data.getRankingTypes()) {
            RankingListFragment page = RankingListFragment.getInstance(rankingType.getValue());
            mPages.add(page);
            fragments.add(page);
            tl_ranking_type.addTab(tl_ranking_type.newTab().setText(rankingType.getName()));
        }
        // Every page stays built, so a time change reaches all of them.
        vp_ranking.setOffscreenPageLimit(fragments.size());
        vp_ranking.setAdapter(new Fragment_Tab_Adapter(getChildFragmentManager(), fragments));
        // These two listeners keep tab and page in step both ways: swiping selects the tab, and
        // tapping a tab moves the pager.
        vp_ranking.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tl_ranking_type));
        tl_ranking_type.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vp_ranking));
        // Only 1 up to one below the page count moves the pager; with 4 types, 3 opens the fourth
        // page, and 0 or 4 stays on the first.
        if (rankStatus > 0 && rankStatus < fragments.size()) {
            vp_ranking.setCurrentItem(rankStatus);
        }
    }

    @Override
    public void getRankingList(RankingListBean rankingListBean) {
        // Each page asks for and shows its own list.
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(MyApplication.getContext(), msg);
    }

    /**
     * Errors are ignored here, and nothing on screen changes.
     */
    @Override
    public void getDataErr(String msg, Object data) {

    }

    @Override
    public void showNetDialog() {
        showNetWorkDialog();
    }

    @Override
    public void hideNetDialog() {
        hideNetWorkDialog();
    }
}

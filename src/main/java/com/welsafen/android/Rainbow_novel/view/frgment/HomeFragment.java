/*
 * Builds the home screen: it shows a cached home feed right away, then asks HomePresenter for
 * fresh data and rebuilds a sectioned RecyclerView list from the answer. Each response arrives in
 * showHomeIndex, which stores it as the new cache, clears the shared section list and refills it
 * through showHomeIndex1, 2 and 3, then notifies the adapter once. Reloads all go through
 * loadData, triggered by pull-to-refresh, the retry button and login, logout or refresh events
 * from the bus. The title bar fades in as the scroll view moves, and getDataErr swaps in the empty
 * layout only when no cache exists.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.NetworkUtils;
import com.selvenor.tool.UIUtil;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.GuideRmdTagBean;
import com.welsafen.android.Rainbow_novel.bean.HomeActivityItem;
import com.welsafen.android.Rainbow_novel.bean.HomeIndexBean;
import com.welsafen.android.Rainbow_novel.bean.HomeIndexBean1;
import com.welsafen.android.Rainbow_novel.bean.HomeIndexBean2;
import com.welsafen.android.Rainbow_novel.bean.HomeIndexBean3;
import com.welsafen.android.Rainbow_novel.bean.HomeTypeBean;
import com.welsafen.android.Rainbow_novel.bean.rxbus.LoginSucRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.RefreshHomeRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.UserLoginOutRx;
import com.welsafen.android.Rainbow_novel.constants.AppConfig;
import com.welsafen.android.Rainbow_novel.presenter.HomePresenter;
import com.welsafen.android.Rainbow_novel.util.GsonUtil;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.view.FgtActivity;
import com.welsafen.android.Rainbow_novel.view.WebActivity;
import com.welsafen.android.Rainbow_novel.view.adapter.HomeTypeAdapter;
import com.welsafen.android.Rainbow_novel.view.iview.IHomeView;
import com.welsafen.android.Rainbow_novel.view.object.ImpDBHelper;
import com.welsafen.android.Rainbow_novel.widget.ObservableScrollView;
import com.welsafen.android.Rainbow_novel.widget.SwipeRefreshLayoutCompat;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends MySupportFragment implements IHomeView {

    @BindView(R.id.cl_home_title)
    ConstraintLayout cl_home_title;
    @BindView(R.id.rv_home_list)
    RecyclerView rv_home_list;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayoutCompat swipe_refresh;
    @BindView(R.id.home_empty)
    View home_empty;
    @BindView(R.id.sv_home)
    ObservableScrollView sv_home;
    @BindView(R.id.iv_home_loading)
    ImageView iv_home_loading;

    /**
     * Built once in initView around homeTypeItems. It must exist before showHomeIndex runs,
     * because that method calls notifyDataSetChanged on it.
     */
    private HomeTypeAdapter mAdapter;
    /**
     * This same list instance is handed to the adapter. Sections are cleared and added in place
     * and the field is never reassigned, since a new list would leave the adapter showing the old
     * one.
     */
    List<HomeTypeBean> homeTypeItems = new ArrayList<>();
    /**
     * Assigned in initData before the cached feed is shown, so loadData and the VIP check in
     * showHomeIndex1 find it set.
     */
    private SPUtils mSpUtils;

    @Override
    protected MvpPresenter createPresenter() {
        return createHomePresenter();
    }

    @Override
    protected void initView(View view) {
        initSwipeRefreshLayout(swipe_refresh);

        //top bar色块alpha随滑动变
        int scrollY = (int) (UIUtil.getScreenWidth(getContext()) * 2f / 3);
        // The fade distance is two thirds of the screen width. On a 1080 px wide screen it is 720,
        // so a scroll of 360 gives alpha 0.5 and anything past 720 holds alpha at 1. A negative
        // scroll position matches neither branch and leaves the alpha as it was.
        sv_home.setScrollViewListener((v, x, y, oldx, oldy) -> {
            if (sv_home.getScrollY() >= 0 && (sv_home.getScrollY()) <= scrollY) {
                float dec = (sv_home.getScrollY()) * 1.0f / scrollY;
                cl_home_title.setAlpha(dec);
            } else if (sv_home.getScrollY() > scrollY) {
                cl_home_title.setAlpha(1f);
            }
        });

        mAdapter = new HomeTypeAdapter(homeTypeItems);
        rv_home_list.setHasFixedSize(true);
        // Nested scrolling is off so the list does not scroll on its own inside the
        // ObservableScrollView, whose scroll position feeds the title fade.
        rv_home_list.setNestedScrollingEnabled(false);
        rv_home_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_home_list.setAdapter(mAdapter);
    }

    /**
     * Reports the home screen to Firebase Analytics each time the fragment becomes visible, not
     * only when it is first created.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        //谷歌分析
        FirebaseAnalytics.getInstance(getContext()).setCurrentScreen(getActivity(), "主页", "HomePage");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData() {
        mSpUtils = SPUtils.getInstance(MyApplication.getContext());

        //当第一次加载的时候可以判断一下，是否有缓存，如果有的话就先加载缓存的数据
        HomeIndexBean cacheData = (HomeIndexBean) new ImpDBHelper().getCacheData("home_feed_card.obj", HomeIndexBean.class);
        // A feed cached earlier is drawn before the network call so the screen is not blank. Note
        // that showHomeIndex also writes this same object back to the cache.
        if (cacheData != null) {
            showHomeIndex(cacheData);
        }

        // Fresh data is fetched even when the cache was shown, and its answer replaces the cached
        // sections.
        loadData();

        if (swipe_refresh != null) {
            //刷新
            swipe_refresh.setOnRefreshListener(() -> {
                // Without a network no request is sent, so the spinner is stopped here because no
                // callback would clear it.
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    loadData();
                } else {
                    swipe_refresh.setRefreshing(false);
                }
            });
        }

        //登录刷新，退出刷新
        RxBusTransport.getInstance().subscribe(this, LoginSucRx.class, loginSuc -> {
            // Each of the three bus events (login, home refresh, logout) runs the same full
            // reload. Their error callbacks are empty, so bus errors are dropped.
            loadData();
        }, throwable -> {
        });
        RxBusTransport.getInstance().subscribe(this, RefreshHomeRx.class, refresh -> {
            loadData();
        }, throwable -> {
        });
        //退出登录
        RxBusTransport.getInstance().subscribe(this, UserLoginOutRx.class, loginOutRx -> {
            loadData();
        }, throwable -> {
        });
    }

    /**
     * Asks the presenter for the home feed, passing a tag id only when the application's
     * recommended-books flag is set and the guide selection saved under "cache:guide_select_data"
     * parses into a non-null DataBean. In every other case the id is null.
     */
    private void loadData() {
        //查询是否是推荐的书籍
        Integer id;
        if (MyApplication.getContext().isBackRmdBooks()) {
            GuideRmdTagBean.DataBean dataBean = GsonUtil.GsonToBean(mSpUtils.getString("cache:guide_select_data"), GuideRmdTagBean.DataBean.class);
            if (dataBean != null) {
                id = dataBean.getId();
            } else {
                id = null;
            }
        } else {
            id = null;
        }
        ((HomePresenter) presenter).getHomeIndex(id);
    }

    /**
     * Because this method is protected, a subclass can override it. loadData casts presenter to
     * HomePresenter, so any replacement must still be one.
     */
    protected HomePresenter createHomePresenter() {
        return new HomePresenter();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * The retry button reloads the feed. The filter and search icons open FgtActivity with 8 and
     * 54 respectively.
     */
    @OnClick({R.id.iv_filter, R.id.back_last_page_tv, R.id.iv_home_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_last_page_tv:
                //主页无网络
                loadData();
                break;
            case R.id.iv_filter:
                FgtActivity.startActivity(getContext(), 8);
                break;
            case R.id.iv_home_search:
                FgtActivity.startActivity(getContext(), 54);
                break;
        }
    }

    /**
     * Stops the refresh spinner, then checks the cache. If a feed was stored before, the sections
     * already shown stay on screen. Only when there is no cache does it hide the loading image and
     * show the empty layout.
     */
    @Override
    public void getDataErr(String msg, Object tag) {
        swipe_refresh.setRefreshing(false);
        /*
         * 没有缓存时改成无网布局
         * */
        if (new ImpDBHelper().getCacheData("home_feed_card.obj", Object.class) == null) {
            iv_home_loading.setVisibility(View.GONE);
            home_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showToast(String str) {

    }

    @Override
    public void showNetDialog() {

    }

    @Override
    public void hideNetDialog() {

    }


    /**
     * Appends the first group of sections to homeTypeItems without clearing it, in a fixed order
     * that becomes their order in the list: codes 1, 16, 13, 14, 12, 15, 2, 3, 4. Sections built
     * from lists are added only when non-empty, while the VIP free entry and the VIP banner only
     * need to be non-null.
     */
    public void showHomeIndex1(HomeIndexBean1 homeIndexBean1) {
        if (homeIndexBean1 == null || homeIndexBean1.getData() == null) return;
        //推荐
        if (homeIndexBean1.getData().getRecommended() != null && homeIndexBean1.getData().getRecommended().size() > 0) {
            HomeTypeBean success = new HomeTypeBean(homeIndexBean1.getData().getRecommended(), 1);
            homeTypeItems.add(success);
        }
        //VIP免费
        if (homeIndexBean1.getData().getNovelVipFree() != null) {
            // The "isOneFreeVip" flag is stored before the web page opens, so the page opens only
            // while the flag is unset: the first time a feed with VIP free data is shown, whether
            // from the network or the cache. The check is skipped if mSpUtils is still null.
            if (mSpUtils != null && !mSpUtils.getBoolean("isOneFreeVip")) {
                mSpUtils.put("isOneFreeVip", true);
                //打开裂变页面
                WebActivity.startActivity(getContext(), AppConfig.getUserFissionH5ApiAddress() + "/userFissionVipbooklist");
            }
            HomeTypeBean success = new HomeTypeBean(homeIndexBean1.getData().getNovelVipFree(), 16);
            homeTypeItems.add(success);
        }
        //新用户推荐
        HomeIndexBean1.SpikeInTime spikeInTime1 = homeIndexBean1.getData().getNewUserRecommendation();
        if (spikeInTime1 != null && spikeInTime1.getNovels() != null && spikeInTime1.getNovels().size() > 0) {
            HomeTypeBean success = new HomeTypeBean(spikeInTime1, 13);
            homeTypeItems.add(success);
        }
        //限时免费
        HomeIndexBean1.LimitedTimeFreeNovel limitedTimeFreeNovel = homeIndexBean1.getData().getLimitedTimeFreeNovel();
        if (limitedTimeFreeNovel != null && limitedTimeFreeNovel.getNovelTOS() != null && limitedTimeFreeNovel.getNovelTOS().size() > 0) {
            HomeTypeBean success = new HomeTypeBean(limitedTimeFreeNovel, 14);
            homeTypeItems.add(success);
        }
        //限时秒杀
        HomeIndexBean1.SpikeInTime spikeInTime = homeIndexBean1.getData().getSpikeInTime();
        if (spikeInTime != null && spikeInTime.getNovels() != null && spikeInTime.getNovels().size() > 0) {
            HomeTypeBean success = new HomeTypeBean(spikeInTime, 12);
            homeTypeItems.add(success);
        }
        //VIP banner
        HomeActivityItem vipBanner = homeIndexBean1.getData().getVipBanner();
        if (vipBanner != null) {
            HomeTypeBean success = new HomeTypeBean(vipBanner, 15);
            homeTypeItems.add(success);
        }
        //人气榜
        if (homeIndexBean1.getData().getPopular() != null && homeIndexBean1.getData().getPopular().size() > 0) {
            HomeTypeBean success = new HomeTypeBean(homeIndexBean1.getData().getPopular(), 2);
            homeTypeItems.add(success);
        }

        //banner活动
        if (homeIndexBean1.getData().getAppBanner() != null && homeIndexBean1.getData().getAppBanner().size() > 0) {
            HomeTypeBean success = new HomeTypeBean(homeIndexBean1.getData().getAppBanner(), 3);
            homeTypeItems.add(success);
        }

        //漫画推荐
        if (homeIndexBean1.getData().getComicsRecommends() != null && homeIndexBean1.getData().getComicsRecommends().size() > 0) {
            HomeTypeBean success = new HomeTypeBean(homeIndexBean1.getData().getComicsRecommends(), 4);
            homeTypeItems.add(success);
        }

    }

    /**
     * Appends codes 5, 6, 7 and 8 after the first group. The translator recruitment entry is added
     * whenever it is non-null, the others only when non-empty.
     */
    public void showHomeIndex2(HomeIndexBean2 homeIndexBean2) {
        if (homeIndexBean2 == null || homeIndexBean2.getData() == null) return;
        //新连载
        if (homeIndexBean2.getData().getNewOngoingRelease() != null && homeIndexBean2.getData().getNewOngoingRelease().size() > 0) {
            HomeTypeBean success = new HomeTypeBean(homeIndexBean2.getData().getNewOngoingRelease(), 5);
            homeTypeItems.add(success);
        }

        //女生力荐
        if (homeIndexBean2.getData().getLadiesPick() != null && homeIndexBean2.getData().getLadiesPick().size() > 0) {
            HomeTypeBean success = new HomeTypeBean(homeIndexBean2.getData().getLadiesPick(), 6);
            homeTypeItems.add(success);
        }
        //recruitTranslators 译者招募
        if (homeIndexBean2.getData().getRecruitTranslators() != null) {
            HomeTypeBean success = new HomeTypeBean(homeIndexBean2.getData().getRecruitTranslators(), 7);
            homeTypeItems.add(success);
        }
        //主编推荐
        if (homeIndexBean2.getData().getEditorchoice() != null && homeIndexBean2.getData().getEditorchoice().size() > 0) {
            HomeTypeBean success = new HomeTypeBean(homeIndexBean2.getData().getEditorchoice(), 8);
            homeTypeItems.add(success);
        }

    }

    /**
     * Appends the last group, codes 9, 10 and 11, where the topic entry only needs to be non-null.
     * As in the other two, a null bean or null data returns early and leaves the list untouched.
     */
    public void showHomeIndex3(HomeIndexBean3 homeIndexBean3) {
        if (homeIndexBean3 == null || homeIndexBean3.getData() == null) return;
        //热门标签---
        if (homeIndexBean3.getData().getPopularTags() != null && homeIndexBean3.getData().getPopularTags().size() > 0) {
            HomeTypeBean success = new HomeTypeBean(homeIndexBean3.getData().getPopularTags(), 9);
            homeTypeItems.add(success);
        }
        //latestUpdates 新热更新
        if (homeIndexBean3.getData().getLatestUpdates() != null && homeIndexBean3.getData().getLatestUpdates().size() > 0) {
            HomeTypeBean success = new HomeTypeBean(homeIndexBean3.getData().getLatestUpdates(), 10);
            homeTypeItems.add(success);
        }
        //topic 专题
        if (homeIndexBean3.getData().getTopicTO() != null) {
            HomeTypeBean success = new HomeTypeBean(homeIndexBean3.getData().getTopicTO(), 11);
            homeTypeItems.add(success);
        }
    }


    /**
     * Handles both cached and network feeds. A null bean changes nothing, so the spinner and
     * loading image stay as they were. Otherwise the bean is cached first, and the list is cleared
     * so a reload does not duplicate sections. The three parts are then appended in order 1, 2, 3,
     * and a single notifyDataSetChanged redraws the whole list.
     */
    @Override
    public void showHomeIndex(HomeIndexBean bean) {
        if (bean != null) {
            //保存homeindex
            ImpDBHelper impDBHelper = new ImpDBHelper();
            impDBHelper.insertOrUpdateCacheData("home_feed_card.obj", bean);

            iv_home_loading.setVisibility(View.GONE);
            home_empty.setVisibility(View.GONE);
            homeTypeItems.clear();
            swipe_refresh.setRefreshing(false);
            HomeIndexBean1 homeIndexBean1 = bean.getHomeIndexBean1();
            HomeIndexBean2 homeIndexBean2 = bean.getHomeIndexBean2();
            HomeIndexBean3 homeIndexBean3 = bean.getHomeIndexBean3();
            if (homeIndexBean1 != null) {
                showHomeIndex1(homeIndexBean1);
            }
            if (homeIndexBean2 != null) {
                showHomeIndex2(homeIndexBean2);
            }
            if (homeIndexBean3 != null) {
                showHomeIndex3(homeIndexBean3);
            }
            mAdapter.notifyDataSetChanged();
        }
    }
}

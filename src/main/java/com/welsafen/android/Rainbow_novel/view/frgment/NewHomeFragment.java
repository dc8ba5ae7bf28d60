/*
 * Builds the home screen list, which is loaded on start and again on each pull-to-refresh, login,
 * logout or refresh-home bus event. Each load asks the presenter for the head banner and the
 * module layout, then turns the module data into typed rows for NewHomeTypeAdapter. The layout
 * arrives as a list of lists kept in mListTotal. mNewHomeModuleIndex steps through it on each
 * load-more, and once it passes the end, load-more switches to paged daily-update requests counted
 * by mPageNum. The presenter callbacks close the refresh and load-more spinners and edit
 * mNewHomeList, which was handed to the adapter and is redrawn with notifyDataSetChanged.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.NetworkUtils;
import com.selvenor.tool.ToastUtil;
import com.selvenor.tool.UIUtil;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.bean.GetNewHomeModuleBean;
import com.welsafen.android.Rainbow_novel.bean.NewHomeDailyUpdatesBean;
import com.welsafen.android.Rainbow_novel.bean.NewHomeHeadBannerBean;
import com.welsafen.android.Rainbow_novel.bean.NewHomeModuleDataBean;
import com.welsafen.android.Rainbow_novel.bean.NewHomeTypeBean;
import com.welsafen.android.Rainbow_novel.bean.rxbus.LoginSucRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.ReceiveRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.RefreshHomeRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.UserLoginOutRx;
import com.welsafen.android.Rainbow_novel.presenter.NewHomePresenter;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.view.FgtActivity;
import com.welsafen.android.Rainbow_novel.view.adapter.NewHomeTypeAdapter;
import com.welsafen.android.Rainbow_novel.view.iview.INewHomeView;
import com.welsafen.android.Rainbow_novel.widget.ObservableScrollView;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * @FileName: com.welsafen.android.Rainbow_novel.view.frgment.NewHomeFragment.java
 * @Description: 新版首页
 */
public class NewHomeFragment extends MySupportFragment implements INewHomeView {
    @BindView(R.id.cl_home_title)
    ConstraintLayout cl_home_title;
    @BindView(R.id.rv_home_list)
    RecyclerView rv_home_list;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipe_refresh;
    @BindView(R.id.home_empty)
    View home_empty;
    /**
     * Scroll container whose vertical offset drives the title bar's alpha in initView.
     */
    @BindView(R.id.sv_home)
    ObservableScrollView sv_home;
    /**
     * Loading image shown until the first module data arrives, or until an error arrives while no
     * rows exist.
     */
    @BindView(R.id.iv_home_loading)
    ImageView iv_home_loading;
    /**
     * Rows given to the adapter; rebuilt on each changed module-data response and appended to by
     * each non-empty daily-update page.
     */
    private List<NewHomeTypeBean> mNewHomeList = new ArrayList<>();
    /**
     * Flat list of moduleId/name maps taken from every entry of mListTotal, sent to the presenter
     * in one module-data request.
     */
    private List<Map> mMapList = new ArrayList<>();
    /**
     * Layout groups from getNewHomeModule; appended on each reply and emptied only in loadData.
     */
    private List<List<GetNewHomeModuleBean.DataBean.ListBean>> mListTotal = new ArrayList<>();
    private NewHomeTypeAdapter mAdapter;
    // 用于记录当前 从上往下 即将轮询到mListTotal的第几个list
    private int mNewHomeModuleIndex = 0;
    /**
     * Next daily-update page to request; 1 means no page has been asked for since the last
     * loadData.
     */
    private int mPageNum = 1;
    /**
     * Becomes true once a module-data response has been written to the disk cache; from then on
     * each response starts a background read of that cached copy into newHome.
     */
    private boolean isFrist = false;

    /**
     * Subclasses may override this, but mPresenter is cast to NewHomePresenter throughout, so the
     * returned object must be one.
     */
    protected NewHomePresenter createHomePresenter() {
        return new NewHomePresenter();
    }

    @Override
    protected MvpPresenter createPresenter() {
        return createHomePresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_home_new;
    }

    @Override
    protected void initView(View rootView) {


        // The MaterialHeader needs a Context, so the refresh header is only replaced while the
        // fragment is attached.
        if (getContext() != null) {
            swipe_refresh.setDragRate(0.8f);
            swipe_refresh.setHeaderHeightPx(300);
            MaterialHeader header = new MaterialHeader(getContext());
            header.setColorSchemeColors(0xFFFF5B4F);
            swipe_refresh.setRefreshHeader(header);
        }


        // The title bar fades in over a scroll distance of two-thirds of the screen width. With a
        // 1080 px screen the distance is 720, so scrollY 360 gives alpha 0.5 and any offset past
        // 720 pins it at 1. requireNonNull throws if the fragment has no context here.
        int alpha = (int) (UIUtil.getScreenWidth(Objects.requireNonNull(getContext())) * 2f / 3f);
        sv_home.setScrollViewListener((scrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (sv_home.getScrollY() >= 0 && sv_home.getScrollY() <= alpha) {
                float f = sv_home.getScrollY() * 1f / alpha;
                cl_home_title.setAlpha(f);
            } else if (sv_home.getScrollY() > alpha) {
                cl_home_title.setAlpha(1f);//还原透明度
            }
        });

        //设置新主页适配器
        mAdapter = new NewHomeTypeAdapter(mNewHomeList);
        rv_home_list.setHasFixedSize(true);
        // With nested scrolling off, the list moves with the enclosing ObservableScrollView rather
        // than scrolling by itself.
        rv_home_list.setNestedScrollingEnabled(false);
        rv_home_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_home_list.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // The first load starts before the refresh listener and bus subscriptions are installed.
        loadData();
        //这里处理下拉刷新
        if (swipe_refresh != null) {
            swipe_refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // Each load-more advances one group. Example with 3 groups: the module-data
                    // response leaves the index at 1, the next load-more moves it to 2 and only
                    // closes the spinner, and the one after reaches 3 and requests daily page
                    // mPageNum, then bumps it.
                    mNewHomeModuleIndex++;
                    swipe_refresh.setEnableLoadMore(true);
                    if (mNewHomeModuleIndex >= mListTotal.size()) {//当前点击加载更,已经轮询完成模版数据,则请求daily数据
                        ((NewHomePresenter) mPresenter).getNewHomeDailyUpdates(mPageNum);
                        mPageNum++;
                    } else {
                        //轮询模版数据
                        setModuleData();
                    }
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // Announces the refresh on the bus with a ReceiveRx event before reloading.
                    RxBusTransport.getInstance().post(new ReceiveRx());
                    swipe_refresh.setEnableRefresh(true);
                    // Without a network the spinner is closed at once and the rows on screen stay.
                    if (NetworkUtils.isNetworkAvailable(Objects.requireNonNull(getContext()))) {
                        loadData();
                    } else {
                        swipe_refresh.finishRefresh();
                    }


                }
            });
        }
        //登录、退出登录或刷新首页时重新加载数据
        RxBusTransport.getInstance().subscribe(this, LoginSucRx.class, loginSucRx -> loadData(), throwable -> {
        });
        // Each of the three events runs loadData; their error handlers are empty, so a failed
        // event is dropped without notice.
        RxBusTransport.getInstance().subscribe(this, RefreshHomeRx.class, loginSucRx -> loadData(), throwable -> {
        });
        RxBusTransport.getInstance().subscribe(this, UserLoginOutRx.class, loginSucRx -> loadData(), throwable -> {
        });


    }

    /**
     * Requests the banner, then empties the layout groups and resets the index and page before
     * requesting the layout again. The reply to getNewHomeModule therefore starts a new walk from
     * group 0. mNewHomeList is not emptied here; it is replaced when module data arrives.
     */
    private void loadData() {
        ((NewHomePresenter) mPresenter).getHeadBanner();
        mListTotal.clear();
        mNewHomeModuleIndex = 0;
        mPageNum = 1;
        ((NewHomePresenter) mPresenter).getNewHomeModule();
    }

    /**
     * Presenter-driven progress dialogs and toasts do nothing here; the fragment relies on its
     * loading image and empty view.
     */
    @Override
    public void showNetDialog() {

    }

    @Override
    public void hideNetDialog() {

    }

    @Override
    public void showToast(final String msg) {

    }

    @Override
    public void getDataErr(String apiName, Object errObj) {
        // Any failed request closes both spinners, whichever one was running.
        if (swipe_refresh != null) {
            swipe_refresh.finishLoadMore();
            swipe_refresh.finishRefresh();
        }
        // The empty view replaces the loading image only when no rows are shown. Otherwise,
        // whatever is on screen stays.
        if (mNewHomeList.isEmpty()){
            iv_home_loading.setVisibility(View.GONE);
            home_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getNewHomeModule(GetNewHomeModuleBean mGetNewHomeModuleBean) {

        // Only a non-empty group list is stored and walked; an empty or missing list stores
        // nothing and starts no further request.
        if (mGetNewHomeModuleBean.getData() != null) {
            GetNewHomeModuleBean.DataBean data = mGetNewHomeModuleBean.getData();

            if (data.getList() != null && data.getList().size() > 0) {
                List<List<GetNewHomeModuleBean.DataBean.ListBean>> list = data.getList();

                // Appended rather than replaced, so a second reply without a loadData in between
                // adds its groups after the first.
                mListTotal.addAll(list);
                setModuleData();
            }
        }
    }

    /**
     * When the group at the current index exists and is non-empty, mMapList is rebuilt from every
     * group, not just the current one. It is sent to the presenter only at index 0; at later
     * indexes the method only closes the load-more spinner. Past the end, it requests the first
     * daily page if none has been requested yet.
     */
    private void setModuleData() {
        if (mListTotal.size() > mNewHomeModuleIndex) {
            // A null or empty group ends load-more without any request.
            if (mListTotal.get(mNewHomeModuleIndex) != null && mListTotal.get(mNewHomeModuleIndex).size() > 0) {
                mMapList.clear();

                for (int i = 0; i < mListTotal.size(); i++) {//一个整体List
                    for (int j = 0; j < mListTotal.get(i).size(); j++) {//一个独立的包含模版 和ModuleId 的对象
                        GetNewHomeModuleBean.DataBean.ListBean data = mListTotal.get(i).get(j);
                        String name = data.getName();
                        String moduleId = data.getModuleId();

                        // One raw map per entry with keys moduleId and name; a group of 2 entries
                        // plus a group of 3 give 5 maps.
                        Map map = new HashMap();
                        map.put("moduleId", moduleId);
                        map.put("name", name);
                        mMapList.add(map);

                    }
                }

                if (mNewHomeModuleIndex == 0) {//刚进来,或者下拉刷新 进入模版数据的加载
                    ((NewHomePresenter) mPresenter).getNewHomeModuleData(mMapList);
                } else {//需要结束加载更多
                    swipe_refresh.finishLoadMore();
                }
            } else {
                swipe_refresh.finishLoadMore();
            }
        } else {

            // When mPageNum is above 1 a daily page was already requested, so this branch only
            // closes the spinner.
            if (mPageNum == 1) {//进入每日更新列表,在这里加载第一页每日更新
                ((NewHomePresenter) mPresenter).getNewHomeDailyUpdates(mPageNum);
                mPageNum++;
            }
            //接口获取完，结束加载更多
            swipe_refresh.finishLoadMore();

        }
    }

    @Override
    public void getNewHomeModuleData(NewHomeModuleDataBean mNewHomeModuleDataBean) {
        // Both spinners are closed whether or not the rows end up changing.
        if (swipe_refresh != null) {
            swipe_refresh.finishLoadMore();
            swipe_refresh.finishRefresh();
        }
        if (mNewHomeModuleDataBean.getData() != null) {
            home_empty.setVisibility(View.GONE);
            iv_home_loading.setVisibility(View.GONE);
            // The cached copy is read on a background thread, so the comparison below does not
            // wait for that read.
            if (isFrist) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // getSerializable returns the supplied empty bean when nothing is stored
                        // under the key.
                        NewHomeModuleDataBean newHomeModuleDataBean = (NewHomeModuleDataBean) CacheDiskUtils.getInstance().getSerializable("Flying_lines-newHome", new NewHomeModuleDataBean());
                        newHome = newHomeModuleDataBean;
                    }
                }).start();

            }
            // If the response equals the stored copy by the bean's equals, the method returns
            // before the rows are rebuilt and before the index increment is posted, so
            // mNewHomeModuleIndex stays where it was.
            if (newHome != null) {
                //要比较一下 当前返回的数据 是否跟本地缓存的一样 如果一样 就直接return,不需要去再去刷新
                if (mNewHomeModuleDataBean.equals(newHome)) {
                    return;
                } else {
                    // The new response is written to the disk cache so that later responses are
                    // compared against it.
                    isFrist = true;
                    //缓存
                    CacheDiskUtils.getInstance().put("Flying_lines-newHome", mNewHomeModuleDataBean);
                }
            } else {//缓存
                isFrist = true;
                CacheDiskUtils.getInstance().put("Flying_lines-newHome", mNewHomeModuleDataBean);

            }

            // Emptied so that a reload replaces rows instead of appending to them; daily-update
            // rows added earlier are removed as well.
            mNewHomeList.clear();//清除数据,处理数据重复问题
            if (mNewHomeModuleDataBean.getData().getList() != null && mNewHomeModuleDataBean.getData().getList().size() > 0) {
                boolean isControl = false;
                for (NewHomeModuleDataBean.DataBean.ListBean bean : mNewHomeModuleDataBean.getData().getList()) {
                    // Row type comes from the module name through getTypeByInfo; modules without
                    // details add no row.
                    int i = getTypeByInfo(bean.getName());

                    if (bean.getDetailsList() != null && bean.getDetailsList().size() > 0) {

                        List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> detailsList = bean.getDetailsList();
                        // 用于区别 每一行数据的自定义 类型 这里的type其实是ModuleName
                        NewHomeTypeBean newHomeTypeBean = new NewHomeTypeBean(i, detailsList, bean);
                        // Types 18 and 10 are kept only when the first details entry has at least
                        // one novel. The size check above guarantees that first entry exists.
                        if (i == 18) {//有书籍时才加入
                            List<BookItemBean> novels = ((NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean) newHomeTypeBean.getList().get(0)).getNovels();
                            if (novels != null) {
                                if (novels.size() > 0) {
                                    mNewHomeList.add(newHomeTypeBean);
                                }
                            }
                        }else if (i==10){
                            List<BookItemBean> novels = ((NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean) newHomeTypeBean.getList().get(0)).getNovels();
                            if (novels != null) {
                                if (novels.size() > 0) {
                                    mNewHomeList.add(newHomeTypeBean);
                                }
                            }
                        }
                        else {
                            mNewHomeList.add(newHomeTypeBean);
                        }
                        // isControl records whether a RECOMMENDED module with details was added.
                        if (i == 0) {//有标题的Recommended数据放入
                            isControl = true;
                        }
                    }
                }
                // Without one, an empty type-0 row is inserted at position 0, so every list
                // rebuilt from a non-empty module list holds a type-0 row.
                if (!isControl) {
                    NewHomeTypeBean newHomeTypeBean = new NewHomeTypeBean(0, null, null);
                    mNewHomeList.add(0, newHomeTypeBean);
                }


            }
            mAdapter.notifyDataSetChanged();

            // The increment is posted to the current thread's looper, so it runs after the work
            // now in progress; the next load-more then starts from the following group.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // handler中的任务将会在初始化handler的线程中执行,也就是UI线程
                    mNewHomeModuleIndex++;//加载完接口数据，再进行下一次的加载更多
                }
            });
        }
    }

    /**
     * Each non-empty page becomes one FOOTER_LIST row appended after the existing rows, carrying
     * the page's books and the value mPageNum holds when the reply arrives.
     */
    @Override
    public void getNewHomeDailyUpdates(NewHomeDailyUpdatesBean mNewHomeDailyUpdatesBean) {
        if (swipe_refresh != null) {
            swipe_refresh.finishLoadMore();
            swipe_refresh.finishRefresh();
        }
        if (mNewHomeDailyUpdatesBean.getData() != null) {
            NewHomeDailyUpdatesBean.DataBean data = mNewHomeDailyUpdatesBean.getData();
            if (data.getList() != null && data.getList().size() > 0) {
                // FOOTER_LIST has no case of its own, so it maps to the default type 16.
                int i = getTypeByInfo("FOOTER_LIST");
                NewHomeTypeBean newHomeTypeBean = new NewHomeTypeBean(i, null, null);
                mNewHomeList.add(newHomeTypeBean);
                newHomeTypeBean.setBookItemBeanList(data.getList());
                newHomeTypeBean.setPageNum(mPageNum);
                mAdapter.notifyDataSetChanged();

            } else {//没数据

                // An empty page shows a toast and adds no row; mPageNum was already advanced, so
                // the next load-more asks for the following page.
                ToastUtil.show(getContext(), "No more data");
            }

        } else {//没数据

            ToastUtil.show(getContext(), "No more data");
        }
    }

    @Override
    public void getHomeHeadBanner(NewHomeHeadBannerBean mNewHomeHeadBannerBean) {
        if (swipe_refresh != null) {
            swipe_refresh.finishLoadMore();
            swipe_refresh.finishRefresh();
        }
        // Banner data goes straight to the adapter instead of through mNewHomeList; a null data
        // field leaves the adapter untouched.
        if (mNewHomeHeadBannerBean.getData() != null) {
            NewHomeHeadBannerBean.DataBean data = mNewHomeHeadBannerBean.getData();

            mAdapter.setHeadBannerDataBean(data);


        }
    }

    /**
     * Maps a module name to the adapter's row type. Unknown names, FOOTER_LIST among them, give
     * 16, and RECRUIT_TRANSLATORS keeps the initial 12. A null name throws NullPointerException
     * from the string switch.
     */
    private int getTypeByInfo(String info) {
        int type = 12;
        switch (info) {
            case "FREE_VIP_LIBRARY":
                type = 17;
                break;
            case "YOU_VIP_BOOK_LIST":
                type = 13;
                break;
            case "BL_OR_ROMANCE":
                type = 18;
                break;
            case "RECOMMENDED":
                type = 0;
                break;
            case "MTL":
                type = 10;
                break;
            case "TOP_PICKS_FOR_YOU":
                type = 1;
                break;
            case "COMPLETE":
                type = 11;
                break;
            case "RECRUIT_TRANSLATORS":
                break;
            case "TODAY_FREE":
                type = 2;
                break;
            case "MASS_UNLOCK_20_OFF":
                type = 3;
                break;
            case "POPULAR":
                type = 4;
                break;
            case "APPBANNER":
                type = 5;
                break;
            case "NEW_ARRIVAIS":
                type = 6;
                break;
            case "TRENDING":
                type = 8;
                break;
            case "RANKING":
                type = 7;
                break;
            case "POPULAR_TAGS":
                type = 9;
                break;
            case "THEME_SECTION":
                type = 14;
                break;
            default:
                type = 16;//包括FOOTER_LIST (Daily Updates)
                break;
        }



        return type;
    }


    /**
     * Both search views pass 54 to FgtActivity.startActivity; back_last_page_tv reloads through
     * loadData, which works even after the empty view was shown.
     */
    @OnClick({R.id.iv_home_search, R.id.tv_search_title, R.id.back_last_page_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_home_search://转跳搜索页面
                FgtActivity.startActivity(getContext(), 54);
                break;
            case R.id.tv_search_title:
                FgtActivity.startActivity(getContext(), 54);
                break;
            case R.id.back_last_page_tv:
                loadData();
                break;
            default:
                break;
        }
    }
    /**
     * Last copy read from the disk cache by the background thread in getNewHomeModuleData; null
     * until the first such read completes.
     */
    private NewHomeModuleDataBean newHome;

}

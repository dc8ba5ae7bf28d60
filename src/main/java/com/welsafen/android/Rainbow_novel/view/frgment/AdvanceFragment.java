/*
 * Lists the user's advance-privilege chapter subscriptions and opens the reader for a tapped
 * entry. initView sets the title and a pull-to-refresh listener. initData builds the adapter with
 * an empty-state view and loads the first page. The first load and every refresh go through
 * loadData, which hands the shared request body to the base class's initListView. Pages reach
 * getListDataSc, while getListDataErr and getDataErr stop the refresh spinner.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.UserChapterInterestBean;
import com.welsafen.android.Rainbow_novel.bean.requestbody.Base.BaseListRe;
import com.welsafen.android.Rainbow_novel.presenter.AdvanceListPresenter;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.TitleBuilder;
import com.welsafen.android.Rainbow_novel.view.ReadActivity;
import com.welsafen.android.Rainbow_novel.view.adapter.AdvanceAdapter;
import com.welsafen.android.Rainbow_novel.view.iview.IAdvanceListView;
import com.welsafen.android.Rainbow_novel.widget.EmptyView;

public class AdvanceFragment extends MySupportFragment implements IAdvanceListView {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.rv_advance_list)
    RecyclerView rv_advance_list;

    /**
     * Null until initData runs. The refresh listener set in initView reads it only when a pull
     * fires.
     */
    AdvanceAdapter advanceAdapter;
    /**
     * One request body is shared by loadData and getListDataSc, so paging state stays in one
     * object.
     */
    private BaseListRe baseListRe = new BaseListRe();

    @Override
    protected int getLayout() {
        return R.layout.fragment_advance_list;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return createAdvanceListPresenter();
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(view).setLeftImage(R.mipmap.ic_back_black).setTitleText("Advance Privilege").setTitleLineVisible(true).build();
        initSwipeRefreshLayout(swipe_refresh);
        // A pull restarts loading through initListView, the same path as the first load.
        swipe_refresh.setOnRefreshListener(() -> {
            loadData();
        });
    }

    private void loadData() {
        initListView(baseListRe, swipe_refresh, advanceAdapter, rv_advance_list);
    }

    @Override
    protected void initData() {
        // Starts with no data. The empty view set below shows until the first page arrives.
        advanceAdapter = new AdvanceAdapter(null);
        rv_advance_list.setLayoutManager(new LinearLayoutManager(getContext()));
        advanceAdapter.setEmptyView(new EmptyView(getActivity()).setEmptyImage(R.mipmap.no_advance_vip_chapter).setEmptyStringPrompt("Oops! You haven't subscribed to advance privilege yet. Subscribe now and enjoy fantastic plots in advance.").getView());
        rv_advance_list.setAdapter(advanceAdapter);
        advanceAdapter.setOnItemClickListener((adapter, view, i) -> {
            Bundle bundle = new Bundle();
            // The clicked row's novel is passed under "bookItem". The index i is taken directly
            // from the adapter's data list.
            bundle.putSerializable("bookItem", advanceAdapter.getData().get(i).getNovel());
            ReadActivity.startActivity(getActivity(), bundle);
        });
        loadData();
    }

    protected AdvanceListPresenter createAdvanceListPresenter() {
        return new AdvanceListPresenter();
    }

    @Override
    public void showToast(String msg) {
        // Uses the context from MyApplication rather than the fragment's own.
        ToastUtil.show(MyApplication.getContext(), msg);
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
    public void getDataErr(String msg, Object tag) {
        // Stops the spinner so a failed request does not leave the indicator running.
        swipe_refresh.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void getListDataSc(UserChapterInterestBean userChapterInterestBean) {
        // The response, its data and its list must all be non-null. Otherwise the response is
        // ignored.
        if (userChapterInterestBean != null && userChapterInterestBean.getData() != null && userChapterInterestBean.getData().getList() != null) {
            getListDataSC(baseListRe, swipe_refresh, advanceAdapter, userChapterInterestBean.getData().getList(), userChapterInterestBean.getData().getTotal());
        }
    }

    @Override
    public void getListDataErr(String msg, int code) {
        // Same handling as getDataErr: only the refresh spinner is stopped.
        swipe_refresh.setRefreshing(false);
    }
}

/*
 * Paged list of recently updated books whose paging rests on base-class helpers. initListView
 * receives the shared request object, the refresh layout, the adapter and the list. Every answer
 * is then routed to getListDataSC or getListDataERR with those same objects. The fragment itself
 * only checks the shape of each answer and opens the details screen on a tap.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.bean.BookListPageBean;
import com.welsafen.android.Rainbow_novel.bean.requestbody.Base.BaseListRe;
import com.welsafen.android.Rainbow_novel.presenter.LatestUpdatePresenter;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.TitleBuilder;
import com.welsafen.android.Rainbow_novel.view.NewBookDetailsActivity;
import com.welsafen.android.Rainbow_novel.view.adapter.NewBookListAdapter;
import com.welsafen.android.Rainbow_novel.view.iview.ILatestUpdateView;
import com.welsafen.android.Rainbow_novel.widget.EmptyView;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近更新:分页的书单,下拉刷新、上拉加载;点书打开详情。
 */
public class LatestUpdateFragment extends MySupportFragment implements ILatestUpdateView {

    private RecyclerView rv_latest_list;
    private SwipeRefreshLayout swipe_refresh;
    private NewBookListAdapter mAdapter;
    /**
     * This list instance backs the adapter from the moment it is built.
     */
    private final List<BookItemBean> mList = new ArrayList<>();
    /**
     * One request object serves the fragment's whole lifetime and is passed to every paging
     * helper.
     */
    private final BaseListRe baseListRe = new BaseListRe();

    @Override
    protected int getLayout() {
        return R.layout.fragment_latest_update;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return createLatestUpdatePresenter();
    }

    protected LatestUpdatePresenter createLatestUpdatePresenter() {
        return new LatestUpdatePresenter();
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(view)
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleText(getString(R.string.latest_update_title))
                .setTitleLineVisible(true)
                .build();

        rv_latest_list = view.findViewById(R.id.rv_latest_list);
        swipe_refresh = view.findViewById(R.id.swipe_refresh);
        initSwipeRefreshLayout(swipe_refresh);

        mAdapter = new NewBookListAdapter(R.layout.item_new_book_list, mList);
        rv_latest_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_latest_list.setAdapter(mAdapter);
        // The empty view is installed once, before any data arrives.
        mAdapter.setEmptyView(new EmptyView(this)
                .setEmptyStringPrompt(getString(R.string.latest_update_empty))
                .getView());
        mAdapter.setOnItemClickListener((adapter, v, position) -> {
            Intent intent = new Intent(getActivity(), NewBookDetailsActivity.class);
            // "bookId" is the index into "books", which holds every loaded row.
            intent.putExtra("bookId", position);
            // A copy is sent, so pages appended later do not change what the details screen
            // received.
            intent.putExtra("books", new ArrayList<>(mAdapter.getData()));
            startActivity(intent);
        });
    }

    @Override
    protected void initData() {
        // All paging for this screen starts from this call.
        initListView(baseListRe, swipe_refresh, mAdapter, rv_latest_list);
    }

    @Override
    public void getListDataSc(BookListPageBean bean) {
        // A missing bean, data or list counts as a failure. The message is the bean's own, or an
        // empty string when the bean itself is null.
        if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
            // The page and the server total go together to the shared success helper.
            getListDataSC(baseListRe, swipe_refresh, mAdapter, bean.getData().getList(), bean.getData().getTotal());
        } else {
            getListDataERR(baseListRe, swipe_refresh, mAdapter, bean != null ? bean.getMessage() : "");
        }
    }

    @Override
    public void getListDataErr(String msg, int code) {
        // Request errors take the same failure path as a malformed answer; code is not used.
        getListDataERR(baseListRe, swipe_refresh, mAdapter, msg);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(MyApplication.getContext(), msg);
    }

    /**
     * Left empty, so errors reported here change nothing on screen.
     */
    @Override
    public void getDataErr(String msg, Object data) {

    }

    /**
     * Requests to show or hide the network dialog are ignored on this screen.
     */
    @Override
    public void showNetDialog() {

    }

    @Override
    public void hideNetDialog() {

    }
}

/*
 * Lists the books that can be read in advance in a paged list with pull-to-refresh. initView sets
 * up the title and the refresh layout. initData builds the adapter, its empty view and its tap
 * handler, then hands baseListRe, the refresh layout, the adapter and the list to the base class's
 * initListView to start loading. Pages come back through getListDataSc and failures through
 * getListDataErr; each passes the same objects on to the base class helpers.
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
import com.welsafen.android.Rainbow_novel.presenter.VipAdvanceBookPresenter;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.TitleBuilder;
import com.welsafen.android.Rainbow_novel.view.NewBookDetailsActivity;
import com.welsafen.android.Rainbow_novel.view.adapter.VipAdvanceBookAdapter;
import com.welsafen.android.Rainbow_novel.view.iview.IVipAdvanceBookView;
import com.welsafen.android.Rainbow_novel.widget.EmptyView;

import java.util.ArrayList;

/**
 * Page 84: every book that can be read in advance, page by page. A row's "more plans" button
 * opens the novel's subscription plans (VipAdvanceBookAdapter).
 */
public class VipReadAdvanceFragment extends MySupportFragment implements IVipAdvanceBookView {

    private SwipeRefreshLayout swipe_refresh;
    private RecyclerView rv_read_advance;

    /**
     * Created in initData, not initView, with no rows.
     */
    private VipAdvanceBookAdapter mAdapter;
    /**
     * The same request object goes to initListView and getListDataSC.
     */
    private BaseListRe baseListRe = new BaseListRe();

    @Override
    protected int getLayout() {
        return R.layout.fragment_vip_read_advance;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return createVipAdvanceBookPresenter();
    }

    protected VipAdvanceBookPresenter createVipAdvanceBookPresenter() {
        return new VipAdvanceBookPresenter();
    }

    @Override
    protected void initView(View v) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(v)
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("Read in Advance")
                .setTitleLineVisible(true)
                .build();
        swipe_refresh = v.findViewById(R.id.swipe_refresh);
        rv_read_advance = v.findViewById(R.id.rv_read_advance);
        // Base-class setup of the refresh layout, done before initData hands it to initListView.
        initSwipeRefreshLayout(swipe_refresh);
    }

    @Override
    protected void initData() {
        // Built here with a null list, because the listener, the empty view and initListView below
        // all need it.
        mAdapter = new VipAdvanceBookAdapter(null);
        rv_read_advance.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter shows this view while it has no rows.
        mAdapter.setEmptyView(new EmptyView(getActivity())
                .setEmptyImage(R.mipmap.no_advance_vip_chapter)
                .setEmptyStringPrompt("Sorry, no stories to read in advance for now.")
                .getView());
        rv_read_advance.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ArrayList<BookItemBean> list = new ArrayList<>();
            // Copies the rows loaded so far into an ArrayList for the Intent extra; rows on pages
            // not yet loaded are not included, so the detail screen gets only what is on screen.
            for (Object o : mAdapter.getData()) {
                list.add((BookItemBean) o);
            }
            // "bookId" is the position tapped within "books".
            Intent intent = new Intent(getContext(), NewBookDetailsActivity.class);
            intent.putExtra("bookId", position);
            intent.putExtra("books", list);
            startActivity(intent);
        });
        // Starts the first load with the shared request object.
        initListView(baseListRe, swipe_refresh, mAdapter, rv_read_advance);
    }

    @Override
    public void getListDataSc(BookListPageBean bookListPageBean) {
        // A missing body or missing data only stops the refresh spinner; the rows shown stay as
        // they were.
        if (bookListPageBean != null && bookListPageBean.getData() != null) {
            // The divider under the last row stays while more pages remain.
            mAdapter.setTotal(bookListPageBean.getData().getTotal());
            // The base helper gets this page's rows and the total along with the shared request
            // object, refresh layout and adapter.
            getListDataSC(baseListRe, swipe_refresh, mAdapter, bookListPageBean.getData().getList(), bookListPageBean.getData().getTotal());
        } else {
            swipe_refresh.setRefreshing(false);
        }
    }

    @Override
    public void getListDataErr(String msg, int code) {
        // Failures go to the base helper with the same request object, refresh layout and adapter.
        getListDataERR(baseListRe, swipe_refresh, mAdapter, msg);
    }

    @Override
    public void showToast(String msg) {
        // Uses the application context, so the toast does not depend on the fragment still being
        // attached.
        ToastUtil.show(MyApplication.getContext(), msg);
    }

    @Override
    public void getDataErr(String msg, Object data) {
        // Only stops the refresh spinner.
        swipe_refresh.setRefreshing(false);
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

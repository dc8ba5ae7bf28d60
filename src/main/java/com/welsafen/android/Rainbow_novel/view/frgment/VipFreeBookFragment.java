/*
 * Shows a pull-to-refresh, paged list of free VIP books and opens book details when one is tapped.
 * initView sets up the title bar and the refresh layout. initData creates the adapter, its empty
 * view and its click handler, then passes the paging state baseListRe, the refresh layout, the
 * adapter and the list to the base class's initListView. Pages arrive in getListDataSc, which
 * hands the rows and total to the base class's getListDataSC; the error callbacks only stop the
 * refresh spinner. mAdapter exists only after initData, so the callbacks that use it depend on
 * initData having run.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.bean.BookListPageBean;
import com.welsafen.android.Rainbow_novel.bean.requestbody.Base.BaseListRe;
import com.welsafen.android.Rainbow_novel.presenter.VipFreeBookPresenter;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.TitleBuilder;
import com.welsafen.android.Rainbow_novel.view.NewBookDetailsActivity;
import com.welsafen.android.Rainbow_novel.view.adapter.VipFreeBookAdapter;
import com.welsafen.android.Rainbow_novel.view.iview.IVipFreeBookView;
import com.welsafen.android.Rainbow_novel.widget.EmptyView;

import java.util.ArrayList;

public class VipFreeBookFragment extends MySupportFragment implements IVipFreeBookView {

    @BindView(R.id.rv_vip_book)
    RecyclerView rv_vip_book;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    private VipFreeBookAdapter mAdapter;
    /**
     * Paging request state; the same instance is passed to both initListView and getListDataSC.
     */
    private BaseListRe baseListRe = new BaseListRe();
    @Override
    protected MvpPresenter createPresenter() {
        return createVipFreeBookPresenter();
    }

    @Override
    protected void initView(View v) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(v)
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("Free VIP Library")
                .setTitleLineVisible(true)
                .build();
        initSwipeRefreshLayout(swipe_refresh);
    }

    @Override
    protected void initData() {
        // Created with null data. The empty view with its image and prompt is set before the
        // adapter is attached to the list.
        mAdapter = new VipFreeBookAdapter(null);
        rv_vip_book.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setEmptyView(new EmptyView(getActivity())
                .setEmptyImage(R.mipmap.no_vip_book)
                .setEmptyStringPrompt("Sorry, no VIP stories available for now.")
                .getView());
        rv_vip_book.setAdapter(mAdapter);
        // Every loaded item is copied into the books extra, and the tapped index, not a book id,
        // is sent under bookId.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ArrayList<BookItemBean> list = new ArrayList<>();
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                list.add((BookItemBean) mAdapter.getData().get(i));
            }
            Intent intent = new Intent(getContext(), NewBookDetailsActivity.class);
            intent.putExtra("bookId", position);
            intent.putExtra("books",list);

            startActivity(intent);
        });
        initListView(baseListRe, swipe_refresh, mAdapter,rv_vip_book);
    }


    protected VipFreeBookPresenter createVipFreeBookPresenter() {
        return new VipFreeBookPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_vip_free_book;
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(MyApplication.getContext(),msg);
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
    public void getDataErr(String msg, Object baseBean) {
        // Both error callbacks only stop the refresh spinner; rows already shown stay in place.
        swipe_refresh.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void getListDataSc(BookListPageBean bookListPageBean) {
        // A null response or null data is ignored. Otherwise the total is stored on the adapter
        // and also passed with the rows to getListDataSC.
        if (bookListPageBean!=null&&bookListPageBean.getData()!=null){
            mAdapter.setTotal(bookListPageBean.getData().getTotal());
            getListDataSC(baseListRe,swipe_refresh,mAdapter,bookListPageBean.getData().getList(),bookListPageBean.getData().getTotal());
        }
    }

    @Override
    public void getListDataErr(String msg, int code) {
        swipe_refresh.setRefreshing(false);
    }
}

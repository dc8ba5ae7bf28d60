/*
 * Shows a filtered list of books for one category or tag and opens the details page for a tapped
 * book. getInstance packs type, id, order and the status and exclusive filters into arguments.
 * initData copies them into a CategoryTagRe and starts paging through the base class's
 * initListView, with no refresh layout. refreshData restarts from page 1, with the same or new
 * filters, by calling the presenter directly. Each page arrives in getListDataSc, which tags every
 * book with id before passing the page to getListDataSC.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selvenor.base.MvpPresenter;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.bean.CategoryTagBookBean;
import com.welsafen.android.Rainbow_novel.bean.NovelFilterConditionBean;
import com.welsafen.android.Rainbow_novel.bean.requestbody.CategoryTagRe;
import com.welsafen.android.Rainbow_novel.presenter.CategoryDetailPresenter;
import com.welsafen.android.Rainbow_novel.view.NewBookDetailsActivity;
import com.welsafen.android.Rainbow_novel.view.adapter.NewBookListAdapter;
import com.welsafen.android.Rainbow_novel.view.iview.ICategoryDetailView;

import java.util.ArrayList;
import java.util.List;

public class BookListFragment extends MySupportFragment implements ICategoryDetailView {

    @BindView(R.id.rv_book_list)
    RecyclerView rv_book_list;

    /**
     * Backing list for the adapter, which is built over this same instance.
     */
    List<BookItemBean> mList = new ArrayList<>();
    /**
     * A single request body is changed by initData and by both refreshData overloads, so filters
     * set by a refresh stay in place for later pages.
     */
    CategoryTagRe categoryTagRe = new CategoryTagRe();
    /**
     * Without arguments these stay 0, status and exclusive stay null, and those defaults go into
     * the request.
     */
    private int type, id, orderType;
    private String status, exclusive;

    NewBookListAdapter bookListAdapter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_book_list;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return createCategoryDetailPresenter();
    }

    /**
     * initData reads the arguments back under these same keys. A fragment built any other way
     * keeps the defaults.
     */
    public static BookListFragment getInstance(int type, int id, int orderType, String status, String exclusive) {
        BookListFragment bookListFragment = new BookListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("id", id);
        bundle.putInt("orderType", orderType);
        bundle.putString("status", status);
        bundle.putString("exclusive", exclusive);
        bookListFragment.setArguments(bundle);
        return bookListFragment;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {
        //fragment的传值接收
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            id = getArguments().getInt("id");
            orderType = getArguments().getInt("orderType");
            status = getArguments().getString("status");
            exclusive = getArguments().getString("exclusive");
        }
        bookListAdapter = new NewBookListAdapter(R.layout.item_new_book_list, mList);
        rv_book_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_book_list.setAdapter(bookListAdapter);
        bookListAdapter.setOnItemClickListener((adapter, view, position) -> {
            BookItemBean bookItemBean = (BookItemBean) adapter.getItem(position);
            if (bookItemBean != null) {
                ArrayList<BookItemBean> bookItemBeans = new ArrayList<>();
                // Copies every loaded adapter item into a new list, so the details page gets the
                // whole list and not just the clicked book.
                for (int i = 0; i < bookListAdapter.getData().size(); i++) {
                    bookItemBeans.add((BookItemBean) bookListAdapter.getItem(i));//把全部数据传过去
                }
                int getId = ((BookItemBean) bookListAdapter.getItem(position)).getId();//获取点击item的Id，然后找出对应的position传递过去
                // Ends as the last index whose id matches. With ids 5, 8, 9 and a tap at position
                // 2, getId is 9 and look_position is 2. If two books share an id, the later index
                // wins.
                int look_position = 0;
                for (int i = 0; i < bookItemBeans.size(); i++) {
                    if (getId == bookItemBeans.get(i).getId()) {
                        look_position = i;
                    }
                }
                Intent intent = new Intent(getActivity(), NewBookDetailsActivity.class);
                // Despite the key name, "bookId" carries the index into "books", not a book id.
                intent.putExtra("bookId", look_position);
                intent.putExtra("books", bookItemBeans);
                startActivity(intent);
            }
        });
        //初始化加载信息
        categoryTagRe.setType(type);
        categoryTagRe.setTagId(id);
        // The same id fills both the tag field and the category field of the request.
        categoryTagRe.setCategoryId(id);
        categoryTagRe.setOrderType(orderType);
        categoryTagRe.setExclusive(exclusive);
        categoryTagRe.setStatus(status);
        // Null is passed for the refresh layout, since this fragment binds none.
        initListView(categoryTagRe, null, bookListAdapter, rv_book_list);
    }

    public void refreshData() {
        // Resets to the first page before asking the presenter. The cast holds because
        // createPresenter returns a CategoryDetailPresenter.
        categoryTagRe.setPageIndex(1);
        ((CategoryDetailPresenter) mPresenter).getListData(categoryTagRe);
    }

    /**
     * Replaces the exclusive and status filters, which then also apply to later page loads through
     * the shared request.
     */
    public void refreshData(String exclusive, String status) {
        categoryTagRe.setPageIndex(1);
        categoryTagRe.setExclusive(exclusive);
        categoryTagRe.setStatus(status);
        ((CategoryDetailPresenter) mPresenter).getListData(categoryTagRe);
    }

    protected CategoryDetailPresenter createCategoryDetailPresenter() {
        return new CategoryDetailPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getListDataErr(String msg, int code) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showNetDialog() {

    }

    @Override
    public void hideNetDialog() {

    }

    @Override
    public void getDataErr(String msg, Object tag) {

    }

    public void getListDataSc(CategoryTagBookBean categoryTagBookBean) {
        if (categoryTagBookBean != null && categoryTagBookBean.getData() != null && categoryTagBookBean.getData().getNovelTOS() != null) {
            // Stamps each book with this fragment's id as its tag id before the page is handed on.
            for (BookItemBean b : categoryTagBookBean.getData().getNovelTOS().getList()) {
                b.setTagId(id);
            }
            getListDataSC(categoryTagRe, null, bookListAdapter, categoryTagBookBean.getData().getNovelTOS().getList(), categoryTagBookBean.getData().getNovelTOS().getTotal());
        } else {
            // A null response, data or novel list empties the shown list instead of leaving the
            // previous books on screen.
            bookListAdapter.getData().clear();
            bookListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void novelFilterConditionList(NovelFilterConditionBean novelFilterConditionBean) {

    }
}

/*
 * Supplies the layout, title and prize page type for LuckDrawFragment, and sends the base class's
 * load, draw and share hooks to the reading calls of LuckDrawPresenter. When the presenter returns
 * the reading data, showReadData splits it into prizes, books, remaining times and winners. The
 * books fill a list, and a tap on one opens the book details. Errors from that request are only
 * shown as a toast.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvenor.tool.ToastUtil;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.bean.CategoryTagBookBean;
import com.welsafen.android.Rainbow_novel.bean.LotteryPrizesTagBean;
import com.welsafen.android.Rainbow_novel.bean.ReadLuckDrawDataBean;
import com.welsafen.android.Rainbow_novel.presenter.LuckDrawPresenter;
import com.welsafen.android.Rainbow_novel.view.NewBookDetailsActivity;
import com.welsafen.android.Rainbow_novel.view.adapter.NewBookListAdapter;

import java.util.ArrayList;

/**
 * The reading lucky draw: the event draw page on the "/reading" requests, with the books of the
 * event's tag below it (reading them earns draws). My Prize opens the prizes of this draw
 * (screen 67, pageType 2).
 */
public class ReadLuckDrawFragment extends LuckDrawFragment {

    private NewBookListAdapter bookAdapter;
    /**
     * The adapter is built on this same list object, so showBooks refills it in place and then
     * notifies the adapter; assigning a new list would leave the adapter showing the old one.
     */
    private ArrayList<BookItemBean> bookList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.fragment_read_luck_draw;
    }

    @Override
    protected String getTitle() {
        return "Read & Win";
    }

    @Override
    protected int getPrizePageType() {
        return 2;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        RecyclerView rv_read_luck_books = view.findViewById(R.id.rv_read_luck_books);
        bookAdapter = new NewBookListAdapter(R.layout.item_new_book_list, bookList);
        rv_read_luck_books.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_read_luck_books.setAdapter(bookAdapter);
        // The details page takes the whole list and the index of the tapped book under "bookId".
        bookAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // A position outside the current list, such as -1, is ignored, so the details page
            // never gets an index it cannot look up.
            if (position < 0 || position >= bookList.size()) {
                return;
            }
            Intent intent = new Intent(getActivity(), NewBookDetailsActivity.class);
            intent.putExtra("bookId", position);
            // The field itself is passed, so the extra holds the list as it stands at the moment
            // of the tap.
            intent.putExtra("books", bookList);
            startActivity(intent);
        });
    }

    @Override
    protected void loadData() {
        ((LuckDrawPresenter) mPresenter).getReadLuckDrawData();
    }

    @Override
    protected void draw() {
        ((LuckDrawPresenter) mPresenter).getLotteryDoReading();
    }

    @Override
    protected void addShareTimes() {
        ((LuckDrawPresenter) mPresenter).addReadShareTimes();
    }

    @Override
    public void showReadData(ReadLuckDrawDataBean readLuckDrawDataBean) {
        LotteryPrizesTagBean prizesTagBean = readLuckDrawDataBean.getLotteryPrizesTagBean();
        // Without the tag bean, prizes and books keep whatever they showed before, while times and
        // winners below are still updated.
        if (prizesTagBean != null) {
            showPrizes(prizesTagBean.getLotteryPrizesBean());
            showBooks(prizesTagBean.getCategoryTagBookBean());
        }
        showTimes(readLuckDrawDataBean.getLotteryUserTimesBean());
        showWinners(readLuckDrawDataBean.getLatestWinningRecordsBean());
    }

    private void showBooks(CategoryTagBookBean categoryTagBookBean) {
        // A missing level anywhere in the nested reply leaves the current books on screen rather
        // than clearing them.
        if (categoryTagBookBean == null || categoryTagBookBean.getData() == null
                || categoryTagBookBean.getData().getNovelTOS() == null
                || categoryTagBookBean.getData().getNovelTOS().getList() == null) {
            return;
        }
        // Clear and add replaces the contents, so a second reply does not append duplicates.
        bookList.clear();
        bookList.addAll(categoryTagBookBean.getData().getNovelTOS().getList());
        bookAdapter.notifyDataSetChanged();
    }

    @Override
    public void showReadDataError(String msg, Object data) {
        ToastUtil.show(getContext(), msg);
    }
}

/*
 * Asks for both rankings in initData and keeps each reply in its own list. Whichever reply comes
 * back, the adapter is refilled from the list that matches the checked radio button, so it does
 * not matter which reply arrives first. Tapping a row opens book details with the shown list and
 * the row's index.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.bean.BookListBean;
import com.welsafen.android.Rainbow_novel.presenter.RankListPresenter;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.TitleBuilder;
import com.welsafen.android.Rainbow_novel.view.NewBookDetailsActivity;
import com.welsafen.android.Rainbow_novel.view.adapter.RankingListAdapter;
import com.welsafen.android.Rainbow_novel.view.iview.IRankListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 投票榜 / 礼物榜:两份榜单一起请求,切换按钮决定显示哪一份。
 */
public class RankFragment extends MySupportFragment implements IRankListView {

    private RadioGroup rg_rank;
    private RecyclerView rv_rank_list;
    /**
     * Each reply replaces these lists whole. They start empty so that showing a ranking before its
     * reply displays nothing rather than failing.
     */
    private RankingListAdapter mAdapter;
    private List<BookItemBean> mVoteList = new ArrayList<>();
    private List<BookItemBean> mGiftList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.fragment_rank;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return createRankListPresenter();
    }

    protected RankListPresenter createRankListPresenter() {
        return new RankListPresenter();
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(view)
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleText(getString(R.string.rank_title))
                .setTitleLineVisible(true)
                .build();

        rg_rank = view.findViewById(R.id.rg_rank);
        rv_rank_list = view.findViewById(R.id.rv_rank_list);
        mAdapter = new RankingListAdapter();
        rv_rank_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_rank_list.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, v, position) -> {
            // The extra is an ArrayList copy of exactly what the adapter shows, so the index and
            // the list match the row that was tapped.
            ArrayList<BookItemBean> books = new ArrayList<>(mAdapter.getData());
            Intent intent = new Intent(getActivity(), NewBookDetailsActivity.class);
            // "bookId" is the index into "books".
            intent.putExtra("bookId", position);
            intent.putExtra("books", books);
            startActivity(intent);
        });
        // Switching only swaps between lists already held and sends no request.
        rg_rank.setOnCheckedChangeListener((group, checkedId) -> showSelectedList());
    }

    @Override
    protected void initData() {
        ((RankListPresenter) presenter).getRankByVoteList();
        ((RankListPresenter) presenter).getRankByGiftList();
    }

    private void showSelectedList() {
        boolean byVote = rg_rank.getCheckedRadioButtonId() == R.id.rb_rank_vote;
        // The adapter gets a copy, so it never shares a kept list.
        mAdapter.setNewData(new ArrayList<>(byVote ? mVoteList : mGiftList));
    }

    @Override
    public void showRankListByVote(BookListBean bookListBean) {
        // A reply without data empties that ranking instead of keeping the earlier one.
        mVoteList = bookListBean.getData() != null ? bookListBean.getData() : new ArrayList<>();
        showSelectedList();
    }

    @Override
    public void showRankListByGift(BookListBean bookListBean) {
        mGiftList = bookListBean.getData() != null ? bookListBean.getData() : new ArrayList<>();
        showSelectedList();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(MyApplication.getContext(), msg);
    }

    @Override
    public void getDataErr(String msg, Object data) {

    }

    /**
     * No loading dialog is shown for these requests.
     */
    @Override
    public void showNetDialog() {

    }

    @Override
    public void hideNetDialog() {

    }
}

package com.welsafen.android.Rainbow_novel.view.frgment;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.selvenor.base.MvpPresenter;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.InboxReadBean;
import com.welsafen.android.Rainbow_novel.bean.MentionsToMeBean;
import com.welsafen.android.Rainbow_novel.presenter.MentionsToMePresenter;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.TitleBuilder;
import com.welsafen.android.Rainbow_novel.view.FgtActivity;
import com.welsafen.android.Rainbow_novel.view.adapter.MentionsToMeAdapter;
import com.welsafen.android.Rainbow_novel.view.iview.IMentionsToMeView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 提及我的
 * Replies that mention the user, 10 a page, with pull-to-refresh and load-more. Opening the
 * screen marks all mentions read; a tap opens the comment (34) at that reply.
 */
public class MentionsToMeFragment extends MySupportFragment implements IMentionsToMeView {

    SwipeRefreshLayout swipe_mentions;
    RecyclerView rv_mentions;
    ConstraintLayout cl_mentions_empty;

    private MentionsToMeAdapter mentionsAdapter;
    /**
     * The adapter's backing list, changed in place.
     */
    private List<MentionsToMeBean.DataBean.ListBean> mList = new ArrayList<>();
    /**
     * The 1-based page last requested, and the page count of the last reply.
     */
    private int page = 1;
    private int pages = 1;
    private int shownPage = 1;

    @Override
    protected int getLayout() {
        return R.layout.fragment_mentions_to_me;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return createMentionsToMePresenter();
    }

    protected MentionsToMePresenter createMentionsToMePresenter() {
        return new MentionsToMePresenter();
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(view)
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("Mentions")
                .setTitleLineVisible(true)
                .build();
        swipe_mentions = view.findViewById(R.id.swipe_mentions);
        rv_mentions = view.findViewById(R.id.rv_mentions);
        cl_mentions_empty = view.findViewById(R.id.cl_mentions_empty);

        initSwipeRefreshLayout(swipe_mentions);
        rv_mentions.setLayoutManager(new LinearLayoutManager(getContext()));
        mentionsAdapter = new MentionsToMeAdapter(R.layout.item_msg_to_me, mList);
        rv_mentions.setAdapter(mentionsAdapter);
        mentionsAdapter.setOnItemClickListener((adapter, v, position) -> {
            MentionsToMeBean.DataBean.ListBean item = mentionsAdapter.getItem(position);
            if (item != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("commentId", item.getCommentId());
                bundle.putInt("replyId", item.getReplyId());
                FgtActivity.startActivity(getContext(), 34, bundle);
            }
        });
        swipe_mentions.setOnRefreshListener(() -> {
            // No load-more while the first page is on its way, so page stays 1 until it lands.
            mentionsAdapter.setEnableLoadMore(false);
            page = 1;
            loadMentions();
        });
        mentionsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (page < pages) {
                    // No refresh while the next page is on its way, so page is not reset under it.
                    swipe_mentions.setEnabled(false);
                    page++;
                    loadMentions();
                } else {
                    mentionsAdapter.loadMoreEnd();
                }
            }
        }, rv_mentions);
    }

    @Override
    protected void initData() {
        loadMentions();
        ((MentionsToMePresenter) presenter).updateMentions();
    }

    private void loadMentions() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pageNum", page);
        jsonObject.addProperty("pageSize", 10);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        ((MentionsToMePresenter) presenter).getMentions(body);
    }

    @Override
    public void showMentionsToMeList(MentionsToMeBean mentionsBean) {
        if (page == 1) {
            mList.clear();
        }
        shownPage = page;
        if (mentionsBean.getData() != null) {
            pages = mentionsBean.getData().getPages();
            if (mentionsBean.getData().getList() != null) {
                mList.addAll(mentionsBean.getData().getList());
            }
        }
        mentionsAdapter.notifyDataSetChanged();
        stopLoading();
        if (page >= pages) {
            mentionsAdapter.loadMoreEnd();
        }
        cl_mentions_empty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void stopLoading() {
        swipe_mentions.setRefreshing(false);
        swipe_mentions.setEnabled(true);
        mentionsAdapter.setEnableLoadMore(true);
        mentionsAdapter.loadMoreComplete();
    }

    @Override
    public void showMentionsRead(InboxReadBean inboxReadBean) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void getDataErr(String msg, Object data) {
        if (swipe_mentions.isRefreshing() || !swipe_mentions.isEnabled()) {
            page = shownPage;
            stopLoading();
        }
    }

    @Override
    public void showNetDialog() {

    }

    @Override
    public void hideNetDialog() {

    }
}

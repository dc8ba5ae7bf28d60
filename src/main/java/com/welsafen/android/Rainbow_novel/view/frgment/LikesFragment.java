/*
 * Shows the votes on the user's comments as one list fetched from LikesPresenter. initData reads
 * the token store and calls loadVotes, and pull-to-refresh calls the same method. Each reply
 * arrives in showMsgVotes, which stops the spinner, replaces the whole list and shows the empty
 * view when no vote came back.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.MsgVoteBean;
import com.welsafen.android.Rainbow_novel.presenter.LikesPresenter;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.TitleBuilder;
import com.welsafen.android.Rainbow_novel.view.FgtActivity;
import com.welsafen.android.Rainbow_novel.view.adapter.LikesAdapter;
import com.welsafen.android.Rainbow_novel.view.iview.ILikesView;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论投票
 * Votes on the user's comments, in one list (the request has no paging); pull to refresh. A tap
 * opens the comment (34).
 */
public class LikesFragment extends MySupportFragment implements ILikesView {

    SwipeRefreshLayout swipe_votes;
    RecyclerView rv_votes;
    ConstraintLayout cl_votes_empty;

    private LikesAdapter likesAdapter;
    private List<MsgVoteBean.DataBean> mList = new ArrayList<>();
    private SPUtils spUtils;

    @Override
    protected int getLayout() {
        return R.layout.fragment_likes;
    }

    @Override
    protected MvpPresenter createPresenter() {
        // Goes through the typed factory, so loadVotes can cast presenter back to LikesPresenter.
        // An override must return a LikesPresenter.
        return createLikesPresenter();
    }

    protected LikesPresenter createLikesPresenter() {
        return new LikesPresenter();
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(view)
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("Votes")
                .setTitleLineVisible(true)
                .build();
        swipe_votes = view.findViewById(R.id.swipe_votes);
        rv_votes = view.findViewById(R.id.rv_votes);
        cl_votes_empty = view.findViewById(R.id.cl_votes_empty);

        initSwipeRefreshLayout(swipe_votes);
        rv_votes.setLayoutManager(new LinearLayoutManager(getContext()));
        likesAdapter = new LikesAdapter(R.layout.item_msg_to_me, mList);
        rv_votes.setAdapter(likesAdapter);
        likesAdapter.setOnItemClickListener((adapter, v, position) -> {
            // A null item ends the tap without opening anything.
            MsgVoteBean.DataBean item = likesAdapter.getItem(position);
            if (item != null) {
                Bundle bundle = new Bundle();
                // The comment screen receives the id under "commentId".
                bundle.putInt("commentId", item.getCommentId());
                FgtActivity.startActivity(getContext(), 34, bundle);
            }
        });
        // A refresh makes the same request as the first load, since the request has no page.
        swipe_votes.setOnRefreshListener(this::loadVotes);
    }

    @Override
    protected void initData() {
        // Must run before loadVotes, which reads the token from it.
        spUtils = SPUtils.getInstance(getContext(), "login_info");
        loadVotes();
    }

    private void loadVotes() {
        ((LikesPresenter) presenter).getMessagesVote(spUtils.getString("cache:token"));
    }

    @Override
    public void showMsgVotes(MsgVoteBean msgVoteBean) {
        // The spinner stops on every reply, including an empty one.
        swipe_votes.setRefreshing(false);
        // Cleared before filling, so each reply replaces the list instead of appending.
        mList.clear();
        // The presenter passes the reply on unchecked.
        if (msgVoteBean != null && msgVoteBean.getData() != null) {
            mList.addAll(msgVoteBean.getData());
        }
        likesAdapter.notifyDataSetChanged();
        // The empty view shows for a null reply as well as for an empty list.
        cl_votes_empty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getDataErr(String msg, Object data) {
        // A failed request only stops the spinner; the votes already shown stay.
        swipe_votes.setRefreshing(false);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(getContext(), msg);
    }

    @Override
    public void showNetDialog() {

    }

    @Override
    public void hideNetDialog() {

    }
}

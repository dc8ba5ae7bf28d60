/*
 * Lists the likes on the user's comments page by page. loadLikes sends the page number and a size
 * of 10 as a JSON body, and showLike either replaces the list (page 1) or appends to it. page and
 * pages are the shared state: a refresh resets page to 1, and a load-more raises it while pages is
 * still higher. During a load-more the swipe is disabled, and stopLoading or hideNetDialog enables
 * it again. initData also calls updateLikes, whose reply is ignored.
 */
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
import com.welsafen.android.Rainbow_novel.bean.LikesBean;
import com.welsafen.android.Rainbow_novel.presenter.LikeToMePresenter;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.TitleBuilder;
import com.welsafen.android.Rainbow_novel.view.FgtActivity;
import com.welsafen.android.Rainbow_novel.view.adapter.LikesToMeAdapter;
import com.welsafen.android.Rainbow_novel.view.iview.ILikeToMeView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 点赞我
 * Likes on the user's comments, 10 a page, with pull-to-refresh and load-more. Opening the screen
 * marks all likes read; a tap opens the comment (34).
 */
public class LikesToMeFragment extends MySupportFragment implements ILikeToMeView {

    SwipeRefreshLayout swipe_likes;
    RecyclerView rv_likes;
    ConstraintLayout cl_likes_empty;

    private LikesToMeAdapter likesAdapter;
    /**
     * The adapter's backing list, changed in place.
     */
    private List<LikesBean.DataBean.ListBean> mList = new ArrayList<>();
    /**
     * The 1-based page last requested, and the page count of the last reply.
     */
    private int page = 1;
    /**
     * Starting at 1, a load-more asked before the first reply finds no further page and ends at
     * once.
     */
    private int pages = 1;

    @Override
    protected int getLayout() {
        return R.layout.fragment_likes_to_me;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return createLikeToMePresenter();
    }

    protected LikeToMePresenter createLikeToMePresenter() {
        // Override hook. The presenter is cast back to LikeToMePresenter wherever it is used.
        return new LikeToMePresenter();
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(view)
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("Likes")
                .setTitleLineVisible(true)
                .build();
        swipe_likes = view.findViewById(R.id.swipe_likes);
        rv_likes = view.findViewById(R.id.rv_likes);
        cl_likes_empty = view.findViewById(R.id.cl_likes_empty);

        initSwipeRefreshLayout(swipe_likes);
        rv_likes.setLayoutManager(new LinearLayoutManager(getContext()));
        likesAdapter = new LikesToMeAdapter(R.layout.item_msg_to_me, mList);
        rv_likes.setAdapter(likesAdapter);
        likesAdapter.setOnItemClickListener((adapter, v, position) -> {
            LikesBean.DataBean.ListBean item = likesAdapter.getItem(position);
            if (item != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("commentId", item.getCommentId());
                FgtActivity.startActivity(getContext(), 34, bundle);
            }
        });
        swipe_likes.setOnRefreshListener(() -> {
            // Reset before the request, so showLike sees page 1 and clears the list instead of
            // appending.
            page = 1;
            loadLikes();
        });
        likesAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (swipe_likes.isRefreshing()) {
                    // Page 1 is still on its way; let the footer ask again later.
                    likesAdapter.loadMoreComplete();
                } else if (page < pages) {
                    // No refresh while the next page is on its way, so page is not reset under it.
                    swipe_likes.setEnabled(false);
                    page++;
                    loadLikes();
                } else {
                    // page has reached the last page reported by the server, so the footer shows
                    // the end.
                    likesAdapter.loadMoreEnd();
                }
            }
        }, rv_likes);
    }

    @Override
    protected void initData() {
        // Both requests start together. Only loadLikes feeds the list.
        loadLikes();
        ((LikeToMePresenter) presenter).updateLikes();
    }

    private void loadLikes() {
        // For example, page 3 gives the body {"pageNum":3,"pageSize":10}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pageNum", page);
        jsonObject.addProperty("pageSize", 10);
        // Sent as a JSON body with a UTF-8 charset.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        ((LikeToMePresenter) presenter).showLikes(body);
    }

    @Override
    public void showLike(LikesBean likesBean) {
        // Only page 1 clears, so a refresh replaces the list and later pages append to it.
        if (page == 1) {
            mList.clear();
        }
        if (likesBean.getData() != null) {
            // pages is refreshed on every reply that has data. A reply without data keeps the
            // previous count.
            pages = likesBean.getData().getPages();
            if (likesBean.getData().getList() != null) {
                mList.addAll(likesBean.getData().getList());
            }
        }
        likesAdapter.notifyDataSetChanged();
        // Runs before the loadMoreEnd check, so the end state set below is the last one the footer
        // gets.
        stopLoading();
        // For example, with pages 3, page 3 ends the footer, while page 2 lets it ask for the next
        // page.
        if (page >= pages) {
            likesAdapter.loadMoreEnd();
        }
        cl_likes_empty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void stopLoading() {
        swipe_likes.setRefreshing(false);
        // Enables the swipe again; a load-more disables it while its page is on its way.
        swipe_likes.setEnabled(true);
        likesAdapter.loadMoreComplete();
    }

    @Override
    public void showUpdateLikes(InboxReadBean inboxReadBean) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void getDataErr(String msg, Object data) {

    }

    @Override
    public void showNetDialog() {

    }

    /**
     * The list request ends here whether it worked or not (the presenter reports no failure), so
     * the refresh spinner stops here too.
     */
    @Override
    public void hideNetDialog() {
        swipe_likes.setRefreshing(false);
        swipe_likes.setEnabled(true);
    }
}

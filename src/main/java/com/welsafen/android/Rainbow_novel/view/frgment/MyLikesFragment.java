package com.welsafen.android.Rainbow_novel.view.frgment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.CommentReplyItemBean;
import com.welsafen.android.Rainbow_novel.bean.CreateReplySucBean;
import com.welsafen.android.Rainbow_novel.bean.MylikesBean;
import com.welsafen.android.Rainbow_novel.bean.requestbody.CreateReplyRe;
import com.welsafen.android.Rainbow_novel.bean.requestbody.MyLikesRe;
import com.welsafen.android.Rainbow_novel.presenter.MyLikesPresenter;
import com.welsafen.android.Rainbow_novel.util.ClickUtils;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.TitleBuilder;
import com.welsafen.android.Rainbow_novel.view.FgtActivity;
import com.welsafen.android.Rainbow_novel.view.adapter.MyCommentAdapter;
import com.welsafen.android.Rainbow_novel.view.iview.IMyLikesView;
import com.welsafen.android.Rainbow_novel.widget.EmptyView;
import com.welsafen.android.Rainbow_novel.widget.dialog.DialogUtil;
import com.welsafen.android.Rainbow_novel.widget.listener.OnTextChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我点过赞的评论和回复。可取消/重新点赞、回复;点一项打开它的评论详情。
 * commonId 大于 0 的项是回复(topicType 2),否则是评论(1),与"我的评论"相同。
 */
public class MyLikesFragment extends MySupportFragment implements IMyLikesView {

    private RecyclerView rv_comment_list;
    private SwipeRefreshLayout swipe_refresh;
    private MyCommentAdapter mAdapter;
    private final List<CommentReplyItemBean> mList = new ArrayList<>();
    private final MyLikesRe myLikesRe = new MyLikesRe();
    private SPUtils spUtils;
    private Dialog dialog;
    private int likeType;

    @Override
    protected int getLayout() {
        // Same list screen as "My comments".
        return R.layout.fragment_my_comments;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return createMyLikesPresenter();
    }

    protected MyLikesPresenter createMyLikesPresenter() {
        return new MyLikesPresenter();
    }

    @Override
    protected void initView(View rootView) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(rootView)
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleText(getString(R.string.my_likes_title))
                .setTitleLineVisible(true)
                .build();

        rv_comment_list = rootView.findViewById(R.id.rv_comment_list);
        swipe_refresh = rootView.findViewById(R.id.swipe_refresh);
        initSwipeRefreshLayout(swipe_refresh);

        mAdapter = new MyCommentAdapter(R.layout.item_my_likes, mList);
        rv_comment_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_comment_list.setAdapter(mAdapter);
        mAdapter.setEmptyView(new EmptyView(this).setEmptyImage(R.mipmap.show_no_comment)
                .setEmptyStringPrompt(getString(R.string.my_likes_empty))
                .getView());

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CommentReplyItemBean item = mAdapter.getItem(position);
            if (item == null) {
                return;
            }
            int topicType = item.getCommonId() > 0 ? 2 : 1;
            switch (view.getId()) {
                case R.id.iv_comment_like:
                    // The row changes at once; addCommentVoteSuc redraws it.
                    if (((ImageView) view).isSelected()) {
                        likeType = 0;
                        ((MyLikesPresenter) presenter).addCommentVoteSuc(topicType, 2, item.getId(), spUtils.getString("cache:token"));
                        item.setAuthorIslike(0);
                        item.setLikeCount(item.getLikeCount() - 1);
                    } else {
                        likeType = 1;
                        ((MyLikesPresenter) presenter).addCommentVoteSuc(topicType, 1, item.getId(), spUtils.getString("cache:token"));
                        item.setAuthorIslike(1);
                        item.setLikeCount(item.getLikeCount() + 1);
                    }
                    break;
                case R.id.iv_to_comment:
                    showReplyDialog(item, topicType);
                    break;
                default:
                    break;
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            CommentReplyItemBean item = mAdapter.getItem(position);
            // A reply whose comment is gone has no details to open.
            if (item != null && item.getParentReplyDelStatus() == 0) {
                Bundle bundle = new Bundle();
                bundle.putInt("commentId", item.getCommonId() > 0 ? item.getCommonId() : item.getId());
                FgtActivity.startActivity(getContext(), 34, bundle);
            }
        });
    }

    private void showReplyDialog(CommentReplyItemBean item, int topicType) {
        dialog = DialogUtil.showEditDialog(getActivity(), R.layout.custom_reply_view);
        if (dialog == null) {
            return;
        }
        EditText etCommentContent = dialog.findViewById(R.id.et_comment_content);
        TextView tvSubmit = dialog.findViewById(R.id.tv_submit);
        etCommentContent.addTextChangedListener(new OnTextChangeListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                tvSubmit.setEnabled(editable != null && editable.toString().trim().length() > 0);
            }
        });
        tvSubmit.setOnClickListener(v -> {
            if (ClickUtils.isNoFastClick()) {
                CreateReplyRe replyRe = new CreateReplyRe();
                replyRe.setCommentId(item.getId());
                replyRe.setContent(etCommentContent.getText().toString().trim());
                replyRe.setTopicType(topicType);
                ((MyLikesPresenter) presenter).createReply(replyRe, spUtils.getString("cache:token"));
            }
        });
        etCommentContent.requestFocus();
        dialog.show();
    }

    @Override
    protected void initData() {
        spUtils = SPUtils.getInstance(getContext(), "login_info");
        myLikesRe.setAccessToken(spUtils.getString("cache:token"));
        initListView(myLikesRe, swipe_refresh, mAdapter, rv_comment_list);
    }

    @Override
    public void getListDataSc(MylikesBean bean) {
        if (bean != null && bean.getList() != null) {
            getListDataSC(myLikesRe, swipe_refresh, mAdapter, bean.getList(), bean.getTotal());
        } else {
            getListDataERR(myLikesRe, swipe_refresh, mAdapter, bean != null ? bean.getMessage() : "");
        }
    }

    @Override
    public void getListDataErr(String msg, int code) {
        getListDataERR(myLikesRe, swipe_refresh, mAdapter, msg);
    }

    @Override
    public void createReplySuc(CreateReplySucBean replySuc) {
        if (dialog != null) {
            dialog.dismiss();
        }
        myLikesRe.setPageIndex(1);
        initListView(myLikesRe, swipe_refresh, mAdapter, rv_comment_list);
    }

    @Override
    public void addCommentVoteSuc(BaseBean vote) {
        if (likeType == 1) {
            ToastUtil.show(getContext(), getString(R.string.like_success));
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void getDataErr(String msg, Object data) {

    }

    @Override
    public void showNetDialog() {
        showNetWorkDialog();
    }

    @Override
    public void hideNetDialog() {
        hideNetWorkDialog();
    }
}

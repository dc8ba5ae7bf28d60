/*
 * Shows the comments loaded with the cached login token as a paged, pull-to-refresh list and lets
 * the user like, delete or reply to each one. Loading goes through base-class list helpers driven
 * by baseListRe, which carries the token and the page index, and the presenter answers through the
 * IMyCommentView callbacks below. Each click builds a request and calls MyCommentPresenter. The
 * matching ...Suc callback then either reloads from page 1 (reply, delete) or redraws the list
 * (vote). Every action uses topic type 2 when the item's commonId is above 0 and 1 otherwise.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.selvenor.tool.UIUtil;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.CommentReplyItemBean;
import com.welsafen.android.Rainbow_novel.bean.CreateReplySucBean;
import com.welsafen.android.Rainbow_novel.bean.MyCommentReplyBean;
import com.welsafen.android.Rainbow_novel.bean.requestbody.CommentReplyRe;
import com.welsafen.android.Rainbow_novel.bean.requestbody.CreateReplyRe;
import com.welsafen.android.Rainbow_novel.presenter.MyCommentPresenter;
import com.welsafen.android.Rainbow_novel.util.ClickUtils;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.TitleBuilder;
import com.welsafen.android.Rainbow_novel.view.FgtActivity;
import com.welsafen.android.Rainbow_novel.view.adapter.MyCommentAdapter;
import com.welsafen.android.Rainbow_novel.view.iview.IMyCommentView;
import com.welsafen.android.Rainbow_novel.widget.EmptyView;
import com.welsafen.android.Rainbow_novel.widget.dialog.DialogUtil;
import com.welsafen.android.Rainbow_novel.widget.listener.OnTextChangeListener;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.BaseNiceDialog;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.NiceDialog;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.ViewConvertListener;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyCommentsFragment extends MySupportFragment implements IMyCommentView {

    @BindView(R.id.rv_comment_list)
    RecyclerView rv_comment_list;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    private MyCommentAdapter commentAdapter;
    private List<CommentReplyItemBean> mList = new ArrayList<>();
    /**
     * One request object is reused for every page load. Its token is set once in initData, and its
     * page index is reset to 1 before each full reload.
     */
    private CommentReplyRe baseListRe = new CommentReplyRe();
    private TitleBuilder titleBuilder;
    /**
     * Assigned in initData. Click handlers read the token from it at tap time, so they depend on
     * initData having run.
     */
    SPUtils spUtils;
    /**
     * Holds the open reply dialog so createReplySuc can close it. Each reply tap replaces it.
     */
    private Dialog dialog;
    /**
     * Direction of the most recent vote request (1 like, 0 unlike), read by addCommentVoteSuc to
     * decide whether to toast. A later tap overwrites it even if an earlier vote's reply has not
     * arrived yet.
     */
    private int likeType;

    @Override
    protected int getLayout() {
        return R.layout.fragment_my_comments;
    }

    @Override
    protected MvpPresenter createPresenter() {
        // Goes through a protected factory. The click handlers cast presenter to
        // MyCommentPresenter, so any override must return that type.
        return createCommentPresenter();
    }



    @Override
    protected void initView(View rootView) {
        StatusBarUtil.setLightMode(getActivity());

        titleBuilder = new TitleBuilder(rootView);
        titleBuilder.setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("My comments")
                .setTitleLineVisible(true)
                .build();

        initSwipeRefreshLayout(swipe_refresh);

        commentAdapter = new MyCommentAdapter(R.layout.item_my_comment, mList);
        rv_comment_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_comment_list.setAdapter(commentAdapter);
        commentAdapter.setEmptyView(new EmptyView(MyCommentsFragment.this).setEmptyImage(R.mipmap.show_no_comment)
                .setEmptyStringPrompt("No comment.")
                .getView());

        commentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()){
                case R.id.iv_comment_like:
                    CommentReplyItemBean item = (CommentReplyItemBean) adapter.getItem(position);
                    ImageView viewById = (ImageView) view;
                    if(item!=null && viewById!=null){
                       int topicType;

                        // Items with a positive commonId get topic type 2, others 1. The same rule
                        // is repeated for delete and reply.
                        if(item.getCommonId()>0){
                            topicType=2;
                        }else {
                            topicType=1;

                        }
                        // The icon's selected state decides the action: selected sends vote type 2
                        // and lowers the count, otherwise type 1 raises it. The item is changed at
                        // once, before the server answers, and the list is only redrawn in
                        // addCommentVoteSuc. Example: an unselected icon with likeCount 5 sends
                        // type 1 and leaves likeCount 6, authorIslike 1.
                        if(viewById.isSelected()){
                            likeType=0;
                            ((MyCommentPresenter) presenter).addCommentVoteSuc(topicType,2,item.getId(),spUtils.getString("cache:token"));
                            item.setAuthorIslike(0);
                            item.setLikeCount(item.getLikeCount()-1);
                        }else {
                            likeType=1;
                            ((MyCommentPresenter) presenter).addCommentVoteSuc(topicType,1,item.getId(),spUtils.getString("cache:token"));
                            item.setAuthorIslike(1);
                            item.setLikeCount(item.getLikeCount()+1);
                        }
                    }
                    break;
                case R.id.iv_comment_delete:
                    CommentReplyItemBean item1 = (CommentReplyItemBean) adapter.getItem(position);
                    if(item1!=null){

                            // Deletion needs confirmation. Only the Ok button sends the request,
                            // and the list is reloaded later in deleteCommentReplySuc.
                            NiceDialog.init()
                                    .setLayoutId(R.layout.inflate_dialog_system)
                                    .setConvertListener(new ViewConvertListener() {
                                        @Override
                                        protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                            holder.setText(R.id.tv_msg,"Are you sure you want to delete this comment?"
                                            );
                                            holder.setText(R.id.tv_confirm,"Ok");
                                            holder.setText(R.id.tv_cancel,"Cancel");
                                            holder.setOnClickListener(R.id.tv_cancel,view -> {
                                                dialog.dismissAllowingStateLoss();
                                            });
                                            holder.setOnClickListener(R.id.tv_confirm,view -> {
                                                dialog.dismissAllowingStateLoss();
                                                // Type 2 for items with a positive commonId, else 1,
                                                // with the item's own id in both cases.
                                                if(item1.getCommonId()>0){
                                                    ((MyCommentPresenter) presenter).deleteCommentReply(item1.getId(),2, spUtils.getString("cache:token"));
                                                }else {
                                                    ((MyCommentPresenter) presenter).deleteCommentReply(item1.getId(),1, spUtils.getString("cache:token"));
                                                }
                                            });
                                        }
                                    })
                                    .setWidth(UIUtil.getScreenWidth(getContext()))
                                    .setDimAmount(0.5f)
                                    .setAnimStyle(R.style.anim_center_menu)
                                    .setPosition(Gravity.CENTER)
                                    .setOutCancel(false)
                                    .show(getFragmentManager());

                    }

                    break;
                case R.id.iv_to_comment:
                    CommentReplyItemBean commentItem = (CommentReplyItemBean) adapter.getItem(position);
                    if(commentItem!=null){
                        // Stored in the field so createReplySuc can dismiss it after the server
                        // accepts the reply.
                        dialog = DialogUtil.showEditDialog(getActivity(), R.layout.custom_reply_view);

                        EditText etCommentContent = dialog.findViewById(R.id.et_comment_content);

                        TextView tvSubmit = dialog.findViewById(R.id.tv_submit);
                        etCommentContent.addTextChangedListener(new OnTextChangeListener() {
                            @Override
                            public void afterTextChanged(Editable editable) {
                                // Keeps submit disabled while the text is empty or only
                                // whitespace, e.g. "  " trims to length 0 and disables it.
                                if (editable != null && editable.toString().trim().length() > 0) {
                                    tvSubmit.setEnabled(true);
                                } else {
                                    tvSubmit.setEnabled(false);
                                }
                            }
                        });

                        tvSubmit.setOnClickListener((submitView) -> {
                            // The request goes out only when ClickUtils.isNoFastClick() returns
                            // true; taps it rejects send nothing.
                            if (ClickUtils.isNoFastClick()) {
                                String replyContent =  etCommentContent.getText().toString().trim();

                                CreateReplyRe replyRe = new CreateReplyRe();
                                // The reply targets the item's own id; commonId only chooses the
                                // topic type.
                                replyRe.setCommentId(commentItem.getId());
                                replyRe.setContent(replyContent.trim());
                                if(commentItem.getCommonId()>0){
                                    replyRe.setTopicType(2);
                                }else {
                                    replyRe.setTopicType(1);
                                }
                                ((MyCommentPresenter) presenter).createReply(replyRe,spUtils.getString("cache:token"));

                            }

                        });

                        etCommentContent.requestFocus();
                        dialog.show();
                    }
                    break;
            }
        });
        commentAdapter.setOnItemClickListener((adapter, view, position) -> {
            CommentReplyItemBean item = (CommentReplyItemBean) adapter.getItem(position);
            if(item!=null){
                // Only items whose getParentReplyDelStatus() is 0 open the detail screen; a tap on
                // any other item does nothing.
                if(item.getParentReplyDelStatus()==0){
                    Bundle bundle = new Bundle();
                    // Passes commonId when positive, else the item's own id, under the key
                    // "commentId".
                    if(item.getCommonId()>0){
                        bundle.putInt("commentId",item.getCommonId());
                    }else {
                        bundle.putInt("commentId",item.getId());
                    }
                    FgtActivity.startActivity(getContext(), 34,bundle);
                }
            }
        });
    }

    @Override
    protected void initData() {
        spUtils = SPUtils.getInstance(getContext(), "login_info");

        // The token is set before the first load, and this same request object is reused for later
        // pages and reloads.
        baseListRe.setAccessToken(spUtils.getString("cache:token"));
        initListView(baseListRe, swipe_refresh, commentAdapter, rv_comment_list);
    }

    protected MyCommentPresenter createCommentPresenter() {
        return new MyCommentPresenter();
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
    public void showToast(String msg) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    public void getListDataSc(MyCommentReplyBean myCommentReplyBean ) {
        // A null response or a null list is ignored and the current items stay. Otherwise the
        // page goes to the base class with the count of all, which adds it after the earlier pages.
        if(myCommentReplyBean!=null && myCommentReplyBean.getList()!=null){
            getListDataSC(baseListRe, swipe_refresh, commentAdapter, myCommentReplyBean.getList(), myCommentReplyBean.getTotal());
        }
    }

    @Override
    public void getListDataErr(String msg, int tip) {
        // The tip argument is not used. The base class receives the request, refresh layout and
        // adapter to handle the error.
        getListDataERR(baseListRe, swipe_refresh, commentAdapter, msg);
    }

    @Override
    public void getDataErr(String msg, Object table) {

    }

    @Override
    public void createReplySuc(CreateReplySucBean createReplySucBean) {
        if(dialog!=null){
            dialog.dismiss();
        }
        // Resets paging before reloading so the list is rebuilt from the first page rather than
        // continuing from the last page loaded.
        baseListRe.setPageIndex(1);
        initListView(baseListRe, swipe_refresh, commentAdapter, rv_comment_list);
    }

    @Override
    public void deleteCommentReplySuc(BaseBean baseBean) {
        // Same reload from page 1 as after a reply; the toast follows the reload call.
        baseListRe.setPageIndex(1);
        initListView(baseListRe, swipe_refresh, commentAdapter, rv_comment_list);
        ToastUtil.show(getContext(),"Deleted");
    }

    @Override
    public void addCommentVoteSuc(BaseBean baseBean) {
        // Only likes show a toast; likeType 0 (unlike) is silent. The redraw shows the count and
        // like state already set on the item at tap time.
        if(likeType==1){
            ToastUtil.show(getContext(),getString(R.string.like_success));
        }
        commentAdapter.notifyDataSetChanged();
    }

}

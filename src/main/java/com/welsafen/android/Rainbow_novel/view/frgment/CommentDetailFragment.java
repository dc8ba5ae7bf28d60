/*
 * Shows one comment with its list of replies, and lets the user reply, like, report or delete.
 * Arguments give the comment and reply ids, and the presenter loads the reply list. Its result
 * reaches getListDataSc, which fills the header and the list and sets the title's right-hand
 * button. Each action first checks the stored login flag, calls the presenter with the cached
 * token, and then handles the matching success callback. Some of those callbacks reload the list
 * or post bus events. The like callbacks read fields that the click handler set just before, so
 * they share that state.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.tool.ToastUtil;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.BookDetailsBean;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.bean.CommentItemBean;
import com.welsafen.android.Rainbow_novel.bean.CommentReplyBean;
import com.welsafen.android.Rainbow_novel.bean.CommentReplyItemBean;
import com.welsafen.android.Rainbow_novel.bean.CreateReplySucBean;
import com.welsafen.android.Rainbow_novel.bean.requestbody.CreateCommentReport;
import com.welsafen.android.Rainbow_novel.bean.requestbody.CreateReplyRe;
import com.welsafen.android.Rainbow_novel.bean.requestbody.ReplyListRe;
import com.welsafen.android.Rainbow_novel.bean.rxbus.LikeSucRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.ReplySucRx;
import com.welsafen.android.Rainbow_novel.presenter.CommentDetailsPresenter;
import com.welsafen.android.Rainbow_novel.util.ClickUtils;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.TitleBuilder;
import com.welsafen.android.Rainbow_novel.view.LoginActivity;
import com.welsafen.android.Rainbow_novel.view.NewBookDetailsActivity;
import com.welsafen.android.Rainbow_novel.view.ReadActivity;
import com.welsafen.android.Rainbow_novel.view.adapter.ReplyDetailAdapter;
import com.welsafen.android.Rainbow_novel.view.iview.ICommentDetailsView;
import com.welsafen.android.Rainbow_novel.widget.CommentDetailsHeaderView;
import com.welsafen.android.Rainbow_novel.widget.EmptyView;
import com.welsafen.android.Rainbow_novel.widget.dialog.DialogUtil;
import com.welsafen.android.Rainbow_novel.widget.listener.OnTextChangeListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentDetailFragment extends MySupportFragment implements ICommentDetailsView {
    @BindView(R.id.rv_comment_list)
    RecyclerView rv_comment_list;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.tv_edit_comment)
    TextView tv_edit_comment;
    @BindView(R.id.custom_details_header)
    CommentDetailsHeaderView headerView;
    @BindView(R.id.ll_header)
    LinearLayout ll_header;
    /**
     * Backing list for replyAdapter; the adapter and the base list helpers fill it.
     */
    private List<CommentReplyItemBean> mList = new ArrayList<>();
    private ReplyDetailAdapter replyAdapter;
    /**
     * type holds the last vote direction (1 like, 0 unlike) and is read in addCommentVoteSuc.
     * commentId and replyId come from the arguments and select which replies are loaded.
     */
    private int type, commentUserId, commentId, replyId;
    /**
     * Assigned in initData and read by every click handler for the login flag and token. It stays
     * null until initData has run.
     */
    private SPUtils spUtils;
    /**
     * One request object, reused for every load, so its page index and ids carry over between the
     * first load and later reloads.
     */
    private ReplyListRe replyListRe = new ReplyListRe();
    /**
     * Holds only the most recently opened reply dialog, which createReplySuc dismisses.
     */
    private Dialog dialog;
    private TitleBuilder titleBuilder;
    /**
     * mChapterId is saved when the read button is tapped and used once book details arrive.
     * mTempId is the comment id sent in LikeSucRx: 0 for a reply row, the main comment's id for
     * the header.
     */
    private int mChapterId, mTempId;

    public CommentDetailFragment() {
    }

    @Override
    protected CommentDetailsPresenter createPresenter() {
        return new CommentDetailsPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_comment_detail;
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        titleBuilder = new TitleBuilder(view);
        titleBuilder.setLeftImage(R.mipmap.ic_back_black)
                .setTitleLineVisible(true)
                .build();
        initSwipeRefreshLayout(swipe_refresh);
        // Read here as well as in initData, because the adapter needs it when it is built.
        commentUserId = getArguments().getInt("commentUserId");
        replyAdapter = new ReplyDetailAdapter(R.layout.item_comment_details_reply_list, mList, commentUserId);
        replyAdapter.setEmptyView(new EmptyView(this).setEmptyImage(R.mipmap.show_no_reply)
                .setEmptyStringPrompt("Be the first to Reply.")
                .getView());
        rv_comment_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_comment_list.setAdapter(replyAdapter);
        // One listener serves all four row buttons and branches on the tapped view's id. Each
        // branch sends a logged-out user to LoginActivity instead of acting.
        replyAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            switch (view1.getId()) {
                case R.id.tv_reply_comment_delete:
                    if (!spUtils.getBoolean("cache:is_login")) {
                        startIntent(LoginActivity.class);
                        return;
                    }
                    CommentReplyItemBean itemBean = (CommentReplyItemBean) adapter.getItem(position);
                    TextView view2 = (TextView) view1;
                    if (itemBean != null && view2 != null) {
                        ((CommentDetailsPresenter) presenter).deleteOwnerCommentReply(itemBean.getId(), 2, spUtils.getString("cache:token"));
                    }
                    break;
                case R.id.tv_reply_comment_report:
                    if (!spUtils.getBoolean("cache:is_login")) {
                        startIntent(LoginActivity.class);
                        return;
                    }
                    CommentReplyItemBean itemBean1 = (CommentReplyItemBean) adapter.getItem(position);
                    TextView view3 = (TextView) view1;
                    if (itemBean1 != null && view3 != null) {
                        CreateCommentReport report = new CreateCommentReport();
                        report.setCommentId(itemBean1.getId());
                        // Type 2 marks a report on a reply row, and the header report uses 1.
                        report.setType(2);
                        ((CommentDetailsPresenter) presenter).commentReport(report, spUtils.getString("cache:token"));
                    }
                    break;
                case R.id.iv_to_reply_comment:
                    // Written before the login check, so the value is stored even when the user is
                    // sent to log in.
                    SPUtils.getInstance(getActivity()).put("isInfoSplashActivity", 3);
                    if (!spUtils.getBoolean("cache:is_login")) {
                        startIntent(LoginActivity.class);
                        return;
                    }
                    CommentReplyItemBean itemBean2 = (CommentReplyItemBean) adapter.getItem(position);
                    if (itemBean2 != null) {
                        dialog = DialogUtil.showEditDialog(getActivity(), R.layout.custom_reply_view);
                        EditText editText = dialog.findViewById(R.id.et_comment_content);
                        TextView submit = dialog.findViewById(R.id.tv_submit);
                        // Submit stays disabled until the trimmed text is non-empty. Whitespace
                        // alone, such as "   ", trims to length 0 and keeps it disabled.
                        editText.addTextChangedListener(new OnTextChangeListener() {
                            @Override
                            public void afterTextChanged(Editable editable) {
                                if (editable != null && editable.toString().trim().length() > 0) {
                                    submit.setEnabled(true);
                                } else {
                                    submit.setEnabled(false);
                                }
                            }
                        });
                        submit.setOnClickListener(v -> {
                            // Repeated quick taps are dropped, so one tap sends a single
                            // createReply. The new reply targets the tapped reply's id with topic
                            // type 2.
                            if (ClickUtils.isNoFastClick()) {
                                String edit = editText.getText().toString().trim();
                                CreateReplyRe replyRe = new CreateReplyRe();
                                replyRe.setCommentId(itemBean2.getId());
                                replyRe.setContent(edit);
                                replyRe.setTopicType(2);
                                ((CommentDetailsPresenter) presenter).createReply(replyRe, spUtils.getString("cache:token"));
                            }
                        });
                        editText.requestFocus();
                        dialog.show();
                    }
                    break;
                case R.id.iv_reply_comment_like:
                    SPUtils.getInstance(getActivity()).put("isInfoSplashActivity", 3);
                    if (!spUtils.getBoolean("cache:is_login")) {
                        startIntent(LoginActivity.class);
                        return;
                    }
                    CommentReplyItemBean itemBean3 = (CommentReplyItemBean) adapter.getItem(position);
                    ImageView view4 = (ImageView) view1;
                    if (itemBean3 != null && view4 != null) {
                        // A reply-row like sends id 0 in LikeSucRx, unlike the header, which sends
                        // the comment id.
                        mTempId = 0;
                        // A selected icon means the reply is already liked, so this sends an
                        // unvote (second argument 2) and lowers the count. With a count of 5, it
                        // shows 4 before the server answers. An unselected icon sends a vote (1)
                        // and raises 5 to 6. addCommentVoteSuc redraws the rows later.
                        if (view4.isSelected()) {
                            type = 0;
                            ((CommentDetailsPresenter) presenter).addCommentVoteSuc(2, 2, itemBean3.getId(), spUtils.getString("cache:token"));
                            itemBean3.setAuthorIslike(0);
                            itemBean3.setLikeCount(itemBean3.getLikeCount() - 1);
                        } else {
                            type = 1;
                            ((CommentDetailsPresenter) presenter).addCommentVoteSuc(2, 1, itemBean3.getId(), spUtils.getString("cache:token"));
                            itemBean3.setAuthorIslike(1);
                            itemBean3.setLikeCount(itemBean3.getLikeCount() + 1);
                        }
                    }
                    break;
            }
        });
    }

    @Override
    protected void initData() {
        // Without arguments nothing is loaded and spUtils stays null.
        if (getArguments() != null) {
            commentId = getArguments().getInt("commentId");
            commentUserId = getArguments().getInt("commentUserId");
            replyId = getArguments().getInt("replyId");
            spUtils = SPUtils.getInstance(getContext(), "login_info");
            getReplyList();
        }
    }

    /**
     * Resets to page 1, so every reload, whether after a delete, a new reply or a first load,
     * starts from the top. The request also carries commentId, replyId and the cached token.
     */
    private void getReplyList() {
        replyListRe.setCommentId(commentId);
        replyListRe.setReplyId(replyId);
        replyListRe.setAccessToken(spUtils.getString("cache:token"));
        replyListRe.setPageIndex(1);
        // initListView comes from the base class and takes the request, refresh layout, adapter
        // and list together.
        initListView(replyListRe, swipe_refresh, replyAdapter, rv_comment_list);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(MyApplication.getContext(), msg);
    }

    @Override
    public void showNetDialog() {
        showNetWorkDialog();
    }

    @Override
    public void hideNetDialog() {
        hideNetWorkDialog();
    }

    /**
     * Reached through the view binding's debounced listener on ll_edit_comment. It opens the
     * dialog for replying to the main comment itself.
     */
    @OnClick({R.id.ll_edit_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_edit_comment:
                SPUtils.getInstance(getActivity()).put("isInfoSplashActivity", 3);
                if (!spUtils.getBoolean("cache:is_login")) {
                    startIntent(LoginActivity.class);
                    return;
                }
                dialog = DialogUtil.showEditDialog(getActivity(), R.layout.custom_reply_view);
                EditText editText = dialog.findViewById(R.id.et_comment_content);
                TextView submit = dialog.findViewById(R.id.tv_submit);
                editText.addTextChangedListener(new OnTextChangeListener() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (editable != null && editable.toString().trim().length() > 0) {
                            submit.setEnabled(true);
                        } else {
                            submit.setEnabled(false);
                        }
                    }
                });
                submit.setOnClickListener(v -> {
                    // Sends nothing while commentId is still 0 or below, which happens when no
                    // "commentId" argument was given. Topic type 1 distinguishes this from a reply
                    // to a reply (2).
                    if (commentId > 0 && ClickUtils.isNoFastClick()) {
                        String edit = editText.getText().toString().trim();
                        CreateReplyRe replyRe = new CreateReplyRe();
                        replyRe.setCommentId(commentId);
                        replyRe.setContent(edit);
                        replyRe.setTopicType(1);
                        ((CommentDetailsPresenter) presenter).createReply(replyRe, spUtils.getString("cache:token"));
                    }
                });
                editText.requestFocus();
                dialog.show();
                break;
        }
    }

    //评论列表
    public void getListDataSc(CommentReplyBean bean) {
        // A null bean or null data leaves the screen unchanged. The header row stays hidden until
        // the first good response arrives.
        if (bean != null && bean.getData() != null) {
            ll_header.setVisibility(View.VISIBLE);
            // Passes the page list and total to the base helper, which uses the shared request to
            // place the page in replyAdapter. The same total is shown in the header.
            getListDataSC(replyListRe, swipe_refresh, replyAdapter, bean.getData().getPageinfo().getList(),
                    bean.getData().getPageinfo().getTotal());
            headerView.setReplyTotal(bean.getData().getPageinfo().getTotal());
            // Topic type 1 makes the right-hand button open the book's detail page. Any other type
            // makes it open the reader at the comment's chapter.
            if (bean.getData().getNovelComment().getTopicType() == 1) {
                //书评
                titleBuilder.setTitleText("Review Details");
                titleBuilder.setRightImage(R.mipmap.ic_comment_to_details);
                titleBuilder.setRightOnClickListener(v -> {
                    Intent intent = new Intent(getActivity(), NewBookDetailsActivity.class);
                    BookItemBean book = new BookItemBean();
                    // Only the id is set on the book item. It is wrapped in a one-element list
                    // because the detail page receives its books as a serializable "books" list.
                    book.setId(bean.getData().getNovelComment().getNovelId());
                    List<BookItemBean> list = new ArrayList<>();
                    list.add(book);
                    intent.putExtra("books", (Serializable) list);
                    startActivity(intent);
                });
            } else {
                titleBuilder.setTitleText("Comment Details");
                titleBuilder.setRightImage(R.mipmap.ic_comment_to_read);
                titleBuilder.setRightOnClickListener(v -> {
                    // Saved for showBookDetails. The book itself has to be fetched first, and the
                    // reader opens only when that fetch succeeds.
                    mChapterId = bean.getData().getNovelComment().getChapterId();
                    ((CommentDetailsPresenter) presenter).getBookDetails(bean.getData().getNovelComment().getNovelId(),
                            SPUtils.getInstance(MyApplication.getContext(), "login_info").getString("cache:token"));
                });
            }
            headerView.setData(bean.getData().getNovelComment());
            // Handles likes on the main comment in the same way as reply rows, but the first
            // argument is 1 and mTempId holds the comment id. The header is redrawn at once with
            // the changed count, since the header is not part of replyAdapter.
            headerView.setClickListener(view -> {
                SPUtils.getInstance(getActivity()).put("isInfoSplashActivity", 3);
                if (!spUtils.getBoolean("cache:is_login")) {
                    startIntent(LoginActivity.class);
                    return;
                }
                CommentItemBean itemBean = bean.getData().getNovelComment();
                ImageView view2 = (ImageView) view;
                if (itemBean != null && view2 != null) {
                    mTempId = itemBean.getId();
                    if (view2.isSelected()) {
                        type = 0;
                        ((CommentDetailsPresenter) presenter).addCommentVoteSuc(1, 2, itemBean.getId(), spUtils.getString("cache:token"));
                        itemBean.setAuthorIslike(0);
                        itemBean.setLikeCount(itemBean.getLikeCount() - 1);
                        headerView.setData(itemBean);
                    } else {
                        type = 1;
                        ((CommentDetailsPresenter) presenter).addCommentVoteSuc(1, 1, itemBean.getId(), spUtils.getString("cache:token"));
                        itemBean.setAuthorIslike(1);
                        itemBean.setLikeCount(itemBean.getLikeCount() + 1);
                        headerView.setData(itemBean);
                    }
                }
            });
            // Reports the main comment with type 1. commentReportSuc shows a confirmation.
            headerView.setReportClickListener(view -> {
                SPUtils.getInstance(getActivity()).put("isInfoSplashActivity", 3);
                if (!spUtils.getBoolean("cache:is_login")) {
                    startIntent(LoginActivity.class);
                    return;
                }
                CommentItemBean itemBean = bean.getData().getNovelComment();
                if (itemBean != null) {
                    CreateCommentReport report = new CreateCommentReport();
                    report.setCommentId(itemBean.getId());
                    report.setType(1);
                    ((CommentDetailsPresenter) presenter).commentReport(report, spUtils.getString("cache:token"));
                }
            });
        }
    }

    @Override
    public void getListDataErr(String msg, int code) {
        // The base helper first handles the list side of the failure.
        getListDataERR(replyListRe, swipe_refresh, replyAdapter, msg);
        // For codes 801 and 802 the page cannot be shown. The title is set, the message is
        // centred, and the activity closes 2000 ms later. The null check covers a fragment that is
        // detached before the delay ends.
        if (code == 801) {
            titleBuilder.setTitleText("Review Details");
            ToastUtil.showInCenter(getContext(), msg);
            rv_comment_list.postDelayed(() -> {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }, 2000);
        } else if (code == 802) {
            titleBuilder.setTitleText("Comment Details");
            ToastUtil.showInCenter(getContext(), msg);
            rv_comment_list.postDelayed(() -> {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }, 2000);
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Closes the open dialog and reloads from page 1 so the new reply appears. It then posts
     * ReplySucRx with commentId for other screens to observe.
     */
    @Override
    public void createReplySuc(CreateReplySucBean bean) {
        if (dialog != null) {
            dialog.dismiss();
        }
        getReplyList();
        RxBusTransport.getInstance().post(new ReplySucRx(commentId));
    }

    @Override
    public void getDataErr(String msg, Object data) {

    }

    /**
     * type was set by the like handler just before the request, so "like success" shows only for a
     * like, never an unlike. The counts were already changed locally, so only a redraw is needed.
     */
    @Override
    public void addCommentVoteSuc(BaseBean bean) {
        if (type == 1) {
            ToastUtil.show(getContext(), getString(R.string.like_success));
        }
        replyAdapter.notifyDataSetChanged();
        // The event carries the direction and mTempId, which is 0 after a reply-row like and the
        // comment id after a header like.
        RxBusTransport.getInstance().post(new LikeSucRx(type, mTempId));
    }

    @Override
    public void showBookDetails(BookDetailsBean detailsBean) {
        // The reader is opened with the fetched book, the chapter saved in mChapterId, and
        // "catalogue" set to true. A missing result opens nothing.
        if (detailsBean != null && detailsBean.getData() != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bookItem", detailsBean.getData());
            bundle.putInt("chapterId", mChapterId);
            bundle.putBoolean("catalogue", true);
            ReadActivity.startActivity(getActivity(), bundle);
        }

    }

    @Override
    public void deleteOwnerCommentReplySuc(BaseBean bean) {
        ToastUtil.showCustomToast(getContext(), "Deleted");
        // Reloads from page 1 so the deleted reply leaves the list.
        getReplyList();
    }

    @Override
    public void commentReportSuc(BaseBean bean) {
        ToastUtil.showCustomToast(getContext(), "We received your report, our admin will deal with it as soon as possible. ");
    }

}

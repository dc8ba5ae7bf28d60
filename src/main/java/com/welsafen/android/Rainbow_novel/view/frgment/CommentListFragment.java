/*
 * Shows a pageable list of comments for either a book or a single chapter, depending on whether
 * the chapterId argument is positive. initData reads the arguments, builds the request and starts
 * loading through the base class's list helpers. The presenter answers through getListDataSc or
 * getListDataErr, which merge each page into the list the adapter was built on. Row buttons for
 * like, report, reply and delete go to the presenter with the stored login token. RxBus events for
 * login, likes, replies and new comments either patch the shown rows or reload page one, and
 * onDestroy drops the subscriptions made in initData.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.BookCommentBean;
import com.welsafen.android.Rainbow_novel.bean.CommentItemBean;
import com.welsafen.android.Rainbow_novel.bean.CommentStat;
import com.welsafen.android.Rainbow_novel.bean.CreateCommentSucBean;
import com.welsafen.android.Rainbow_novel.bean.CreateReplySucBean;
import com.welsafen.android.Rainbow_novel.bean.requestbody.CommentListRe;
import com.welsafen.android.Rainbow_novel.bean.requestbody.CreateCommentReport;
import com.welsafen.android.Rainbow_novel.bean.rxbus.CommentSucRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.LikeSucRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.LoginSucRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.ReplySucRx;
import com.welsafen.android.Rainbow_novel.presenter.CommentPresenter;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.view.FgtActivity;
import com.welsafen.android.Rainbow_novel.view.LoginActivity;
import com.welsafen.android.Rainbow_novel.view.adapter.BookCommentAdapter2;
import com.welsafen.android.Rainbow_novel.view.iview.ICommentView;
import com.welsafen.android.Rainbow_novel.widget.EmptyView;

import java.util.ArrayList;
import java.util.List;

public class CommentListFragment extends MySupportFragment  implements ICommentView {

    @BindView(R.id.rv_comment_list)
    RecyclerView rv_comment_list;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    private BookCommentAdapter2 commentAdapter;
    /**
     * Passed to the adapter in initView and refilled in place by getListDataSc when page 1
     * arrives.
     */
    private List<CommentItemBean> commentList = new ArrayList<>();
    /**
     * One request object is reused for every load; its page index is set back to 1 before the
     * reloads that follow a login or a delete.
     */
    private CommentListRe commentListRe = new CommentListRe();
    /**
     * mTempId and type (below) hold the comment id and vote direction of the last like tap until
     * addCommentVoteSuc posts them; orderType decides which instance inserts newly created
     * comments.
     */
    private int bookId, chapterId, mTempId, orderType;
    private SPUtils spUtils;
    /**
     * Set to the tapped row on every child click, before the switch picks the action.
     */
    private CommentItemBean mCommentItemBean;
    private int type;
    /**
     * Receives the total comment count after each successful load; it may stay null.
     */
    private CommentFragment.CommentListener mListener;
    @Override
    protected MvpPresenter createPresenter() {
        return createCommentPresenter();
    }
    //获取布局
    @Override
    protected int getLayout() {
        return R.layout.fragment_comment_list;
    }

    /**
     * initData reads these arguments back; without them every value stays 0, so the book path is
     * requested with id 0.
     */
    public static CommentListFragment getInstance(int orderType, int boodId, int chapterId) {
        CommentListFragment jobDetailFragment = new CommentListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("orderType", orderType);
        bundle.putInt("bookId", boodId);
        bundle.putInt("chapterId", chapterId);
        jobDetailFragment.setArguments(bundle);
        return jobDetailFragment;
    }

    @Override
    protected void initView(View view) {
        initSwipeRefreshLayout(swipe_refresh);
        commentAdapter = new BookCommentAdapter2(R.layout.item_book_comment, commentList);
        rv_comment_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_comment_list.setAdapter(commentAdapter);
        // Dispatches taps on row children by view id; the login-gated actions send logged-out
        // users to LoginActivity and return without calling the presenter.
        commentAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            mCommentItemBean = (CommentItemBean) adapter.getItem(position);
            switch (view1.getId()) {
                case R.id.iv_comment_like:
                    // This is written before the login check, so it is stored even when the tap
                    // ends on the login screen.
                    SPUtils.getInstance(getActivity()).put("isInfoSplashActivity", 3);
                    if (!spUtils.getBoolean("cache:is_login")) {
                        startIntent(LoginActivity.class);
                        return;
                    }
                    ImageView iv_comment_like = (ImageView) view1;
                    if (mCommentItemBean != null && iv_comment_like != null) {
                        mTempId = mCommentItemBean.getId();
                        // A selected icon sends the vote with second argument 2 and records type
                        // 0, while an unselected one sends 1 and records type 1; addCommentVoteSuc
                        // later posts that type, so the row's count drops or rises by one.
                        if (iv_comment_like.isSelected()) {
                            type = 0;
                            ((CommentPresenter) mPresenter).addCommentVoteSuc(1, 2, mCommentItemBean.getId(), spUtils.getString("cache:token"));
                        } else {
                            type = 1;
                            ((CommentPresenter) mPresenter).addCommentVoteSuc(1, 1, mCommentItemBean.getId(), spUtils.getString("cache:token"));
                        }
                    }
                    break;
                case R.id.tv_comment_report: {
                    if (!spUtils.getBoolean("cache:is_login")) {
                        startIntent(LoginActivity.class);
                        return;
                    }
                    TextView tv_comment_report = (TextView) view1;
                    if (mCommentItemBean != null && tv_comment_report != null) {
                        // A report request carries type 1 and the tapped comment's id; success is
                        // confirmed in commentReportSuc.
                        CreateCommentReport createCommentReport = new CreateCommentReport();
                        createCommentReport.setCommentId(mCommentItemBean.getId());
                         createCommentReport.setType(1);
                        ((CommentPresenter) mPresenter).commentReport(createCommentReport, spUtils.getString("cache:token"));
                    }
                }break;
                case R.id.tv_go_comment:
                    // Opens FgtActivity with page code 34 and passes the comment id and its author
                    // id; unlike the other actions, this one does no login check.
                    Bundle bundle = new Bundle();
                    bundle.putInt("commentId", mCommentItemBean.getId());
                    bundle.putInt("commentUserId", mCommentItemBean.getUserId());
                    FgtActivity.startActivity(getContext(), 34, bundle);
                    break;
                    case R.id.tv_comment_delete:
                        if (!spUtils.getBoolean("cache:is_login")) {
                            startIntent(LoginActivity.class);
                            return;
                        }
                        TextView tv_comment_delete = (TextView) view1;
                        if (mCommentItemBean != null && tv_comment_delete != null) {
                           ((CommentPresenter) mPresenter).deleteOwnerCommentReply(mCommentItemBean.getId(), 1, spUtils.getString("cache:token"));
                        }
                        break;
                default:
                    break;
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        // The arguments come from getInstance; the empty-state prompt says Comment for chapter
        // lists and Review for book lists.
        if (getArguments() != null) {
            orderType = getArguments().getInt("orderType");
            bookId = getArguments().getInt("bookId");
            chapterId = getArguments().getInt("chapterId");
        }
        if (chapterId >0) {
            commentAdapter.setEmptyView(new EmptyView(this).setEmptyImage(R.mipmap.show_no_comment).setEmptyStringPrompt("Be the first to Comment.").getView());

        }else {
            commentAdapter.setEmptyView(new EmptyView(this).setEmptyImage(R.mipmap.show_no_comment).setEmptyStringPrompt("Be the first to Review.").getView());

        }
        // spUtils must be set before getCommentList, which reads the token from it, and before any
        // row tap, whose handler reads the login flag from it.
        spUtils = SPUtils.getInstance(getContext(), "login_info");
        getCommentList();
        // A login changes the stored token, so page one is requested again; getCommentList reads
        // the token afresh on each call.
        RxBusTransport.getInstance().subscribe(this, LoginSucRx.class, loginSucRx -> {
            commentListRe.setPageIndex(1);
            getCommentList();
        }, throwable -> {

        });
        // Like results posted by addCommentVoteSuc update every loaded row with the matching id.
        // Like type 1 adds one to the count and any other value subtracts one, so 5 likes become 4
        // after an undo.
        RxBusTransport.getInstance().subscribe(this, LikeSucRx.class, likeSucRx -> {
            if (likeSucRx != null && commentAdapter != null) {
                for (CommentItemBean item: commentAdapter.getData()) {
                    if (item.getId() == likeSucRx.getId()) {
                        item.setAuthorIslike(likeSucRx.getLikeType());
                        if (likeSucRx.getLikeType() == 1) {
                            item.setLikeCount(item.getLikeCount() + 1);
                        } else {
                            item.setLikeCount(item.getLikeCount() - 1);
                        }
                    }
                }
                commentAdapter.notifyDataSetChanged();
            }
        }, throwable -> {

        });

        // Each reply event for a shown comment adds one to that comment's reply count.
        RxBusTransport.getInstance().subscribe(this, ReplySucRx.class, replySucRx -> {
            if (replySucRx != null && commentAdapter != null) {
                for (CommentItemBean item: commentAdapter.getData()) {
                    if (item.getId() == replySucRx.getId()) {
                        item.setCommentReplyNumber(item.getCommentReplyNumber() + 1);
                    }
                }
                commentAdapter.notifyDataSetChanged();
            }
        }, throwable -> {

        });

        // Only an instance created with orderType 1 inserts the new comment. It goes at the top,
        // is flagged as a chapter comment when this list is for a chapter, and the list then
        // scrolls to it.
        RxBusTransport.getInstance().subscribe(this, CommentSucRx.class, commentSucRx -> {
            if (commentSucRx.getBean() != null && orderType == 1) {
                if (chapterId > 0) {
                    commentSucRx.getBean().getData().setChapter(true);
                }
                commentAdapter.getData().add(0,commentSucRx.getBean().getData());
                commentAdapter.notifyDataSetChanged();
                rv_comment_list.smoothScrollToPosition(0);
            }
        }, throwable -> {

        });
    }

    /**
     * Targets the chapter with type 2 when chapterId is positive, and the book with type 1
     * otherwise. The sort order and current token are refreshed on every call, while the page
     * index is left as it is before initListView issues the load.
     */
    private void getCommentList() {
        if (chapterId > 0) {
            commentListRe.setId(chapterId);
            commentListRe.setType(2);
        } else {
            commentListRe.setId(bookId);
            commentListRe.setType(1);
        }
        commentListRe.setOrderType(orderType);
        commentListRe.setAccessToken(spUtils.getString("cache:token"));
        initListView(commentListRe, swipe_refresh, commentAdapter, rv_comment_list);
    }

    protected CommentPresenter createCommentPresenter() {
        return new CommentPresenter();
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
    public void createCommentSuc(CreateCommentSucBean bean) {

    }

    @Override
    public void createReplySuc(CreateReplySucBean bean) {

    }

    /**
     * For page 1 the list is rebuilt as weighted comments, then liked ones, then the page's
     * regular items, so 2 + 3 + 10 rows give 15. For chapter lists the second flag loop also
     * covers the page's own items, because on later pages only those are handed to getListDataSC.
     */
    public void getListDataSc(BookCommentBean bean) {
        if (bean != null && bean.getData() != null){
            if ( commentListRe.getPageIndex()==1){
                commentList.clear();
                if ( bean.getData().getCommentTOs_weight()!=null &&  bean.getData().getCommentTOs_weight().size()>0){
                    commentList.addAll( bean.getData().getCommentTOs_weight());
                }
                if ( bean.getData().getCommentTOs_like()!=null &&  bean.getData().getCommentTOs_like().size()>0){

                    commentList.addAll( bean.getData().getCommentTOs_like());

                }
                bean.getData().getPageInfo();
                if ( bean.getData().getPageInfo() != null) {
                    commentList.addAll( bean.getData().getPageInfo().getList());
                }
            }

            if (chapterId > 0) {
                for (CommentItemBean item : commentList) {
                        item.setChapter(true);
                }
                if (bean.getData().getPageInfo() != null && bean.getData().getPageInfo().getList() != null) {
                    for (CommentItemBean item : bean.getData().getPageInfo().getList()) {
                        item.setChapter(true);
                    }
                }
            }
            if ( commentListRe.getPageIndex()==1){
                getListDataSC(commentListRe,swipe_refresh,commentAdapter,commentList, bean.getData().getTotal());
            }else {
                if ( bean.getData().getPageInfo() != null) {
                    getListDataSC(commentListRe,swipe_refresh,commentAdapter, bean.getData().getPageInfo().getList(), bean.getData().getTotal());
                }
            }
            if (mListener != null) {
                mListener.onCommentTotal( bean.getData().getTotal());
            }
        }
    }

    /**
     * The page argument is not used; the shared request's own state goes to the base error
     * handler.
     */
    @Override
    public void getListDataErr(String code, int page) {
        getListDataERR(commentListRe,swipe_refresh,commentAdapter,code);
    }

    @Override
    public void showCommentStat(CommentStat bean) {

    }

    @Override
    public void showToast(String text) {

    }

    /**
     * Runs after a vote succeeds. It shows a toast only for a like (type 1) and broadcasts the
     * type and mTempId, so the LikeSucRx subscriber in initData adjusts the row.
     */
    @Override
    public void addCommentVoteSuc(BaseBean bean) {
        if (type == 1) {
            ToastUtil.show(getContext(), getString(R.string.like_success));
        }
        RxBusTransport.getInstance().post(new LikeSucRx(type, mTempId));
    }

    /**
     * Removes the RxBus subscriptions that initData registered under this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBusTransport.getInstance().unSubscribe(this);
    }

    /**
     * Restarts from page one with the existing request, which still carries the token stored at
     * the last getCommentList call.
     */
    @Override
    public void deleteOwnerCommentReplySuc(BaseBean baseBean) {
        commentListRe.setPageIndex(1);
        initListView(commentListRe, swipe_refresh, commentAdapter, rv_comment_list);
        ToastUtil.showCustomToast( getContext(), "Deleted");
    }

    @Override
    public void commentReportSuc(BaseBean baseBean) {
        ToastUtil.showCustomToast(getContext(), "We received your report, our admin will deal with it as soon as possible. ");
    }
    /**
     * The owner sets this listener to receive the comment total from each successful load.
     */
    public void setOnCommentListener(CommentFragment.CommentListener listener) {
        this.mListener = listener;
    }

    @Override
    public void getDataErr(String code, Object dataType) {

    }

}

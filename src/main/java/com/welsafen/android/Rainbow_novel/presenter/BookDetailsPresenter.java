/*
 * Drives a book's detail screen. Each public method sends one request through one of the model
 * objects and hands the result back to the IBookDetailsView returned by getView(). Every request
 * is tied to the activity's DESTROY event through RxLifecycle's bindUntilEvent, so a response that
 * arrives after the screen is destroyed is not delivered to it. On success, each callback passes
 * the response bean to a view method specific to that request; some callbacks first check the bean
 * for null and some do not. On failure, every callback reports to getDataErr, and most of them
 * also show a toast. The methods keep no state between calls beyond the model instances, and this
 * class requires no order among them.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.BookCommentBean;
import com.welsafen.android.Rainbow_novel.bean.BookDetailsBean;
import com.welsafen.android.Rainbow_novel.bean.CheckDownloadBean;
import com.welsafen.android.Rainbow_novel.bean.CommentStat;
import com.welsafen.android.Rainbow_novel.bean.CreateCommentSucBean;
import com.welsafen.android.Rainbow_novel.bean.CreateReplySucBean;
import com.welsafen.android.Rainbow_novel.bean.FansListBean;
import com.welsafen.android.Rainbow_novel.bean.GiftAndVoteBean;
import com.welsafen.android.Rainbow_novel.bean.OrderByType;
import com.welsafen.android.Rainbow_novel.bean.SelectedCommentsBean;
import com.welsafen.android.Rainbow_novel.bean.ShareInfoBean;
import com.welsafen.android.Rainbow_novel.bean.requestbody.Base.BaseListRe;
import com.welsafen.android.Rainbow_novel.bean.requestbody.CreateCommentRe;
import com.welsafen.android.Rainbow_novel.bean.requestbody.CreateCommentReport;
import com.welsafen.android.Rainbow_novel.bean.requestbody.CreateReplyRe;
import com.welsafen.android.Rainbow_novel.model.BookModel;
import com.welsafen.android.Rainbow_novel.model.BuriedPointModel;
import com.welsafen.android.Rainbow_novel.model.DownLoadModel;
import com.welsafen.android.Rainbow_novel.model.GiftVoteModel;
import com.welsafen.android.Rainbow_novel.model.RankModel;
import com.welsafen.android.Rainbow_novel.model.ReadModel;
import com.welsafen.android.Rainbow_novel.model.TaskModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.IBookDetailsView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * Parameterised with IBookDetailsView, the interface whose methods every callback below calls
 * through getView().
 */
public class BookDetailsPresenter extends BaseGeneralPresenter<IBookDetailsView> {
    /**
     * Each model is created once with the presenter and reused for every request it sends. Book,
     * comment, share, collection, report and deletion calls go through bookModel; tasks, gifts and
     * votes, downloads, fans and statistics use their own models.
     */
    ReadModel readModel = new ReadModel();
    BookModel bookModel = new BookModel();
    TaskModel taskModel = new TaskModel();
    GiftVoteModel giftVoteModel = new GiftVoteModel();
    DownLoadModel downLoadModel = new DownLoadModel();
    RankModel rankModel = new RankModel();
    BuriedPointModel buriedPointModel = new BuriedPointModel();


    /**
     * 详情数据
     */
    public void getBookDetails(int id, String authorization) {
        // The transformer from bindUntilEvent(DESTROY) ends the request when the activity is
        // destroyed, so the callbacks below never reach a view that has gone away. getView() is
        // called here, synchronously, so the view must be reachable at call time.
        bookModel.getBookDetails(id, authorization, getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<BookDetailsBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(BookDetailsBean bookDetailsBean) {
                // A null bean is skipped, so showBookDetails never gets null; in that case the
                // view receives nothing at all, neither success nor error.
                if (bookDetailsBean != null) {
                    getView().showBookDetails(bookDetailsBean);
                }
            }

            @Override
            public void onGFailure(String msg, Object errorResult) {
                // Failures go to getDataErr with both the message and the raw error object, and
                // the same message is also shown as a toast.
                getView().getDataErr(msg, errorResult);
                getView().showToast(msg);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        });
    }


    /**
     * 获取短评小概览
     */
    public void getCommentStar(int id,String authorization) {
        // Uses the same request-and-callback pattern as getBookDetails, but the result is
        // delivered to showCommentStat.
        bookModel.getCommentStar(id, authorization, getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<CommentStat>(DialogPyte.NO) {
            @Override
            public void onGSuccess(CommentStat statBean) {
                if (statBean != null) {
                    getView().showCommentStat(statBean);
                }
            }

            @Override
            public void onGFailure(String msg, Object errorResult) {
                getView().getDataErr(msg, errorResult);
                getView().showToast(msg);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        });
    }

    /**
     * 获取短评列表
     */
    public void getCommentList(int bookId,int pageIndex, String authorization) {
        // The request body fixes the page size at 10 and the order at descending, so callers can
        // change only pageIndex. They cannot ask for larger pages or another order.
        BaseListRe baseListRe = new BaseListRe();
        baseListRe.setPageSize(10);
        baseListRe.setOrderByType(OrderByType.DESC);
        // bookId, pageIndex and authorization are passed separately from the list body; the model
        // decides how they are combined.
        bookModel.getBookComments(baseListRe,bookId,pageIndex, authorization,1,getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<BookCommentBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(BookCommentBean bookCommentBean) {
                // A null page is dropped, so showBookComments is called only with a real bean.
                if (bookCommentBean != null) {
                    getView().showBookComments(bookCommentBean);
                }
            }

            @Override
            public void onGFailure(String msg, Object errorResult) {
                getView().getDataErr(msg, errorResult);
                getView().showToast(msg);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        });
    }


    /**
     * 获取精选评论列表
     */
    public void getSelectComments(int id ) {

        // Unlike the other comment queries, this one sends no authorization token, only the book
        // id.
        bookModel.getSelectComments(id,getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<SelectedCommentsBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(SelectedCommentsBean selectedCommentsBean) {
                if (selectedCommentsBean != null) {
                    // The null check means an empty response leaves the selected-comments area
                    // unchanged.
                    getView().showSelectComments(selectedCommentsBean);
                }
            }

            @Override
            public void onGFailure(String msg, Object errorResult) {
                getView().getDataErr(msg, errorResult);
                getView().showToast(msg);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        });
    }


    /**
     * 发布评论
     */
    public void createComment(CreateCommentRe commentRe, String authorization) {
        // This callback uses the no-argument GeneralApiCallback constructor, where the read-only
        // queries above pass DialogPyte.NO. The same holds for createReply, addCollection, the
        // comment vote, deletion and report calls.
        bookModel.createComment(commentRe,authorization,getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<CreateCommentSucBean>() {
            @Override
            public void onGSuccess(CreateCommentSucBean createCommentSucBean) {
                if (createCommentSucBean != null) {
                    // The created-comment bean is passed on only when it is non-null; the view
                    // decides what to do with it.
                    getView().createCommentSuc(createCommentSucBean);
                }
            }

            @Override
            public void onGFailure(String msg, Object errorResult) {
                getView().getDataErr(msg, errorResult);
                getView().showToast(msg);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        });
    }



    /**
     * 回复评论
     */
    public void createReply(CreateReplyRe createReply,String authorization  ) {
        // The reply request object and the token are passed straight to the model, with no check
        // at this level.
        bookModel.createReply(createReply,authorization, getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<CreateReplySucBean>() {
            @Override
            public void onGSuccess(CreateReplySucBean createReplySucBean) {
                if (createReplySucBean != null) {
                    // Like createComment, the success call to the view is guarded against a null
                    // bean.
                    getView().createReplySuc(createReplySucBean);
                }
            }

            @Override
            public void onGFailure(String msg, Object errorResult) {
                getView().getDataErr(msg, errorResult);
                getView().showToast(msg);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        });
    }


    /**
     * 添加收藏
     */
    public void addCollection(Integer id, String authorization  ) {
        // The id is an Integer, so a null id is passed unchanged to the model. There is no null
        // guard on the result here, so addCollectionSuc receives whatever bean the callback
        // delivers.
        bookModel.addCollection(id,authorization,getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<BaseBean>() {
            @Override
            public void onGSuccess(BaseBean baseBean) {
                getView().addCollectionSuc(baseBean);
            }

            @Override
            public void onGFailure(String msg, Object errorResult) {
                getView().getDataErr(msg, errorResult);
                getView().showToast(msg);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        });
    }



    /**
     * 点赞评论
     */
    public void addCommentVoteSuc(int commentId, int bookId , int voteType, String authorization ) {
        // Despite the Suc suffix, this method sends the vote request. The matching view method of
        // the same name gets the result. voteType is passed through unchanged, so one method
        // serves every vote type the server accepts.
        bookModel.addCommentVote(commentId, bookId,voteType, authorization,getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<BaseBean>() {
            @Override
            public void onGSuccess(BaseBean baseBean) {
                // No null check before the result reaches the view.
                getView().addCommentVoteSuc(baseBean);
            }

            @Override
            public void onGFailure(String msg, Object errorResult) {
                getView().getDataErr(msg, errorResult);
                getView().showToast(msg);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        });
    }





    /**
     * 获取价值任务列表
     */
    public void getValueTasks(int bookId, String authorization) {
        // The success body does nothing, so this request has no visible effect when it succeeds. A
        // failure reaches getDataErr without a toast.
        taskModel.getValueTasks(bookId,authorization,getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<BaseBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(BaseBean baseBean) {
            }

            @Override
            public void onGFailure(String msg, Object errorResult) {
                getView().getDataErr(msg, errorResult);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        });
    }


    /**
     * 获取分享路径
     */
    public void getSharePath(int bookId) {
        // The share info is passed to the view without a null check. Failures go to getDataErr
        // only, with no toast.
        bookModel.getSharePath(bookId, getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<ShareInfoBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(ShareInfoBean shareInfoBean) {
                getView().showSharePath(shareInfoBean);
            }

            @Override
            public void onGFailure(String msg, Object errorResult) {
                getView().getDataErr(msg, errorResult);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        });
    }


    /**
     * 获取礼物和票
     */
    public void getGiftAndVote(int bookId, String authorization ,int position) {
        // position is not sent to the server. The callback captures it and passes it back with the
        // result, so the view can tell which caller or slot the gift-and-vote data is for.
        giftVoteModel.getGiftAndVote(bookId,authorization,getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<GiftAndVoteBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(GiftAndVoteBean giftVoteBean) {
                // position is a parameter captured by the anonymous callback, which is legal
                // because it is never reassigned.
                getView().showGiftAndVotes(giftVoteBean,position);
            }

            @Override
            public void onGFailure(String msg, Object errorResult) {
                getView().getDataErr(msg, errorResult);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        });
    }


    /**
     * 去投票  goToVote
     */
    public void goToVote(int bookId, String authorization) {
        // Uses DialogPyte.Always, which batchDownloadCheck also uses; the read queries pass NO.
        giftVoteModel.goToVote(bookId,authorization,getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<BaseBean>(DialogPyte.Always) {
            @Override
            public void onGSuccess(BaseBean baseBean) {
                // The vote result goes to voteSuc without a null check. Failures report to
                // getDataErr only.
                getView().voteSuc(baseBean);
            }
            @Override
            public void onGFailure(String msg, Object errorResult) {
                getView().getDataErr(msg, errorResult);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        });
    }


    /**
     * 粉丝列表
     */
    public void getFansList(int bookId, String authorization ) {
        // The fan list is delivered without a null check, and failures go to getDataErr without a
        // toast.
        rankModel.getFansList(bookId,authorization,getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<FansListBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(FansListBean fansListBean) {
                getView().showFansList(fansListBean);

            }

            @Override
            public void onGFailure(String msg, Object errorResult) {
                getView().getDataErr(msg, errorResult);
            }

            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        });
    }


    /**
     * 批量下载检测
     */
    public void batchDownloadCheck(String bookIds ) {
        // bookIds is one String, so joining several ids is up to the caller. The same string is
        // sent to the server and echoed back with the result.
        downLoadModel.batchDownloadCheck(bookIds,getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<CheckDownloadBean>(DialogPyte.Always) {
            @Override
            public void onGSuccess(CheckDownloadBean checkDownloadBean) {
                // Passing bookIds back with the check result lets the view match the answer to the
                // ids it asked about, even if several checks overlap.
                getView().showCheckDownloadBean(checkDownloadBean,bookIds);
            }

            @Override
            public void onGFailure(String msg, Object errorResult) {
                getView().getDataErr(msg, errorResult);
                getView().showToast(msg);
            }


            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        });
    }


    /**
     * 埋点统计api
     */
    public void locationStatistics(Map<String,Object> map  ) {
        // The inherited getDufRequestBody turns the map into the request body, so the map's keys
        // and values become the body sent to the statistics endpoint.
        buriedPointModel.locationStatistics(getDufRequestBody(map),getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<BaseBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(BaseBean baseBean) {
               // 不做处理
            }

            @Override
            public void onGFailure(String msg, Object errorResult) {
                // The success branch ignores the result, but a failed statistics call still
                // reaches the user as a toast through this branch.
                getView().getDataErr(msg, errorResult);
                getView().showToast(msg);
            }


            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        });
    }

    /**
     * 获取详情界面列表
     */
    public void getBookDetailList(int id ,String source ) {
        // Calls the same bookModel.getBookDetails as getBookDetails, with source in the
        // authorization position, and delivers the result to showBookDetailLists instead of
        // showBookDetails. Both methods can run for the same id without affecting each other.
        bookModel.getBookDetails(id,source,getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<BookDetailsBean>(DialogPyte.NO) {
            @Override
            public void onGSuccess(BookDetailsBean bookDetailListBean) {
                if (bookDetailListBean != null) {
                    getView().showBookDetailLists(bookDetailListBean );
                }
            }

            @Override
            public void onGFailure(String msg, Object errorResult) {
                getView().getDataErr(msg, errorResult);
                getView().showToast(msg);
            }


            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        });
    }


    /**
     * 删除本人评论 ，回复 bookId, commentId, authorization
     */
    public void deleteOwnerCommentReply(int bookId, int commentId, String authorization ) {
        // One endpoint serves both comments and replies, picked by commentId. bookId is also sent
        // alongside it.
        bookModel.deleteOwnerCommentReply(bookId,commentId,authorization,getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<BaseBean>() {
            @Override
            public void onGSuccess(BaseBean baseBean) {
                if (baseBean != null) {
                    // The success call is made only for a non-null bean, so the view's deletion
                    // handler sees only a real response.
                    getView().deleteOwnerCommentReplySuc(baseBean );
                }
            }

            @Override
            public void onGFailure(String msg, Object errorResult) {
                getView().getDataErr(msg, errorResult);
                getView().showToast(msg);
            }


            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        });
    }


    /**
     * 评论举报
     */
    public void commentReport(CreateCommentReport report, String authorization  ) {
        // The report object carries the report details and is passed to the model as is. The token
        // goes in as a separate argument.
        bookModel.commentReport(report,authorization,getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<BaseBean>() {
            @Override
            public void onGSuccess(BaseBean baseBean) {
                if (baseBean != null) {
                    // Like the other write actions, the success call is guarded against a null
                    // bean, and failures are both recorded and shown as a toast.
                    getView().commentReportSuc(baseBean );
                }
            }

            @Override
            public void onGFailure(String msg, Object errorResult) {
                getView().getDataErr(msg, errorResult);
                getView().showToast(msg);
            }


            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }
        });
    }

}

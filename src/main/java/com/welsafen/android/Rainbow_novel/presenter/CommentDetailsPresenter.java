/*
 * Backs the comment-detail screen. getListData loads the replies under one comment, and the other
 * public methods post a reply, vote, fetch book details, delete the user's own reply or report a
 * comment. Each method hands a single request to the shared BookModel and sends the result back to
 * the ICommentDetailsView. Every request is bound through RxLifecycle to the fragment's DESTROY
 * event, so a response that arrives after that event is not delivered. Failures are handled the
 * same way in every method: the view gets the error code and data, then a toast built from the
 * code.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.BookDetailsBean;
import com.welsafen.android.Rainbow_novel.bean.CreateReplySucBean;
import com.welsafen.android.Rainbow_novel.bean.requestbody.CreateCommentReport;
import com.welsafen.android.Rainbow_novel.bean.requestbody.CreateReplyRe;
import com.welsafen.android.Rainbow_novel.bean.requestbody.ReplyListRe;
import com.welsafen.android.Rainbow_novel.model.BookModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseLomePresenter;
import com.welsafen.android.Rainbow_novel.view.iview.ICommentDetailsView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

/**
 * ReplyListRe as the second type argument makes it the request type that getListData receives from
 * the base presenter.
 */
public class CommentDetailsPresenter extends BaseLomePresenter<ICommentDetailsView, ReplyListRe> {
    /**
     * One BookModel is created with the presenter and shared by all its methods, so no setup call
     * has to come first.
     */
    BookModel mBookModel = new BookModel();

    @Override
    public void getListData(ReplyListRe replyListRe) {
        // The request object goes first, followed by fields read from it. A reply id above zero is
        // passed as is, and 0 or a negative id is sent as null: replyId 7 passes 7, replyId 0
        // passes null. The result goes to a LomeApiCallback, not to a view method named here.
        mBookModel.getAllReply(replyListRe, replyListRe.getCommentId(), replyListRe.getReplyId() > 0 ? replyListRe.getReplyId() : null,
                replyListRe.getAccessToken(),
                getView().bindUntilEvent(FragmentEvent.DESTROY), new LomeApiCallback());
    }

    public void createReply(CreateReplyRe createReplyRe, String accessToken) {
        // The access token travels apart from the request body. If the CreateReplySucBean is null,
        // the view hears neither success nor error.
        mBookModel.createReply(createReplyRe, accessToken,
                getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<CreateReplySucBean>() {
                    @Override
                    public void onGSuccess(CreateReplySucBean data) {
                        if (null != data) {
                            getView().createReplySuc(data);
                        }
                    }

                    @Override
                    public void onGFailure(String code, Object data) {
                        // getDataErr runs before the toast, and the toast receives the code string
                        // itself.
                        getView().getDataErr(code, data);
                        getView().showToast(code);
                    }

                    // Nothing runs on finish or subscribe. The Disposable is not stored, so
                    // cancellation comes from the DESTROY binding passed to the model.
                    @Override
                    public void onGFinish() {

                    }

                    @Override
                    public void onGSubscribe(Disposable disposable) {

                    }
                });

    }

    public void addCommentVoteSuc(int commentId, int id, int voteType, String accessToken) {
        mBookModel.addCommentVote(commentId, id, voteType, accessToken,
                getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BaseBean>(DialogPyte.NO) {
                    @Override
                    public void onGSuccess(BaseBean data) {
                        getView().addCommentVoteSuc(data);
                    }

                    @Override
                    public void onGFailure(String code, Object data) {
                        getView().getDataErr(code, data);
                        getView().showToast(code);
                    }

                    @Override
                    public void onGFinish() {

                    }

                    @Override
                    public void onGSubscribe(Disposable disposable) {

                    }
                });
    }

    public void getBookDetails(int bookId, String accessToken) {
        mBookModel.getBookDetails(bookId, accessToken,
                getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BookDetailsBean>(DialogPyte.Always) {
                    @Override
                    public void onGSuccess(BookDetailsBean data) {
                        if (null != data) {
                            getView().showBookDetails(data);
                        }
                    }

                    @Override
                    public void onGFailure(String code, Object data) {
                        getView().getDataErr(code, data);
                        getView().showToast(code);
                    }

                    @Override
                    public void onGFinish() {

                    }

                    @Override
                    public void onGSubscribe(Disposable disposable) {

                    }
                });
    }

    public void deleteOwnerCommentReply(int commentId, int replyId, String accessToken) {
        // Both ids go to the model, the comment first and then the reply. A null response skips
        // deleteOwnerCommentReplySuc, so the view is told only about a removal that returned data.
        mBookModel.deleteOwnerCommentReply(commentId, replyId, accessToken,
                getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BaseBean>() {
                    @Override
                    public void onGSuccess(BaseBean data) {
                        if (null != data) {
                            getView().deleteOwnerCommentReplySuc(data);
                        }
                    }

                    @Override
                    public void onGFailure(String code, Object data) {
                        getView().getDataErr(code, data);
                        getView().showToast(code);
                    }

                    @Override
                    public void onGFinish() {

                    }

                    @Override
                    public void onGSubscribe(Disposable disposable) {

                    }
                });
    }

    public void commentReport(CreateCommentReport createCommentReport, String accessToken) {
        // The report body and token go to the model unchanged. commentReportSuc fires only when
        // the response is non-null.
        mBookModel.commentReport(createCommentReport, accessToken,
                getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BaseBean>() {
                    @Override
                    public void onGSuccess(BaseBean data) {
                        if (null != data) {
                            getView().commentReportSuc(data);
                        }
                    }

                    @Override
                    public void onGFailure(String code, Object data) {
                        getView().getDataErr(code, data);
                        getView().showToast(code);
                    }

                    @Override
                    public void onGFinish() {

                    }

                    @Override
                    public void onGSubscribe(Disposable disposable) {

                    }
                });
    }

}

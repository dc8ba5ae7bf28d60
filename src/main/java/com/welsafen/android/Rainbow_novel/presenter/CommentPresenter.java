/*
 * Drives a paged comment list for a book and the actions taken on it: posting a comment or reply,
 * loading rating statistics, voting, deleting the user's own reply and reporting a comment. Each
 * method passes one request to a single shared BookModel and sends the outcome to ICommentView
 * through an anonymous callback. Every request is bound to the fragment's DESTROY event through
 * RxLifecycle, so nothing is delivered after the fragment is destroyed. On failure, every method
 * calls getDataErr with the code and data, then shows a toast built from the code.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.CommentStat;
import com.welsafen.android.Rainbow_novel.bean.CreateCommentSucBean;
import com.welsafen.android.Rainbow_novel.bean.CreateReplySucBean;
import com.welsafen.android.Rainbow_novel.bean.requestbody.CommentListRe;
import com.welsafen.android.Rainbow_novel.bean.requestbody.CreateCommentRe;
import com.welsafen.android.Rainbow_novel.bean.requestbody.CreateCommentReport;
import com.welsafen.android.Rainbow_novel.bean.requestbody.CreateReplyRe;
import com.welsafen.android.Rainbow_novel.model.BookModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseLomePresenter;
import com.welsafen.android.Rainbow_novel.view.iview.ICommentView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

/**
 * CommentListRe is the request type that the base presenter passes into getListData.
 */
public class CommentPresenter extends BaseLomePresenter<ICommentView, CommentListRe> {
    /**
     * This model instance is shared by all methods and needs no initialisation before the first
     * call.
     */
    BookModel bookModel = new BookModel();

    @Override
    public void getListData(CommentListRe commentListRe) {
        // The list request carries the whole CommentListRe plus its type, id, token and order type
        // as separate arguments. A different orderType or type therefore gives a different list
        // from the same presenter. Results go to a LomeApiCallback, not to a view method named
        // here.
        bookModel.getBookComments(commentListRe, commentListRe.getType(), commentListRe.getId(),
                commentListRe.getAccessToken(), commentListRe.getOrderType(), getView().bindUntilEvent(FragmentEvent.DESTROY), new LomeApiCallback());
    }

    public void createComment(CreateCommentRe createCommentRe, String accessToken) {
        // Uses the no-argument callback constructor. A null CreateCommentSucBean is dropped, and
        // the view is told neither success nor failure.
        bookModel.createComment(createCommentRe, accessToken, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<CreateCommentSucBean>() {
            @Override
            public void onGSuccess(CreateCommentSucBean data) {
                if (null != data) {
                    getView().createCommentSuc(data);
                }
            }

            @Override
            public void onGFailure(String code, Object data) {
                // Error data reaches the view first. Then the toast shows the raw code string.
                getView().getDataErr(code, data);
                getView().showToast(code);
            }

            // The finish and subscribe hooks are left empty. The Disposable is never stored, so
            // cancellation relies on the DESTROY binding.
            @Override
            public void onGFinish() {

            }

            @Override
            public void onGSubscribe(Disposable disposable) {

            }
        });
    }

    public void getCommentStar(int bookId, String accessToken) {
        // The statistics are fetched by bookId alone, with DialogPyte.NO passed to the callback.
        // showCommentStat runs only for a non-null CommentStat.
        bookModel.getCommentStar(bookId, accessToken,
                getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<CommentStat>(DialogPyte.NO) {
                    @Override
                    public void onGSuccess(CommentStat data) {
                        if (null != data) {
                            getView().showCommentStat(data);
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


    public void createReply(CreateReplyRe createReplyRe, String accessToken) {
        // Same flow as createComment but for replies. The token is passed separately from the
        // reply body, and a null result is ignored.
        bookModel.createReply(createReplyRe, accessToken,
                getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<CreateReplySucBean>() {
                    @Override
                    public void onGSuccess(CreateReplySucBean data) {
                        if (null != data) {
                            getView().createReplySuc(data);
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

    public void addCommentVoteSuc(int commentId, int id, int voteType, String accessToken) {
        // The comment id, the second id and voteType all pass through unchanged. Success data is
        // forwarded without a null check, so the view may receive null. This callback uses the
        // no-argument constructor.
        bookModel.addCommentVote(commentId, id, voteType, accessToken, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BaseBean>() {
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


    public void deleteOwnerCommentReply(int commentId, int replyId, String accessToken) {

        // Deletes by comment id and reply id together. The view is notified only when the response
        // is non-null.
        bookModel.deleteOwnerCommentReply(commentId, replyId, accessToken, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BaseBean>() {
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
        // commentReportSuc fires only for a non-null response. A failure shows the code as a toast
        // after calling getDataErr.
        bookModel.commentReport(createCommentReport, accessToken, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BaseBean>() {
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

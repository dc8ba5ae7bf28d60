/*
 * Drives a paged list of the user's own comments plus three actions on them: replying, deleting a
 * reply and voting. The list request fills the getListData hook of BaseLomePresenter and hands its
 * result to the base class's LomeApiCallback. Each action uses a GeneralApiCallback built with no
 * arguments and bound to the fragment's DESTROY event. On failure, each action reports to the view
 * twice: first getDataErr with the message and the error payload, then a toast of the message.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.CreateReplySucBean;
import com.welsafen.android.Rainbow_novel.bean.requestbody.CommentReplyRe;
import com.welsafen.android.Rainbow_novel.bean.requestbody.CreateReplyRe;
import com.welsafen.android.Rainbow_novel.model.BookModel;
import com.welsafen.android.Rainbow_novel.model.ProfileModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseLomePresenter;
import com.welsafen.android.Rainbow_novel.view.iview.IMyCommentView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class MyCommentPresenter extends BaseLomePresenter<IMyCommentView, CommentReplyRe> {
    /**
     * Serves the comment list and reply deletion.
     */
    ProfileModel profileModel = new ProfileModel();
    /**
     * Serves reply creation and comment votes, the same model calls that MyLikesPresenter makes.
     */
    BookModel bookModel = new BookModel();

    @Override
    public void getListData(CommentReplyRe reRequestBody) {
        // The token is read from the request body and also passed next to it, so reRequestBody
        // must be non-null and already hold its token; a null body throws NullPointerException
        // here.
        profileModel.getMyComments(reRequestBody, reRequestBody.getAccessToken(), getView().bindUntilEvent(FragmentEvent.DESTROY), new LomeApiCallback());
    }


    /**
     * Unlike the list request, the token comes in as its own argument rather than from the request
     * body.
     */
    public void createReply(CreateReplyRe reRequestBody, String accessToken) {
        bookModel.createReply(reRequestBody, accessToken, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<CreateReplySucBean>() {

            @Override
            public void onGSubscribe(Disposable d) {

            }

            @Override
            public void onGSuccess(CreateReplySucBean data) {
                // createReplySuc fires only for a non-null result, so the view never receives null
                // here.
                if (data != null)
                    getView().createReplySuc(data);

            }

            @Override
            public void onGFailure(String e, Object errData) {
                getView().getDataErr(e, errData);
                getView().showToast(e);
            }

            @Override
            public void onGFinish() {

            }
        });
    }

    /**
     * reviewId picks the comment and replyId picks the reply under it; both go unchanged to
     * ProfileModel.deleteCommentReply.
     */
    public void deleteCommentReply(int reviewId, int replyId, String accessToken) {
        profileModel.deleteCommentReply(reviewId, replyId, accessToken, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BaseBean>() {
            @Override
            public void onGSubscribe(Disposable subscribe) {

            }

            @Override
            public void onGSuccess(BaseBean data) {
                if (data != null) {
                    getView().deleteCommentReplySuc(data);
                }
            }

            @Override
            public void onGFailure(String e, Object errData) {
                getView().getDataErr(e, errData);
                getView().showToast(e);
            }

            @Override
            public void onGFinish() {

            }
        });
    }

    /**
     * Despite the Suc suffix, this starts the vote request; bookId, reviewId, type and token all
     * pass straight to BookModel.addCommentVote.
     */
    public void addCommentVoteSuc(int bookId, int reviewId, int type, String token) {
        bookModel.addCommentVote(bookId, reviewId, type, token, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BaseBean>() {


            @Override
            public void onGSubscribe(Disposable subscribe) {

            }

            @Override
            public void onGSuccess(BaseBean data) {
                // There is no null check here, so the view's addCommentVoteSuc gets the payload as
                // delivered, including null.
                getView().addCommentVoteSuc(data);

            }

            @Override
            public void onGFailure(String e, Object errData) {
                getView().getDataErr(e, errData);
                getView().showToast(e);
            }

            @Override
            public void onGFinish() {

            }
        });

    }
}

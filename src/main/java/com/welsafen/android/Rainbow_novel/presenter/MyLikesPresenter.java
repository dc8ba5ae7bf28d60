/*
 * Backs a paged list of the comments the user has liked, and lets the user reply to or vote on
 * them. The list goes through BaseLomePresenter's getListData hook with a LomeApiCallback, while
 * replies and votes use their own GeneralApiCallback instances. Every request is bound to the
 * fragment's DESTROY event, and a failed action reaches the view as getDataErr and then as a
 * toast.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.CreateReplySucBean;
import com.welsafen.android.Rainbow_novel.bean.requestbody.CreateReplyRe;
import com.welsafen.android.Rainbow_novel.bean.requestbody.MyLikesRe;
import com.welsafen.android.Rainbow_novel.model.BookModel;
import com.welsafen.android.Rainbow_novel.model.ProfileModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseLomePresenter;
import com.welsafen.android.Rainbow_novel.view.iview.IMyLikesView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class MyLikesPresenter extends BaseLomePresenter<IMyLikesView, MyLikesRe> {
    ProfileModel profileModel = new ProfileModel();
    /**
     * Used only for the reply and vote actions, which match those in MyCommentPresenter.
     */
    BookModel bookModel = new BookModel();

    @Override
    public void getListData(MyLikesRe reRequestBody) {
        // The access token comes from the request body itself, so the body must be non-null and
        // carry its token before paging starts.
        profileModel.getMyLikes(reRequestBody, reRequestBody.getAccessToken(), getView().bindUntilEvent(FragmentEvent.DESTROY), new LomeApiCallback());
    }


    public void createReply(CreateReplyRe reRequestBody, String accessToken) {
        bookModel.createReply(reRequestBody, accessToken, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<CreateReplySucBean>() {

            @Override
            public void onGSubscribe(Disposable d) {

            }

            @Override
            public void onGSuccess(CreateReplySucBean data) {
                // A null result is dropped, and createReplySuc runs only with real data.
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
     * The arguments are forwarded unchanged, and the vote type is not checked here.
     */
    public void addCommentVoteSuc(int bookId, int reviewId, int type, String token) {
        bookModel.addCommentVote(bookId, reviewId, type, token, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<BaseBean>() {


            @Override
            public void onGSubscribe(Disposable subscribe) {

            }

            @Override
            public void onGSuccess(BaseBean data) {
                // The payload reaches the view without a null check, unlike the reply success path
                // above.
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

/*
 * Loads the user's own comments and likes and deletes a comment reply, each through one
 * ApiServices call to AppConfig.IP_ADDRESS. Each method passes its request object or ids, plus the
 * caller's token, straight to the endpoint. It then applies the lifecycle transformer, subscribes
 * on a new thread and reports to the callback on the main thread. No state is kept between calls.
 */
package com.welsafen.android.Rainbow_novel.model;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.MyCommentReplyBean;
import com.welsafen.android.Rainbow_novel.bean.MylikesBean;
import com.welsafen.android.Rainbow_novel.bean.requestbody.CommentReplyRe;
import com.welsafen.android.Rainbow_novel.bean.requestbody.MyLikesRe;
import com.welsafen.android.Rainbow_novel.constants.AppConfig;
import com.welsafen.android.Rainbow_novel.net.ApiServices;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ProfileModel {

    /**
     * commentReplyRe is passed as an object rather than a prebuilt RequestBody, so this method
     * does not build the request body itself. The token comes only from the caller.
     */
    public void getMyComments(CommentReplyRe commentReplyRe, String untrusted_expire_token, LifecycleTransformer<MyCommentReplyBean> transformer, ApiCallback<MyCommentReplyBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getMyComments(
                        commentReplyRe,
                        untrusted_expire_token
                )
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * Mirrors getMyComments with a MyLikesRe object, and the token is again forwarded unchanged.
     */
    public void getMyLikes(MyLikesRe myLikesRe, String untrusted_expire_token, LifecycleTransformer<MylikesBean> transformer, ApiCallback<MylikesBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getMyLikes(
                        myLikesRe,
                        untrusted_expire_token
                )
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * uuid and comment_uuid are adjacent ints forwarded in that order. Swapping them would still
     * compile, so keep the argument order aligned with the service method.
     */
    public void deleteCommentReply(int uuid, int comment_uuid, String untrusted_expire_token, LifecycleTransformer<BaseBean> transformer, ApiCallback<BaseBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .deleteCommentReply(
                        uuid,
                        comment_uuid,
                        untrusted_expire_token
                )
                .compose(transformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

}

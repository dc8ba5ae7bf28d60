/*
 * Issues two MsgModel requests for ILikeToMeView, each bound to the fragment's DESTROY event.
 * updateLikes takes no input, and showLikes takes a request body the caller builds. Each success
 * is forwarded only when non-null. Each failure is ignored, so the view hears nothing when a
 * request fails.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.InboxReadBean;
import com.welsafen.android.Rainbow_novel.bean.LikesBean;
import com.welsafen.android.Rainbow_novel.model.MsgModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.ILikeToMeView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

public class LikeToMePresenter extends BaseGeneralPresenter<ILikeToMeView> {

    MsgModel msgModel = new MsgModel();



        /**
         * Takes no arguments. A non-null InboxReadBean goes to showUpdateLikes.
         */
        public void updateLikes(){
        msgModel.updateLikes(getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<InboxReadBean>(DialogPyte.NO) {
                    @Override
                    public void onGSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onGSuccess(InboxReadBean data) {
                        if(data != null){
                            getView().showUpdateLikes(data);
                        }
                    }

                    @Override
                    public void onGFailure(String msg, Object data) {

                    }

                    @Override
                    public void onGFinish() {

                    }
                });
    }

    /**
     * The caller supplies the finished RequestBody, so no map is built here, unlike in
     * LikeTagPresenter.setUserLikeTag.
     */
    public void showLikes(RequestBody bodyStr){
        msgModel.showLikes(bodyStr, getView().bindUntilEvent(FragmentEvent.DESTROY),
                new GeneralApiCallback<LikesBean>() {
                    @Override
                    public void onGSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onGSuccess(LikesBean data) {
                        if(data != null){
                            getView().showLike(data);
                        }
                    }

                    @Override
                    public void onGFailure(String msg, Object data) {

                    }

                    @Override
                    public void onGFinish() {

                    }
                });
    }
}

/*
 * Presenter for a mentions list. getMentions sends the given request body through MsgModel and
 * shows the MentionsToMeBean it returns. updateMentions sends a request whose InboxReadBean result
 * goes to showMentionsRead. Both requests are bound to the fragment's DESTROY event, and both drop
 * a null result.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.InboxReadBean;
import com.welsafen.android.Rainbow_novel.bean.MentionsToMeBean;
import com.welsafen.android.Rainbow_novel.model.MsgModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.IMentionsToMeView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;
import okhttp3.RequestBody;

public class MentionsToMePresenter extends BaseGeneralPresenter<IMentionsToMeView> {

    MsgModel msgModel = new MsgModel();

    /**
     * 获取我的消息列表
     */
    public void getMentions(RequestBody obj) {
        // The RequestBody is passed to the model unchanged, so the caller builds its whole
        // content.
        msgModel.getMentions(obj, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback(BaseGeneralPresenter.DialogPyte.NO) {
            @Override
            public void onGSuccess(Object data) {
                MentionsToMeBean bean = (MentionsToMeBean) data;
                // A null result is dropped, so the view is only called with a non-null bean.
                // Failures go to getDataErr.
                if (bean!=null){
                    getView().showMentionsToMeList(bean);
                }
            }

            @Override
            public void onGFailure(String message, Object cause) {
                getView().getDataErr(message, cause);
            }

            @Override
            public void onGSubscribe(Disposable d) {

            }

            @Override
            public void onGFinish() {

            }
        });
    }

    public void updateMentions(){
        // Uses the no-argument GeneralApiCallback constructor, unlike getMentions. The failure
        // hook is empty, so the view gets no signal when this request fails.
        msgModel.updateMentions(getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback() {
            @Override
            public void onGSuccess(Object data) {
                InboxReadBean bean = (InboxReadBean) data;
                if (bean!=null){
                    getView().showMentionsRead(bean);
                }
            }

            @Override
            public void onGFailure(String message, Object cause) {

            }

            @Override
            public void onGSubscribe(Disposable d) {

            }

            @Override
            public void onGFinish() {

            }
        });
    }
}

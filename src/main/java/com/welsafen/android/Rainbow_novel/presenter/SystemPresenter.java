/*
 * Loads the system message list and sends the system update request for an ISystemView through one
 * MsgModel. Both requests are bound with FragmentEvent.DESTROY, so they end when the hosting
 * fragment is destroyed rather than an activity. Results reach the view only when the bean is
 * non-null.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.InboxReadBean;
import com.welsafen.android.Rainbow_novel.bean.SystemBean;
import com.welsafen.android.Rainbow_novel.model.MsgModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.ISystemView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;
import okhttp3.RequestBody;

public class SystemPresenter extends BaseGeneralPresenter<ISystemView> {

    MsgModel msgModel;

    public SystemPresenter() {
        msgModel = new MsgModel();
    }

    /**
     * The request body is sent as given. Failures show a toast and call getDataErr. A null bean
     * is ignored.
     */
    public void getSystem(RequestBody requestBody){
        msgModel.getSystem(requestBody, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<SystemBean>(DialogPyte.NO) {
            @Override
            public void onGSubscribe(Disposable disposable) {

            }


            @Override
            public void onGSuccess(SystemBean bean) {
                if (null!=bean){
                    getView().showSystem(bean);
                }
            }

            @Override
            public void onGFailure(String errMsg, Object data) {
                // The toast comes before getDataErr here, which is the reverse of the order used
                // by the other presenters' failure handlers.
                getView().showToast(errMsg);
                getView().getDataErr(errMsg, data);
            }

            @Override
            public void onGFinish() {

            }
        });
    }

    /**
     * Sends no body. A non-null InboxReadBean goes to the view's UpDateSystem. Failure is silent:
     * there is no toast and no getDataErr call, so the view cannot tell a failed update from one
     * still running.
     */
    public void UpDateSystem(){
        msgModel.UpDateSystem(getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<InboxReadBean>() {

            @Override
            public void onGSubscribe(Disposable disposable) {

            }


            @Override
            public void onGSuccess(InboxReadBean bean) {
                if (null!=bean) {
                    getView().UpDateSystem(bean);
                }
            }

            @Override
            public void onGFailure(String errMsg, Object data) {

            }

            @Override
            public void onGFinish() {

            }
        });
    }
}

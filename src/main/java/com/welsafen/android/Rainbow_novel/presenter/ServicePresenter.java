/*
 * Loads service data for IServiceView by posting a caller-built RequestBody through MsgModel, with
 * the request bound to the fragment's DESTROY event.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.ServiceBean;
import com.welsafen.android.Rainbow_novel.model.MsgModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.IServiceView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;
import okhttp3.RequestBody;

public class ServicePresenter extends BaseGeneralPresenter<IServiceView> {
    MsgModel msgModel = new MsgModel();

    public void getService(RequestBody requestBody) {
        msgModel.getService(requestBody, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<ServiceBean>() {
            @Override
            public void onGSuccess(ServiceBean data) {
                if (data != null) {
                    // Null results are skipped, so showService only ever receives a real
                    // ServiceBean and a null success gives the view no signal.
                    getView().showService(data);
                }
            }

            @Override
            public void onGFailure(String errorMgs, Object extra) {
                // Failures reach the view only through getDataErr, with the message and extra
                // object, and no toast is shown for this request.
                getView().getDataErr(errorMgs, extra);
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

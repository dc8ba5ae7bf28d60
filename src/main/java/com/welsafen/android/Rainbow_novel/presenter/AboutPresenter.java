/*
 * Fetches app update information through ConfigModel and hands it to the about view. A failure
 * goes both to the view's error hook and to a toast. The request is bound to the fragment
 * lifecycle, so it ends at DESTROY.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.CustomUpdateBean;
import com.welsafen.android.Rainbow_novel.model.ConfigModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.IAboutView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class AboutPresenter extends BaseGeneralPresenter<IAboutView> {
    ConfigModel configModel = new ConfigModel();

    public void getUpdateInfo() {
        // bindUntilEvent(DESTROY) stops the request when the fragment is destroyed, so a late
        // reply does not reach a torn-down view.
        configModel.getUpdateInfo(getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<CustomUpdateBean>() {
            @Override
            public void onGSubscribe(Disposable d) {

            }

            @Override
            public void onGSuccess(CustomUpdateBean data) {
                getView().showUpdateInfo(data);
            }

            @Override
            public void onGFailure(String msg, Object data) {
                getView().getDataErr(msg,data);
                getView().showToast(msg);
            }

            @Override
            public void onGFinish() {

            }
        });
    }
}

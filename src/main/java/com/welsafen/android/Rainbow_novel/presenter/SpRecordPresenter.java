/*
 * Loads the detail of one record by id through ScoreModel for ISpRecordView, with the request
 * bound to the fragment's DESTROY event so that replies arriving after destruction are not
 * delivered.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.SpDetailBean;
import com.welsafen.android.Rainbow_novel.model.ScoreModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.ISpRecordView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class SpRecordPresenter extends BaseGeneralPresenter<ISpRecordView> {

    /**
     * Each presenter instance creates its own ScoreModel.
     */
    ScoreModel scoreModel = new ScoreModel();

    public void getMySpDetail(String id) {
        scoreModel.getMySpDetail(id, getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<SpDetailBean>() {
            @Override
            public void onGSuccess(SpDetailBean data) {
                if (data != null) {
                    // Only a non-null SpDetailBean is shown, and a null success is dropped without
                    // any message.
                    getView().showSpRecordBean(data);
                }
            }

            @Override
            public void onGFailure(String errorMgs, Object extra) {
                getView().getDataErr(errorMgs, extra);
                // Errors go both to getDataErr, together with the extra object, and to a toast
                // showing the message text.
                getView().showToast(errorMgs);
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

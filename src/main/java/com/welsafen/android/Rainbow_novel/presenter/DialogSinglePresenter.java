/*
 * Fetches a single activity's prize data from ActivityModel and hands it to the
 * ISingleActivityView. The request is bound to the fragment's DESTROY event, so no result is
 * delivered after destruction.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.LotteryActivityDoBean;
import com.welsafen.android.Rainbow_novel.model.ActivityModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.ISingleActivityView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class DialogSinglePresenter extends BaseGeneralPresenter<ISingleActivityView> {
    ActivityModel activityModel = new ActivityModel();

    public void getSingleActivity() {
        activityModel.getSingleActivity(getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<LotteryActivityDoBean>(DialogPyte.Always) {
            @Override
            public void onGSuccess(LotteryActivityDoBean data) {
                // showPrize runs only when the response and its getData() are both non-null.
                // Otherwise success passes without any view call.
                if (null != data && data.getData() != null) {
                    getView().showPrize(data);
                }
            }

            @Override
            public void onGFailure(String code, Object data) {
                // Failures go straight to getDataErr without a toast, and the empty hooks below
                // keep no Disposable.
                getView().getDataErr(code, data);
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

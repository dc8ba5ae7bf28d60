/*
 * Presenter that reports location statistics from a web activity. The base class turns the
 * caller's parameter map into a request body, BuriedPointModel posts it, and the outcome goes back
 * to the activity view.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.model.BuriedPointModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.IWebActivityView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

import io.reactivex.disposables.Disposable;

public class WebActivityPresenter extends BaseGeneralPresenter<IWebActivityView> {
    BuriedPointModel buriedPointModel = new BuriedPointModel();
    public void locationStatistics(Map<String, Object> requestParams){
        // The request is bound to the activity's DESTROY event, not a fragment's, because this
        // view is an activity; getDufRequestBody converts the map before sending.
        buriedPointModel.locationStatistics(getDufRequestBody(requestParams), getView().bindUntilEvent(ActivityEvent.DESTROY), new GeneralApiCallback<BaseBean>() {

            @Override
            public void onGSuccess(BaseBean response) {
                // Success is signalled without passing any data on, and a null body triggers
                // nothing.
                if (response!=null){
                    getView().locationStatisticsSuccess();
                }
            }

            @Override
            public void onGFailure(String msg, Object code) {
                // A failure reaches both the view's error handler and a toast, in that order.
                getView().getDataErr(msg,code);
                getView().showToast(msg);
            }

            @Override
            public void onGFinish() {
            }

            @Override
            public void onGSubscribe(Disposable disposable) {
                ;
            }
        });
    }

}

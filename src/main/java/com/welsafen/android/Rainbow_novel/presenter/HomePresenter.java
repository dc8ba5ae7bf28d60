/*
 * Requests the home index data for a fragment-hosted view from HomeModel. The request is bound to
 * the fragment's DESTROY event. The result is shown, or the error is reported to the view and
 * shown as a toast.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.HomeIndexBean;
import com.welsafen.android.Rainbow_novel.model.HomeModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.IHomeView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class HomePresenter extends BaseGeneralPresenter<IHomeView> {

    HomeModel homeModel=new HomeModel();

    /**
     * type is a boxed Integer, so a null value is handed to the model as is. A null result bean
     * skips showHomeIndex and triggers no error callback.
     */
    public void getHomeIndex(Integer type){
        homeModel.getHomeIndex(type,getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<HomeIndexBean>(DialogPyte.NO) {


            @Override
            public void onGSuccess(HomeIndexBean user) {
                if (user!=null)getView().showHomeIndex(user);
            }

            @Override
            public void onGFailure(String desc, Object o) {
                // Order matters to the view: getDataErr runs first, then the toast.
                getView().getDataErr(desc,o);
                getView().showToast(desc);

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

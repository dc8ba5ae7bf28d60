/*
 * Requests the landing page through ActJuneModel and publishes each result on one LiveData. A
 * transformer adds every request's subscription to a shared composite, so calling
 * getJuneLandingPage again to refresh stacks more subscriptions that onCleared ends together. Only
 * onSuccess writes anything; the other callbacks are empty.
 */
package com.welsafen.android.Rainbow_novel.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selvenor.retrofit.ApiCallback;
import com.welsafen.android.Rainbow_novel.bean.JuneLandingPageBean;
import com.welsafen.android.Rainbow_novel.model.ActJuneModel;

import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Loads the reading-challenge landing page. Each answer is set on getActListData(); a failed
 * request sets nothing, so the page keeps what it shows. Requests still running when the
 * ViewModel is cleared are disposed.
 */
public class ActLandingViewModel extends ViewModel {

    private final ActJuneModel actJuneModel = new ActJuneModel();

    private final MutableLiveData<JuneLandingPageBean> actListData = new MutableLiveData<>();

    /**
     * clear disposes the requests it holds but leaves the composite open for new additions.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public LiveData<JuneLandingPageBean> getActListData() {
        return actListData;
    }

    public void getJuneLandingPage() {
        // doOnSubscribe registers the Disposable as soon as the request subscribes, before any
        // result arrives, so a request still in flight is covered by onCleared.
        ObservableTransformer<JuneLandingPageBean, JuneLandingPageBean> transformer = upstream -> upstream.doOnSubscribe(disposables::add);
        actJuneModel.getJuneLandingPage(transformer, new ApiCallback<JuneLandingPageBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            protected void onSuccess(JuneLandingPageBean model) {
                // setValue must run on the main thread, so this callback has to be delivered
                // there.
                actListData.setValue(model);
            }

            @Override
            protected void showError(String msg, int code) {
            }

            @Override
            protected void onFinish() {
            }
        });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing drops the callbacks of unfinished requests, so no result is set after the
        // ViewModel is gone.
        disposables.clear();
    }
}

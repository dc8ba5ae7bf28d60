package com.welsafen.android.Rainbow_novel.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selvenor.retrofit.ApiCallback;
import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.model.RedeemModel;

import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Redeem-code requests for the redeem and redeem-record screens. Every answer, of whichever
 * request, is set on the one LiveData of getRedeemData(); the screens tell them apart by the
 * bean's class. A failed request sets a plain BaseBean carrying the error message and code as
 * message and status. Requests still running when the ViewModel is cleared are disposed.
 */
public class RedeemViewModel extends ViewModel {

    private final RedeemModel redeemModel = new RedeemModel();

    private final MutableLiveData<BaseBean> redeemData = new MutableLiveData<>();

    private final CompositeDisposable disposables = new CompositeDisposable();

    public LiveData<BaseBean> getRedeemData() {
        return redeemData;
    }

    /**
     * The codes redeemed by the user → RedeemCodeUserListBean.
     */
    public void getUserRedeemList() {
        redeemModel.getUserRedeemList(bindToCleared(), new RedeemCallback<>());
    }

    /**
     * The latest codes redeemed by any user → RedeemCodeListBean.
     */
    public void getRedeemWinner() {
        redeemModel.getRedeemWinner(bindToCleared(), new RedeemCallback<>());
    }

    /**
     * Redeems a code → RedeemCodeResultBean.
     */
    public void toRedeemCode(String code) {
        redeemModel.toRedeemCode(code, bindToCleared(), new RedeemCallback<>());
    }

    /**
     * Address of the page where codes are given out → RedeemCodeUrlBean.
     */
    public void getRedeemCodeUrl() {
        redeemModel.getRedeemCodeUrl(bindToCleared(), new RedeemCallback<>());
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.clear();
    }

    /**
     * Keeps each request's subscription so that onCleared can end it.
     */
    private <T> ObservableTransformer<T, T> bindToCleared() {
        return upstream -> upstream.doOnSubscribe(disposables::add);
    }

    private class RedeemCallback<B extends BaseBean> extends ApiCallback<B> {

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        protected void onSuccess(B model) {
            redeemData.setValue(model);
        }

        @Override
        protected void showError(String msg, int code) {
            BaseBean error = new BaseBean();
            error.setStatus(code);
            error.setMessage(msg);
            redeemData.setValue(error);
        }

        @Override
        protected void onFinish() {
        }
    }
}

/*
 * RxJava Observer that turns a request's outcome into three callbacks. Each item goes to
 * onSuccess, any error is mapped to a message and code for showError, and onFinish runs after
 * either kind of termination.
 */
package com.selvenor.retrofit;

import com.selvenor.Bean.ErrorBean;
import com.google.gson.Gson;

import io.reactivex.Observer;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

/**
 * @desc api请求统一回调
 */

public abstract class ApiCallback<M> implements Observer<M> {

    //请求成功
    protected abstract void onSuccess(M model);

    //请求失败
    protected abstract void showError(String msg, int code);

    //请求完成
    protected abstract void onFinish();

    @Override
    public void onComplete() {
        onFinish();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // For HTTP errors the message comes from the error body parsed as ErrorBean; if the body
        // is missing or cannot be parsed, the exception's own message is kept.
        if (e instanceof HttpException) {     //   HTTP错误
            HttpException httpException = (HttpException) e;
            int code = httpException.code();
            String msg = e.getMessage();
            ResponseBody responseBody = httpException.response().errorBody();
            try {
                ErrorBean errorBean = new Gson().fromJson(responseBody.string(), ErrorBean.class);
                msg = errorBean.getMessage();
            } catch (Exception e3) {
                e3.printStackTrace();
            }

            // These four status codes always show the fixed network message, even when the body
            // carried one.
            if (code==502||code==404||code==500||code == 504) {
                msg = "Poor network connection,please find a place with better connection and try it again.";
            }
            showError(msg, code);
        } else if (e instanceof ConnectException) {   //   连接错误
            // Non-HTTP failures report code 0, except timeouts, which report 999.
            showError(e.getMessage(), 0);
        } else if (e instanceof SocketTimeoutException) {   //  连接超时
            showError(e.getMessage(), 999);
        } else {    //  未知错误
            showError(e.getMessage(), 0);
        }

        // RxJava sends either onError or onComplete, never both, so onFinish runs once per
        // request.
        onFinish();
    }

    @Override
    public void onNext(M model) {
        onSuccess(model);
    }
}

// Stand-in for okhttputils (com.zhy.http.okhttp), which no registry serves: requests through OkHttp
// with the callback on the main thread, written from the calls in this app with only the members
// it uses.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A built request, sent by execute.
 */
public class RequestCall {

    /** The id handed back to the callback. */
    private static final int ID = 0;

    private final Request mRequest;

    RequestCall(Request request) {
        mRequest = request;
    }

    /**
     * Sends the request in the background; the callback gets the body of a 2xx answer, or the
     * error (with the response when one came), on the main thread.
     */
    public void execute(final StringCallback callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        utils.getOkHttpClient().newCall(mRequest).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                utils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, null, e, ID);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                try {
                    if (!response.isSuccessful()) {
                        final IOException e = new IOException("request failed, response's code is : " + response.code());
                        utils.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(call, response, e, ID);
                            }
                        });
                        return;
                    }
                    final String body = response.body().string();
                    utils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(body, ID);
                        }
                    });
                } catch (final IOException e) {
                    utils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, response, e, ID);
                        }
                    });
                } finally {
                    response.close();
                }
            }
        });
    }
}

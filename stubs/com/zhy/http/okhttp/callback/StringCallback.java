// Stand-in for okhttputils (com.zhy.http.okhttp), which no registry serves: requests through OkHttp
// with the callback on the main thread, written from the calls in this app with only the members
// it uses.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Gets a request's answer as text, on the main thread.
 */
public abstract class StringCallback {

    /** The request failed; response is null when no answer came. */
    public abstract void onError(Call call, Response response, Exception e, int id);

    /** The body of a successful answer. */
    public abstract void onResponse(String response, int id);
}

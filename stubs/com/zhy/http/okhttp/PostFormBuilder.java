// Stand-in for okhttputils (com.zhy.http.okhttp), which no registry serves: requests through OkHttp
// with the callback on the main thread, written from the calls in this app with only the members
// it uses.
package com.zhy.http.okhttp;


import okhttp3.FormBody;
import okhttp3.Request;

/**
 * Builds a POST with a form body (empty: no parameters are added) to a URL.
 */
public class PostFormBuilder {

    private String mUrl;

    public PostFormBuilder url(String url) {
        mUrl = url;
        return this;
    }

    public RequestCall build() {
        Request request = new Request.Builder()
                .url(mUrl)
                .post(new FormBody.Builder().build())
                .build();
        return new RequestCall(request);
    }
}

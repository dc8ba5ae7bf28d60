/*
 * OkHttp interceptor that logs each request's URL, body and headers, then passes the request down
 * the chain. It then logs the response URL, up to 1 MiB of the response body and the elapsed time.
 */
package com.selvenor.retrofit;

import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * @desc 打印okhttp接收接口log
 */
public class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        long startTime = System.nanoTime();

        RequestBody requestBody = request.body();
        String body = null;
        if (requestBody != null) {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            // The body is copied into a buffer and read as UTF-8 whatever its declared charset.
            body = buffer.readString(Charset.forName("UTF-8"));
        }

        Logger.i(String.format("发送请求 %s on %s%n%s",
                request.url(), body, request.headers()));

        Response response = chain.proceed(request);
        long endTime = System.nanoTime();
        // peekBody copies without consuming, so the caller still reads the full response; for
        // example, 12,345,678 ns elapsed is logged as 12.3ms.
        ResponseBody responseBody = response.peekBody(1024 * 1024);
        Logger.i(String.format("okhttp接收响应：[%s] %n" +
                        "okhttp返回json:%s  %.1fms%n",
                response.request().url(),
                responseBody.string(),
                (endTime - startTime) / 1e6d));

        return response;
    }

}

package com.selvenor.retrofit;

import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @desc Retrofit 客户端
 *
 * newInstance gives the Retrofit for a base URL (one per URL, built on first use, all sharing one
 * OkHttpClient). Replies are parsed with Gson; service methods may return RxJava 2 Observables or
 * plain Calls.
 *
 * Token handling: every request carries the stored access token in the "accessToken" header and
 * the device description in the "deviceInfo" header (both from the RefreshClientListener, left out
 * when empty). A reply with HTTP status 401 means the access token has expired: the request is
 * sent once more with a renewed token, which is either one another request has stored meanwhile,
 * or one the UserProvider's RefreshTokenProvider fetches now (unless its last attempt is less than
 * a minute old). The retry carries the new token in the header and, where the request has one, in
 * its accessToken query parameter. Without a provider, or when renewal fails, the 401 reply goes
 * to the caller as it is.
 */
public class ApiClient {

    public static final String HEADER_TOKEN = "accessToken";
    public static final String HEADER_DEVICE_INFO = "deviceInfo";
    private static final String QUERY_TOKEN = "accessToken";
    private static final int CODE_TOKEN_EXPIRED = 401;

    private static final Map<String, Retrofit> sRetrofits = new HashMap<>();
    private static OkHttpClient sOkHttpClient;
    private static volatile RefreshClientListener sRefreshClientListener;

    /**
     * Set on the thread that is renewing the token, so that the renewal request itself never
     * starts another renewal.
     */
    private static final ThreadLocal<Boolean> sRefreshing = new ThreadLocal<>();

    private static final Object RENEWAL_LOCK = new Object();

    public static synchronized Retrofit newInstance(String baseUrl) {
        Retrofit retrofit = sRetrofits.get(baseUrl);
        if (retrofit == null) {
            if (sOkHttpClient == null) {
                sOkHttpClient = new OkHttpClient.Builder()
                        .addInterceptor(new TokenInterceptor())
                        .addInterceptor(new LoggingInterceptor())
                        .build();
            }
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(sOkHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            sRetrofits.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    public static void setRefreshClientListener(RefreshClientListener listener) {
        sRefreshClientListener = listener;
    }

    /**
     * Supplies what every request carries.
     */
    public interface RefreshClientListener {
        /**
         * The stored access token, empty when logged out.
         */
        String refreshToken();

        /**
         * A description of the device and app.
         */
        String deviceInfo();
    }

    private static final class TokenInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            RefreshClientListener listener = sRefreshClientListener;
            String token = listener == null ? null : listener.refreshToken();
            String deviceInfo = listener == null ? null : listener.deviceInfo();

            Request.Builder builder = chain.request().newBuilder();
            if (!TextUtils.isEmpty(token)) {
                builder.header(HEADER_TOKEN, token);
            }
            if (!TextUtils.isEmpty(deviceInfo)) {
                builder.header(HEADER_DEVICE_INFO, deviceInfo);
            }
            Request request = builder.build();
            // A caller that put the token in the url read it when it built the request, maybe
            // before a renewal that the header already follows: that older token is the one to
            // compare with the stored token below.
            String sentToken = request.url().queryParameter(QUERY_TOKEN);
            if (TextUtils.isEmpty(sentToken)) {
                sentToken = token;
            }
            Response response = chain.proceed(request);

            if (response.code() != CODE_TOKEN_EXPIRED || Boolean.TRUE.equals(sRefreshing.get())) {
                return response;
            }
            UserProvider.RefreshTokenProvider provider = UserProvider.getInstance().getRefreshTokenProvider();
            if (provider == null || "wait".equals(provider.getTokenWait())) {
                return response;
            }
            String newToken;
            // One request at a time reads the stored token and renews it: a request whose 401
            // comes while another renews waits, then is sent again with the new token (the
            // renewal it waited for is no reason to give up).
            synchronized (RENEWAL_LOCK) {
                newToken = provider.getAccessToken();
                if (TextUtils.isEmpty(newToken) || newToken.equals(sentToken)) {
                    // Nobody has renewed the token since this request was sent: renew it now.
                    if (provider.isRefreshFast()) {
                        return response;
                    }
                    boolean renewed;
                    sRefreshing.set(true);
                    try {
                        renewed = provider.toRefreshToken();
                    } finally {
                        sRefreshing.remove();
                    }
                    newToken = provider.getAccessToken();
                    if (!renewed || TextUtils.isEmpty(newToken)) {
                        return response;
                    }
                }
            }
            response.close();
            return chain.proceed(withToken(request, newToken));
        }

        private static Request withToken(Request request, String token) {
            HttpUrl url = request.url();
            if (!TextUtils.isEmpty(url.queryParameter(QUERY_TOKEN))) {
                url = url.newBuilder().setQueryParameter(QUERY_TOKEN, token).build();
            }
            return request.newBuilder()
                    .url(url)
                    .header(HEADER_TOKEN, token)
                    .build();
        }
    }
}

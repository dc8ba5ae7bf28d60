package com.selvenor.retrofit;

/**
 * Gives the network layer a way to renew the access token. The app installs a
 * RefreshTokenProvider once its main screen starts; until then there is none, and an expired token
 * is not renewed.
 */
public class UserProvider {

    private static final UserProvider INSTANCE = new UserProvider();

    private volatile RefreshTokenProvider refreshTokenProvider;

    private UserProvider() {
    }

    public static UserProvider getInstance() {
        return INSTANCE;
    }

    public void setRefreshTokenProvider(RefreshTokenProvider refreshTokenProvider) {
        this.refreshTokenProvider = refreshTokenProvider;
    }

    /**
     * The installed provider, or null before the app has installed one.
     */
    public RefreshTokenProvider getRefreshTokenProvider() {
        return refreshTokenProvider;
    }

    public interface RefreshTokenProvider {

        /**
         * Renews the tokens with a blocking request and stores them. True when the renewal
         * succeeded, so a request can be sent again with getAccessToken().
         */
        boolean toRefreshToken();

        /**
         * "wait" while a renewal is in progress.
         */
        String getTokenWait();

        /**
         * The stored access token.
         */
        String getAccessToken();

        /**
         * True when the last renewal attempt is too recent to try again.
         */
        boolean isRefreshFast();
    }
}

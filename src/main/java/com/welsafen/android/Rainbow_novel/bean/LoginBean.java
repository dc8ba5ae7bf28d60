/*
 * Carries the login response. Its data holds the access and refresh tokens, the user id and
 * several int flags and counts about the account. Every field has a getter and a setter, so values
 * can be read and rewritten after the response is parsed.
 */
package com.welsafen.android.Rainbow_novel.bean;

public class LoginBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The two tokens are plain strings with no checks here, so a null or empty value passes
         * through unchanged to whatever stores it.
         */
        private String accessToken;
        private String refreshToken;
        /**
         * The user id is kept as a string, not a number.
         */
        private String userId;
        /**
         * Kept as an int rather than a boolean; this class gives no meaning to its values.
         */
        private int isGuided;
        private int userLevel;
        /**
         * 1 on the first login.
         */
        private int isFirstLogin;
        /**
         * The code the user registered with, if any.
         */
        private String invitationCode;
        /**
         * An int award tied to the invitation; this class sets no unit or range for it.
         */
        private int invitedAwardSp;

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public void setRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getIsGuided() {
            return isGuided;
        }

        public void setIsGuided(int isGuided) {
            this.isGuided = isGuided;
        }

        public int getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(int userLevel) {
            this.userLevel = userLevel;
        }

        public int getIsFirstLogin() {
            return isFirstLogin;
        }

        public void setIsFirstLogin(int isFirstLogin) {
            this.isFirstLogin = isFirstLogin;
        }

        public String getInvitationCode() {
            return invitationCode;
        }

        public void setInvitationCode(String invitationCode) {
            this.invitationCode = invitationCode;
        }

        public int getInvitedAwardSp() {
            return invitedAwardSp;
        }

        public void setInvitedAwardSp(int invitedAwardSp) {
            this.invitedAwardSp = invitedAwardSp;
        }
    }
}

/*
 * Holds the server's reply after a Google Play payment is confirmed. It returns the purchase
 * token, the order type, an optional amount, the points granted, and four strings that describe an
 * activity prompt. Every field is read-only.
 */
package com.welsafen.android.Rainbow_novel.bean;

public class GooglePaySucBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String purchaseToken;
        /**
         * 2 a VIP subscription, 3 a chapter subscription.
         */
        private int orderType;
        /**
         * USD; null when the server doesn't say.
         */
        private Double orderAmount;
        /**
         * Points added by this purchase, as an int; 0 when absent.
         */
        private int purchasedScore;
        /**
         * The four activity strings have no defaults, so each is null when the response leaves it
         * out.
         */
        private String activityBoxContent;
        private String activityEnName;
        private String activityButtonName;
        private String activityButtonUrl;

        public String getPurchaseToken() {
            return purchaseToken;
        }

        public int getOrderType() {
            return orderType;
        }

        /**
         * Unboxing this into a double without a null check throws NullPointerException when the
         * amount is missing.
         */
        public Double getOrderAmount() {
            return orderAmount;
        }

        public int getPurchasedScore() {
            return purchasedScore;
        }

        public String getActivityBoxContent() {
            return activityBoxContent;
        }

        public String getActivityEnName() {
            return activityEnName;
        }

        public String getActivityButtonName() {
            return activityButtonName;
        }

        public String getActivityButtonUrl() {
            return activityButtonUrl;
        }
    }
}

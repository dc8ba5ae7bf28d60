/*
 * Holds the server's view of a Google Play order: a status, the purchase state and the
 * acknowledgement state, all as ints. Gson's SerializedName maps the key status onto statusX,
 * which keeps it apart from any status field inherited from BaseBean.
 */
package com.welsafen.android.Rainbow_novel.bean;

import com.google.gson.annotations.SerializedName;

public class GoogleOrderInfoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The order's "status"; 1 when it may be redeemed.
         */
        @SerializedName("status")
        private int statusX;
        /**
         * Read as the server sends it; no mapping to Play Billing constants happens here.
         */
        private int purchaseState;
        /**
         * 0 not yet acknowledged.
         */
        private int acknowledgementState;

        /**
         * Returns the order's own status, not the response-level status.
         */
        public int getStatusX() {
            return statusX;
        }

        public int getPurchaseState() {
            return purchaseState;
        }

        public int getAcknowledgementState() {
            return acknowledgementState;
        }
    }
}

/*
 * Holds the user's membership state as two independent parts. The paid part gives an expiry
 * timestamp and the free part gives a count of days left. Either part, or both, can be absent.
 * Callers check each part for null before reading from it.
 */
package com.welsafen.android.Rainbow_novel.bean;

public class FreeVipInfoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The paid membership; null when none.
         */
        private PayBean pay;
        /**
         * The free membership; null when none.
         */
        private FreeBean free;

        public PayBean getPay() {
            return pay;
        }

        public FreeBean getFree() {
            return free;
        }

        public static class PayBean {

            /**
             * A long, so it holds epoch-style timestamps without overflow; when pay itself is null
             * there is no value to read.
             */
            private long vipMembershipExpiryTimeMillis;

            public long getVipMembershipExpiryTimeMillis() {
                return vipMembershipExpiryTimeMillis;
            }
        }

        public static class FreeBean {

            /**
             * Whole days as an int; 0 also results when the key is missing.
             */
            private int expiryDays;

            public int getExpiryDays() {
                return expiryDays;
            }
        }
    }
}

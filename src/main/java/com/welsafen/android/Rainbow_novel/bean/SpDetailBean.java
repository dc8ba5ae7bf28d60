/*
 * Models a JSON response whose data object holds two integer counters, a tips flag and a nested
 * tip detail. Gson fills every level by matching JSON keys to field names, and each level has its
 * own parser for a lone fragment.
 */
package com.welsafen.android.Rainbow_novel.bean;

import com.google.gson.Gson;

public class SpDetailBean extends BaseBean {

    private DataBean data;

    public static SpDetailBean objectFromData(String str) {

        // Keys must match field names exactly, or the value is skipped; malformed JSON makes
        // fromJson throw.
        return new Gson().fromJson(str, SpDetailBean.class);
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Absent keys leave ints at 0, tips false and tipDetail null, so check getTipDetail for
         * null.
         */
        private int timeSP;
        private int mySP;
        private boolean tips;
        private TipDetailBean tipDetail;

        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
        }

        public int getTimeSP() {
            return timeSP;
        }

        public void setTimeSP(int timeSP) {
            this.timeSP = timeSP;
        }

        public int getMySP() {
            return mySP;
        }

        public void setMySP(int mySP) {
            this.mySP = mySP;
        }

        public boolean isTips() {
            return tips;
        }

        public void setTips(boolean tips) {
            this.tips = tips;
        }

        public TipDetailBean getTipDetail() {
            return tipDetail;
        }

        public void setTipDetail(TipDetailBean tipDetail) {
            this.tipDetail = tipDetail;
        }

        public static class TipDetailBean {

            private int day;
            /**
             * Gson reads the upper-case key SP, so renaming this field would stop it being filled.
             */
            private int SP;

            public static TipDetailBean objectFromData(String str) {

                return new Gson().fromJson(str, TipDetailBean.class);
            }

            public int getDay() {
                return day;
            }

            public void setDay(int day) {
                this.day = day;
            }

            public int getSP() {
                return SP;
            }

            public void setSP(int SP) {
                this.SP = SP;
            }
        }
    }
}

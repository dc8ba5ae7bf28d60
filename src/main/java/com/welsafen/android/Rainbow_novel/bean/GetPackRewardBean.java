/*
 * Holds the result of claiming a pack: a box image URL and an int telling what kind of record the
 * claim produced. Both fields are read-only.
 */
package com.welsafen.android.Rainbow_novel.bean;

public class GetPackRewardBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String boxUrl;
        /**
         * See PackRecordType.
         */
        private int packRecordType;

        public String getBoxUrl() {
            return boxUrl;
        }

        public int getPackRecordType() {
            return packRecordType;
        }
    }
}

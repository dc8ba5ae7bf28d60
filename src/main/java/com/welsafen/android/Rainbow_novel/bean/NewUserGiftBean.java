/*
 * Response for the new-user gift, in which data carries the box image URL and a pack record type,
 * both with setters.
 */
package com.welsafen.android.Rainbow_novel.bean;

public class NewUserGiftBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String boxUrl;
        /**
         * Pack record type kept as an int. PackRecordType.create maps it to an enum value and
         * falls back to REGISTER for an unknown value.
         */
        private int packRecordType;

        public String getBoxUrl() {
            return boxUrl;
        }

        public void setBoxUrl(String boxUrl) {
            this.boxUrl = boxUrl;
        }

        public int getPackRecordType() {
            return packRecordType;
        }

        public void setPackRecordType(int packRecordType) {
            this.packRecordType = packRecordType;
        }
    }
}

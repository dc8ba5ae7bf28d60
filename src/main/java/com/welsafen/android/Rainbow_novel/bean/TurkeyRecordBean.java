package com.welsafen.android.Rainbow_novel.bean;

import java.io.Serializable;

public class TurkeyRecordBean extends BaseBean {

    /**
     * The user's turkey not claimed yet; null when there is none.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * Sent back to claim this turkey.
         */
        private String id;

        public String getId() {
            return id;
        }
    }
}

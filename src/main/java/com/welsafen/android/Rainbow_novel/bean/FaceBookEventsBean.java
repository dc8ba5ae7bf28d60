package com.welsafen.android.Rainbow_novel.bean;

public class FaceBookEventsBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Stored as isToFaceBookEvent; 1 also turns on keep-user tracking.
         */
        private int code;

        public int getCode() {
            return code;
        }
    }
}

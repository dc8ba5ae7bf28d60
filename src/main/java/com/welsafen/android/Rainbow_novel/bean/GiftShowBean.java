package com.welsafen.android.Rainbow_novel.bean;

public class GiftShowBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Whether a gift pack waits to be claimed.
         */
        private boolean show;

        public boolean isShow() {
            return show;
        }
    }
}

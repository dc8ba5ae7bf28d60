package com.welsafen.android.Rainbow_novel.bean;

/**
 * 充值商品的展示样式,由充值弹窗和充值页读取
 */
public class PayProductStyleBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * 1 while a recharge event runs.
         */
        private int activityStatus;
        /**
         * The event line shown above the products.
         */
        private String activityTitle;

        public int getActivityStatus() {
            return activityStatus;
        }

        public String getActivityTitle() {
            return activityTitle;
        }
    }
}

/*
 * data carries the server's order number and product id. The same object then takes the client's
 * purchase settings, so one DataBean carries the whole order into the payment step.
 */
package com.welsafen.android.Rainbow_novel.bean;

/**
 * 下单结果;skuType、goodId、oldSku 由客户端在发起支付前填写
 */
public class PayPrepareBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Order number returned when the order is placed.
         */
        private String orderNo;
        /**
         * The Google Play product id.
         */
        private String productId;
        /**
         * An int id for the good, separate from the string productId.
         */
        private int goodId;
        /**
         * "inapp" or "subs".
         */
        private String skuType;
        /**
         * The purchase token of the subscription being upgraded.
         */
        private String oldSku;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public int getGoodId() {
            return goodId;
        }

        public void setGoodId(int goodId) {
            this.goodId = goodId;
        }

        public String getSkuType() {
            return skuType;
        }

        public void setSkuType(String skuType) {
            this.skuType = skuType;
        }

        public String getOldSku() {
            return oldSku;
        }

        public void setOldSku(String oldSku) {
            this.oldSku = oldSku;
        }
    }
}

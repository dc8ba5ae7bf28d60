package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

/**
 * 充值商品列表,由充值弹窗和充值页读取
 */
public class ProductListBean extends BaseBean {

    /**
     * The coin (SP) products, priced with the voucher multiplier the list was asked for.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The goods id an order is prepared for.
         */
        private int id;
        /**
         * USD, after the voucher discount.
         */
        private double price;
        /**
         * USD, before the voucher discount.
         */
        private double originalPrice;
        /**
         * SP bought.
         */
        private int score;
        /**
         * SP given on top; 0 for none.
         */
        private int giveScore;

        public int getId() {
            return id;
        }

        public double getPrice() {
            return price;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }

        public int getScore() {
            return score;
        }

        public int getGiveScore() {
            return giveScore;
        }
    }
}

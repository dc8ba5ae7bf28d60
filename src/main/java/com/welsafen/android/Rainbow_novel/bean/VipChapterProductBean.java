/*
 * Holds the VIP chapter plans on offer: DataBean keeps a list of GoodsListBean entries and a
 * purchase token. Each entry has an id, a name, double prices, a ready-made discount string and a
 * defaultSelection int. The goods list has a getter and setter, while the token has only a getter,
 * so code here can read it but not change it.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

public class VipChapterProductBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null unless assigned; returned by reference.
         */
        private List<GoodsListBean> goodsList;
        /**
         * The purchase token of the user's current plan for this novel, when there is one; a
         * plan bought now replaces it.
         */
        private String userGooglePurchaseToken;

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public String getUserGooglePurchaseToken() {
            return userGooglePurchaseToken;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        public static class GoodsListBean {

            private int id;
            private String name;
            /**
             * price and originalPrice are independent doubles. Nothing here derives discountString
             * from them, so the text can disagree with the two numbers.
             */
            private double price;
            private double originalPrice;
            private String discountString;
            /**
             * An int whose values this class does not define; reads 0 when unset.
             */
            private int defaultSelection;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public double getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(double originalPrice) {
                this.originalPrice = originalPrice;
            }

            public String getDiscountString() {
                return discountString;
            }

            public void setDiscountString(String discountString) {
                this.discountString = discountString;
            }

            public int getDefaultSelection() {
                return defaultSelection;
            }

            public void setDefaultSelection(int defaultSelection) {
                this.defaultSelection = defaultSelection;
            }
        }
    }
}

/*
 * Carries a subscription offer. DataDTO holds the list of goods on sale, the user's current
 * subscription in UserGoodsDTO, and a purchase token. GoodsListDTO describes one product with its
 * ids, prices and display strings. UserGoodsDTO repeats some of those fields for the plan already
 * held and nests RemarkJSONObjectDTO for the upgrade button texts. Every member is a plain field
 * with a getter and setter, so getters hand back the stored references, including the live goods
 * list.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

public class SubProductBean extends BaseBean {

    /**
     * Null unless assigned, so a chain such as getData().getGoodsList() needs a null check at each
     * step.
     */
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        /**
         * The getter and setter pass the same List reference, so changes made through one holder
         * show in every holder that shares it. Null unless assigned.
         */
        private List<GoodsListDTO> goodsList;
        /**
         * The user's current subscription, or null.
         */
        private UserGoodsDTO userGoods;
        /**
         * Null unless assigned. It is kept apart from userGoods, so a non-null token does not by
         * itself mean userGoods is set.
         */
        private String userGooglePurchaseToken;

        public List<GoodsListDTO> getGoodsList() {
            return goodsList;
        }

        /**
         * Replaces the list reference without copying it, so later edits to the passed list show
         * here.
         */
        public void setGoodsList(List<GoodsListDTO> goodsList) {
            this.goodsList = goodsList;
        }

        public UserGoodsDTO getUserGoods() {
            return userGoods;
        }

        public void setUserGoods(UserGoodsDTO userGoods) {
            this.userGoods = userGoods;
        }

        public String getUserGooglePurchaseToken() {
            return userGooglePurchaseToken;
        }

        public void setUserGooglePurchaseToken(String userGooglePurchaseToken) {
            this.userGooglePurchaseToken = userGooglePurchaseToken;
        }

        /**
         * One purchasable product; goodsType and defaultSelection carry the coded values noted on
         * their fields.
         */
        public static class GoodsListDTO {

            /**
             * Numeric id, distinct from the productId string below; the two are stored
             * independently.
             */
            private int id;
            private String name;
            private String productId;
            /**
             * 1 VIP, 3 VIP Plus.
             */
            private int goodsType;
            /**
             * Stored as a double, which holds most decimal prices only approximately. For example,
             * 4.99 becomes the nearest binary value, so exact equality checks between prices can
             * fail.
             */
            private double price;
            /**
             * Separate from price, and nothing here ties the two together. An unset value reads
             * 0.0 rather than falling back to price.
             */
            private double firstMonthPrice;
            /**
             * Also a double and unrelated to price in this code; reads 0.0 when unset.
             */
            private double originalPrice;
            /**
             * Ready-made display text, stored as given rather than computed from price.
             */
            private String desDayPrice;
            private String desPlus;
            /**
             * 0 not selected, 1 selected, 2 locked.
             */
            private int defaultSelection;
            /**
             * An int whose values are not interpreted here; reads 0 when unset.
             */
            private int recommend;
            /**
             * Kept independent of recommend; null unless assigned.
             */
            private String recommendName;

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

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public int getGoodsType() {
                return goodsType;
            }

            public void setGoodsType(int goodsType) {
                this.goodsType = goodsType;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public double getFirstMonthPrice() {
                return firstMonthPrice;
            }

            public void setFirstMonthPrice(double firstMonthPrice) {
                this.firstMonthPrice = firstMonthPrice;
            }

            public double getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(double originalPrice) {
                this.originalPrice = originalPrice;
            }

            public String getDesDayPrice() {
                return desDayPrice;
            }

            public void setDesDayPrice(String desDayPrice) {
                this.desDayPrice = desDayPrice;
            }

            public String getDesPlus() {
                return desPlus;
            }

            public void setDesPlus(String desPlus) {
                this.desPlus = desPlus;
            }

            public int getDefaultSelection() {
                return defaultSelection;
            }

            public void setDefaultSelection(int defaultSelection) {
                this.defaultSelection = defaultSelection;
            }

            public int getRecommend() {
                return recommend;
            }

            public void setRecommend(int recommend) {
                this.recommend = recommend;
            }

            public String getRecommendName() {
                return recommendName;
            }

            public void setRecommendName(String recommendName) {
                this.recommendName = recommendName;
            }
        }

        /**
         * The plan the user holds. It shares name, productId, goodsType and price with
         * GoodsListDTO but has no id, so matching it to an offer can only go through those shared
         * fields.
         */
        public static class UserGoodsDTO {

            private String name;
            private String productId;
            private int goodsType;
            private double price;
            /**
             * 1 monthly, 2 quarterly, 3 yearly.
             */
            private int durationType;
            /**
             * Description text; desPlus is a second, independent string.
             */
            private String des;
            private String desPlus;
            /**
             * An int with no meaning given here; reads 0 when unset.
             */
            private int showStatus;
            /**
             * Where the subscription was bought.
             */
            private int client;
            /**
             * Null unless assigned, which leaves both upgrade texts absent.
             */
            private RemarkJSONObjectDTO remarkJSONObject;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public int getGoodsType() {
                return goodsType;
            }

            public void setGoodsType(int goodsType) {
                this.goodsType = goodsType;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public int getDurationType() {
                return durationType;
            }

            public void setDurationType(int durationType) {
                this.durationType = durationType;
            }

            public String getDes() {
                return des;
            }

            public void setDes(String des) {
                this.des = des;
            }

            public String getDesPlus() {
                return desPlus;
            }

            public void setDesPlus(String desPlus) {
                this.desPlus = desPlus;
            }

            public int getShowStatus() {
                return showStatus;
            }

            public void setShowStatus(int showStatus) {
                this.showStatus = showStatus;
            }

            public int getClient() {
                return client;
            }

            public void setClient(int client) {
                this.client = client;
            }

            public RemarkJSONObjectDTO getRemarkJSONObject() {
                return remarkJSONObject;
            }

            public void setRemarkJSONObject(RemarkJSONObjectDTO remarkJSONObject) {
                this.remarkJSONObject = remarkJSONObject;
            }

            /**
             * Two display strings for an upgrade button and its tag, each null unless assigned.
             */
            public static class RemarkJSONObjectDTO {

                private String upgradeButtonText;
                private String upgradeButtonTagText;

                public String getUpgradeButtonText() {
                    return upgradeButtonText;
                }

                public void setUpgradeButtonText(String upgradeButtonText) {
                    this.upgradeButtonText = upgradeButtonText;
                }

                public String getUpgradeButtonTagText() {
                    return upgradeButtonTagText;
                }

                public void setUpgradeButtonTagText(String upgradeButtonTagText) {
                    this.upgradeButtonTagText = upgradeButtonTagText;
                }
            }
        }
    }
}

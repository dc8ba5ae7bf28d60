/*
 * Holds vouchers as a list of DataBean entries plus a default voucher. defaultCard is a separate
 * reference, not an index into the list, so it can be a distinct object equal in content to a list
 * entry, and setting select on one does not change the other.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

public class VoucherListBean extends BaseBean {

    /**
     * Returned and replaced by reference; null unless assigned.
     */
    private List<DataBean> data;
    /**
     * The voucher to select first, if any.
     */
    private DataBean defaultCard;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public DataBean getDefaultCard() {
        return defaultCard;
    }

    public void setDefaultCard(DataBean defaultCard) {
        this.defaultCard = defaultCard;
    }

    public static class DataBean {

        /**
         * A string id, unlike the int ids on the goods classes; compare it with equals, not ==.
         */
        private String id;
        private String name;
        private String title;
        private String description;
        /**
         * 3 SP voucher, 4 book voucher, 5 and 6 free VIP cards.
         */
        private int type;
        /**
         * The price multiplier; 1 means no discount.
         */
        private float denomination;
        /**
         * Two long times that read 0 when unset. Nothing here compares expirationTime with
         * createTime or with the clock.
         */
        private long createTime;
        private long expirationTime;
        /**
         * Status ints whose values are not defined here; each reads 0 when unset.
         */
        private int useStatus;
        private int expirationStatus;
        /**
         * Per-entry flag, false when unset. Nothing here keeps only one entry selected.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * A float cannot hold 0.8 exactly, so multiplying a price of 100 by 0.8f as a double gives
         * about 80.0000012 rather than 80. A value of 1 leaves the price unchanged.
         */
        public float getDenomination() {
            return denomination;
        }

        public void setDenomination(float denomination) {
            this.denomination = denomination;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getExpirationTime() {
            return expirationTime;
        }

        public void setExpirationTime(long expirationTime) {
            this.expirationTime = expirationTime;
        }

        public int getUseStatus() {
            return useStatus;
        }

        public void setUseStatus(int useStatus) {
            this.useStatus = useStatus;
        }

        public int getExpirationStatus() {
            return expirationStatus;
        }

        public void setExpirationStatus(int expirationStatus) {
            this.expirationStatus = expirationStatus;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}

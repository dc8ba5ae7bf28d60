/*
 * Holds the free membership offer: the title, description and button text to display, a status
 * code, and the VIP goods it grants. Every field is read-only. The status decides whether the
 * offer can be claimed, and the goods id identifies what gets claimed.
 */
package com.welsafen.android.Rainbow_novel.bean;

public class FreeMembershipBean extends BaseBean {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {

        private String title;
        private String des;
        private String buttonText;
        /**
         * 1 can be claimed, 2 claimed, 0 or 3 not available.
         */
        private int status;
        /**
         * Null when the response omits it, so check it before calling getId.
         */
        private VipMembershipGoodsDTO vipMembershipGoods;

        public String getTitle() {
            return title;
        }

        public String getDes() {
            return des;
        }

        public String getButtonText() {
            return buttonText;
        }

        public int getStatus() {
            return status;
        }

        public VipMembershipGoodsDTO getVipMembershipGoods() {
            return vipMembershipGoods;
        }

        public static class VipMembershipGoodsDTO {

            /**
             * An id of 0 means the value was absent from the response.
             */
            private int id;

            public int getId() {
                return id;
            }
        }
    }
}

/*
 * Holds the mass-unlock offer for one novel and chapter: a show flag, a percent discount, a
 * discounted price, a chapter count, and a list of UnlockMoreListBean rows. Each row carries its
 * own chapter count, prices and discount with an X suffix, plus a select flag, all kept apart from
 * the top-level figures. Nothing here computes or checks any price; all values are stored as
 * given.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

/**
 * 批量解锁的选项和折扣
 */
public class UnlockMoreInfoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int novelId;
        private int chapterId;
        /**
         * Whether mass unlock is offered.
         */
        private boolean show;
        /**
         * Percent off.
         */
        private int discount;
        /**
         * An int stored as given. Nothing here derives it from discount, so a discount of 20 and
         * this value can disagree if they are set separately.
         */
        private int priceAfterDiscount;
        /**
         * Chapter count for the top-level offer; each row below has its own unlockChapterNum.
         */
        private int chaptersNum;
        /**
         * Returned and replaced by reference. Null unless assigned, so an offer with show set to
         * true can still have no rows here.
         */
        private List<UnlockMoreListBean> unlockMoreList;

        public int getNovelId() {
            return novelId;
        }

        public void setNovelId(int novelId) {
            this.novelId = novelId;
        }

        public int getChapterId() {
            return chapterId;
        }

        public void setChapterId(int chapterId) {
            this.chapterId = chapterId;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        public int getDiscount() {
            return discount;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }

        public int getPriceAfterDiscount() {
            return priceAfterDiscount;
        }

        public void setPriceAfterDiscount(int priceAfterDiscount) {
            this.priceAfterDiscount = priceAfterDiscount;
        }

        public int getChaptersNum() {
            return chaptersNum;
        }

        public void setChaptersNum(int chaptersNum) {
            this.chaptersNum = chaptersNum;
        }

        public List<UnlockMoreListBean> getUnlockMoreList() {
            return unlockMoreList;
        }

        public void setUnlockMoreList(List<UnlockMoreListBean> unlockMoreList) {
            this.unlockMoreList = unlockMoreList;
        }

        public static class UnlockMoreListBean {

            private String title;
            private int unlockChapterNum;
            /**
             * Int prices, so fractional amounts cannot be held. The X fields are independent of
             * the outer discount and priceAfterDiscount.
             */
            private int originalPriceX;
            private int discountX;
            private int priceAfterDiscountX;
            /**
             * Per-row flag. Nothing here keeps only one row selected, so callers that want a
             * single choice must clear the others themselves.
             */
            private boolean select;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getUnlockChapterNum() {
                return unlockChapterNum;
            }

            public void setUnlockChapterNum(int unlockChapterNum) {
                this.unlockChapterNum = unlockChapterNum;
            }

            public int getOriginalPriceX() {
                return originalPriceX;
            }

            public void setOriginalPriceX(int originalPriceX) {
                this.originalPriceX = originalPriceX;
            }

            public int getDiscountX() {
                return discountX;
            }

            public void setDiscountX(int discountX) {
                this.discountX = discountX;
            }

            public int getPriceAfterDiscountX() {
                return priceAfterDiscountX;
            }

            public void setPriceAfterDiscountX(int priceAfterDiscountX) {
                this.priceAfterDiscountX = priceAfterDiscountX;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}

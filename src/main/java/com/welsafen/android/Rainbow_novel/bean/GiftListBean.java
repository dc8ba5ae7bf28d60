/*
 * Holds the gift catalogue as a top-level list in data. Each gift carries an id, a name, an icon,
 * a price and a special-type flag, plus a selection flag that the response never sets. Unlike most
 * beans here, specialType and select have setters, because the list screen changes them in place.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

public class GiftListBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;
        /**
         * The gift's icon.
         */
        private String imgs;
        /**
         * Price in SP.
         */
        private int score;
        /**
         * 1 for a gift with its own thank-you text.
         */
        private int specialType;
        /**
         * Set locally on the gift picked in the list.
         */
        private boolean select;

        /**
         * Identifies the gift to send; name and imgs are only for display.
         */
        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImgs() {
            return imgs;
        }

        public int getScore() {
            return score;
        }

        public int getSpecialType() {
            return specialType;
        }

        /**
         * Lets a caller override the value from the response, so later reads return the local
         * value.
         */
        public void setSpecialType(int specialType) {
            this.specialType = specialType;
        }

        public boolean isSelect() {
            return select;
        }

        /**
         * Selection lives on each item, so clearing the previous pick is the caller's job; nothing
         * here keeps a single gift selected.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}

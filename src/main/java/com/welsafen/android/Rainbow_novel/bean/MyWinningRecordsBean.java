/*
 * Lists the user's lottery wins. Each entry has a prize type, a content string whose meaning
 * depends on that type, a display name and a creation time.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

public class MyWinningRecordsBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * 1 SP, 2 a book, 3 and 4 vouchers.
         */
        private int prizeType;
        /**
         * For a book prize, the book id.
         */
        private String prizeContent;
        /**
         * The prize as shown to the user.
         */
        private String prizeName;
        /**
         * Time of the win, kept as a long.
         */
        private long createTime;

        public String getPrizeName() {
            return prizeName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getPrizeType() {
            return prizeType;
        }

        /**
         * Type and content have setters, so they can be rewritten after parsing, while name and
         * time are read-only.
         */
        public void setPrizeType(int prizeType) {
            this.prizeType = prizeType;
        }

        public String getPrizeContent() {
            return prizeContent;
        }

        public void setPrizeContent(String prizeContent) {
            this.prizeContent = prizeContent;
        }
    }
}

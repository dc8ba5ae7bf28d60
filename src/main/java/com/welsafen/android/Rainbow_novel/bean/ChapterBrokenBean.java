package com.welsafen.android.Rainbow_novel.bean;

public class ChapterBrokenBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Title of the book that continues this one; empty when there is none.
         */
        private String continuedNovelTitle;
        private String continuedNovelUrl;

        public String getContinuedNovelTitle() {
            return continuedNovelTitle;
        }

        public String getContinuedNovelUrl() {
            return continuedNovelUrl;
        }
    }
}

/*
 * Holds a list of recommended books plus a separate readingRecommendBooksOtherData object that
 * carries firstLookImg.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

public class RecommendBookBean extends BaseBean {

    private List<BookItemBean> data;
    /**
     * Sits beside data at the top level of the reply, not inside it, so it can be null while the
     * book list is still present.
     */
    private ReadingRecommendBooksOtherData readingRecommendBooksOtherData;

    public List<BookItemBean> getData() {
        return data;
    }

    public void setData(List<BookItemBean> data) {
        this.data = data;
    }

    public ReadingRecommendBooksOtherData getReadingRecommendBooksOtherData() {
        return readingRecommendBooksOtherData;
    }

    public void setReadingRecommendBooksOtherData(ReadingRecommendBooksOtherData readingRecommendBooksOtherData) {
        this.readingRecommendBooksOtherData = readingRecommendBooksOtherData;
    }

    public static class ReadingRecommendBooksOtherData {

        private String firstLookImg;

        public String getFirstLookImg() {
            return firstLookImg;
        }

        public void setFirstLookImg(String firstLookImg) {
            this.firstLookImg = firstLookImg;
        }
    }
}

/*
 * Chapter catalogue response. data holds one page of chapter entries with the total count.
 * chapterListOtherData carries extras for the catalogue and sits beside data rather than inside
 * it, so reading one does not require the other.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.io.Serializable;
import java.util.List;

public class ChapterBean extends BaseBean {

    private DataBean data;
    private ChapterListOtherDataBean chapterListOtherData;

    public DataBean getData() {
        return data;
    }

    public ChapterListOtherDataBean getChapterListOtherData() {
        return chapterListOtherData;
    }

    /**
     * Implements Serializable, and so do its ChapterItemDataBean entries, so the page can be
     * serialized in one piece.
     */
    public static class DataBean implements Serializable {

        private List<ChapterItemDataBean> list;
        private int total;

        public List<ChapterItemDataBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }
    }

    public static class ChapterListOtherDataBean implements Serializable {

        /**
         * Image of the read-ahead entry at the end of the catalogue; empty when there is none.
         */
        private String chapterListFirstLookImg;

        public String getChapterListFirstLookImg() {
            return chapterListFirstLookImg;
        }
    }
}

/*
 * Wraps a single ChapterItemDataBean as the response data, with a setter so it can be replaced
 * after parsing.
 */
package com.welsafen.android.Rainbow_novel.bean;

public class LookChapterOneBean extends BaseBean {

    /**
     * The book's first read-ahead chapter.
     */
    private ChapterItemDataBean data;

    public ChapterItemDataBean getData() {
        return data;
    }

    public void setData(ChapterItemDataBean data) {
        this.data = data;
    }
}

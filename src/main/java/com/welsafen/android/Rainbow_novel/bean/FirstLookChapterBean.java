/*
 * A plain mutable holder that lets the chapter catalogue and the read-ahead bean travel as one
 * value. It does not extend BaseBean and has no status of its own.
 */
package com.welsafen.android.Rainbow_novel.bean;

/**
 * A book's catalogue together with its read-ahead state, fetched at once for the reader.
 */
public class FirstLookChapterBean {

    private ChapterBean chapterBean;
    private LookChapterOneBean lookChapterOneBean;

    /**
     * Leaves both parts null until the setters are called.
     */
    public FirstLookChapterBean() {
    }

    /**
     * Sets only the catalogue; lookChapterOneBean stays null until setLookChapterOneBean is
     * called, so readers must null-check it.
     */
    public FirstLookChapterBean(ChapterBean chapterBean) {
        this.chapterBean = chapterBean;
    }

    public ChapterBean getChapterBean() {
        return chapterBean;
    }

    public void setChapterBean(ChapterBean chapterBean) {
        this.chapterBean = chapterBean;
    }

    public LookChapterOneBean getLookChapterOneBean() {
        return lookChapterOneBean;
    }

    public void setLookChapterOneBean(LookChapterOneBean lookChapterOneBean) {
        this.lookChapterOneBean = lookChapterOneBean;
    }
}

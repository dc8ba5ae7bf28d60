package com.welsafen.android.Rainbow_novel.reader.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 阅读记录（翻页阅读器）
 * The page reader's position in one book: one row per book, keyed by the book id.
 */
@Entity
public class BookRecordBean {

    /**
     * 书籍id
     */
    @Id
    private String bookId;

    /**
     * 所读章节（目录中的位置）
     */
    private int chapter;

    /**
     * 当前页
     */
    private int pagePos;

    @Generated
    public BookRecordBean(String bookId, int chapter, int pagePos) {
        this.bookId = bookId;
        this.chapter = chapter;
        this.pagePos = pagePos;
    }

    @Generated
    public BookRecordBean() {
    }

    public String getBookId() {
        return this.bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public int getChapter() {
        return this.chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public int getPagePos() {
        return this.pagePos;
    }

    public void setPagePos(int pagePos) {
        this.pagePos = pagePos;
    }
}

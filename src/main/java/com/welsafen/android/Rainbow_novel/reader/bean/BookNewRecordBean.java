package com.welsafen.android.Rainbow_novel.reader.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 阅读记录（新版阅读器）
 * The novel reader's position in one book: one row per book, keyed by the book id. The fields
 * mirror the progress the reader uploads (UpdateReadProgressRe).
 */
@Entity
public class BookNewRecordBean {

    /**
     * 书籍id
     */
    @Id
    private String bookId;

    /**
     * 当前章节id
     */
    private int chapterId;

    /**
     * 当前章节序号
     */
    private int chapterNumber;

    /**
     * Position inside the chapter.
     */
    private int chapterPos;

    /**
     * Read share of the chapter, 0 to 1.
     */
    private float pageReadingProgress;

    @Generated
    public BookNewRecordBean(String bookId, int chapterId, int chapterNumber, int chapterPos,
            float pageReadingProgress) {
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.chapterNumber = chapterNumber;
        this.chapterPos = chapterPos;
        this.pageReadingProgress = pageReadingProgress;
    }

    @Generated
    public BookNewRecordBean() {
    }

    public String getBookId() {
        return this.bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public int getChapterId() {
        return this.chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public int getChapterNumber() {
        return this.chapterNumber;
    }

    public void setChapterNumber(int chapterNumber) {
        this.chapterNumber = chapterNumber;
    }

    public int getChapterPos() {
        return this.chapterPos;
    }

    public void setChapterPos(int chapterPos) {
        this.chapterPos = chapterPos;
    }

    public float getPageReadingProgress() {
        return this.pageReadingProgress;
    }

    public void setPageReadingProgress(float pageReadingProgress) {
        this.pageReadingProgress = pageReadingProgress;
    }
}

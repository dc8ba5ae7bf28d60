package com.welsafen.android.Rainbow_novel.bean.requestbody;

/**
 * Reading progress, posted on the RxBus when the reader closes and uploaded by MainActivity.
 */
public class UpdateReadProgressRe {

    private int novelId;
    private int chapterId;
    private int currentChapterNumber;
    /**
     * Share of the book read, 0 to 1.
     */
    private float pageReadingProgress;
    /**
     * Index of the chapter in the catalogue.
     */
    private int chapterPos;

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

    public void setCurrentChapterNumber(int currentChapterNumber) {
        this.currentChapterNumber = currentChapterNumber;
    }

    public void setPageReadingProgress(float pageReadingProgress) {
        this.pageReadingProgress = pageReadingProgress;
    }

    public void setChapterPos(int chapterPos) {
        this.chapterPos = chapterPos;
    }
}

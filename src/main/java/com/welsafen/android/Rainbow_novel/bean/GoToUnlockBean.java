package com.welsafen.android.Rainbow_novel.bean;

/**
 * The unlock the comic reader goes back to after a top-up.
 */
public class GoToUnlockBean {

    private int chapterId;
    private int paymentCount;
    /**
     * true for a mass unlock from this chapter, false for this chapter alone.
     */
    private boolean batch;
    /**
     * Chapters a mass unlock takes.
     */
    private int unlockChapterNum;

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setPaymentCount(int paymentCount) {
        this.paymentCount = paymentCount;
    }

    public int getUnlockChapterNum() {
        return unlockChapterNum;
    }

    public void setUnlockChapterNum(int unlockChapterNum) {
        this.unlockChapterNum = unlockChapterNum;
    }

    public boolean isBatch() {
        return batch;
    }

    public void setBatch(boolean batch) {
        this.batch = batch;
    }
}

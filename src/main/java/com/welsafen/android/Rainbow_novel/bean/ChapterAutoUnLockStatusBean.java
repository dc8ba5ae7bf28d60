package com.welsafen.android.Rainbow_novel.bean;

public class ChapterAutoUnLockStatusBean extends BaseBean {

    /**
     * 1 when the next chapters are unlocked automatically.
     */
    private int data;

    public int getData() {
        return data;
    }
}

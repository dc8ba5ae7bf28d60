package com.welsafen.android.Rainbow_novel.bean;

/**
 * A "where did you hear of us" choice.
 */
public class GuideFromTagBean {

    public String title;
    public int image;
    /**
     * Stored as the guide source; 15 ("Other") stores nothing.
     */
    public int checkVal;
    public String cacheVal;
    public boolean isChecked;

    public GuideFromTagBean(String title, int image, int checkVal, String cacheVal) {
        this.title = title;
        this.image = image;
        this.checkVal = checkVal;
        this.cacheVal = cacheVal;
    }
}

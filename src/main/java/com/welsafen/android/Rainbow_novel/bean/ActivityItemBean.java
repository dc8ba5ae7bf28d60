package com.welsafen.android.Rainbow_novel.bean;

public class ActivityItemBean {

    /**
     * 1 web page, 2 book, 3 category, 4 tag.
     */
    private int urlType;
    /**
     * The page address for type 1, else the id of the book, category or tag as text.
     */
    private String urlData;
    private String title;
    /**
     * Banner image of the entry.
     */
    private String imgUrl;

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getUrlType() {
        return urlType;
    }

    public String getUrlData() {
        return urlData;
    }
}

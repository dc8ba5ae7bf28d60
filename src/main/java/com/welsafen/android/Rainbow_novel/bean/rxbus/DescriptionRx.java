package com.welsafen.android.Rainbow_novel.bean.rxbus;

//修改个人简介
public class DescriptionRx {

    private String description;

    /**
     * Starts empty; the poster sets the text before posting.
     */
    public DescriptionRx() {
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

/*
 * One feedback record with an id, its text and its creation time; only the id has a setter.
 */
package com.welsafen.android.Rainbow_novel.bean;

/**
 * 反馈记录一条
 */
public class ServiceItemBean {

    private int id;
    private String content;
    /**
     * Milliseconds.
     */
    private long createTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    /**
     * Can go straight to java.util.Date or another millisecond-based formatter with no scaling.
     */
    public long getCreateTime() {
        return createTime;
    }
}

/*
 * Holds one message: a type code, a novel id, a title, content and a time.
 */
package com.welsafen.android.Rainbow_novel.bean;

/**
 * 系统消息一条,type 决定点击后去哪里
 */
public class SystemItemBean {

    private int type;
    private int novelId;
    private String title;
    private String content;
    /**
     * Milliseconds.
     */
    private long createTime;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNovelId() {
        return novelId;
    }

    public void setNovelId(int novelId) {
        this.novelId = novelId;
    }

    /**
     * Title, content and createTime have getters only, so code here can read them but not set
     * them.
     */
    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns a long because millisecond counts pass the int limit of 2147483647 after about 24.8
     * days.
     */
    public long getCreateTime() {
        return createTime;
    }
}

/*
 * Holds eight tracking fields for one event, each set and read through its own accessors. userFrom
 * is the only field with a setter and no getter. The int fields read 0 and the strings null until
 * set.
 */
package com.welsafen.android.Rainbow_novel.bean;

/**
 * 埋点数据,由 StatisticsUtil 上传
 */
public class StatisticsBean {

    private String func;
    private String fromPage;
    private String userId;
    private String userFrom;
    /**
     * An unset id reads as 0, which is the same as an explicit zero.
     */
    private int novelId;
    private String novel;
    private int chapterId;
    private int chapterNum;

    public String getFunc() {
        return func;
    }

    public void setFunc(String func) {
        this.func = func;
    }

    public String getFromPage() {
        return fromPage;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Stores the number as decimal text, so 42 becomes "42". A later call to either overload
     * replaces the earlier value.
     */
    public void setUserId(int userId) {
        this.userId = String.valueOf(userId);
    }

    public void setUserFrom(String userFrom) {
        this.userFrom = userFrom;
    }

    public int getNovelId() {
        return novelId;
    }

    public void setNovelId(int novelId) {
        this.novelId = novelId;
    }

    public String getNovel() {
        return novel;
    }

    public void setNovel(String novel) {
        this.novel = novel;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public int getChapterNum() {
        return chapterNum;
    }

    public void setChapterNum(int chapterNum) {
        this.chapterNum = chapterNum;
    }
}

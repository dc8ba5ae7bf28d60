/*
 * Describes one home popup or banner entry: its id, names, images, content type, target and show
 * settings. It is fully mutable, and Serializable lets it be put into an Intent or Bundle.
 * HomeIndexBean1, HomeIndexBean2, HomeIndexBean3 and FloatWindowBean all reuse this one type for
 * their banners.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.io.Serializable;

/**
 * 首页活动弹窗、banner 的一项,contentType 决定 jumpToUrl 的含义
 */
public class HomeActivityItem implements Serializable {

    /**
     * An int id; 0 when the response omits it.
     */
    private int activityId;
    private String enName;
    private String title;
    private String imgUrl;
    private String backgroundUrl;
    /**
     * An int code whose values are defined outside this class; nothing here checks it.
     */
    private int contentType;
    private String jumpToUrl;
    /**
     * Seconds to wait before the popup shows.
     */
    private int delayTime;
    /**
     * A plain flag with no link to delayTime; each is read separately.
     */
    private boolean show;

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getJumpToUrl() {
        return jumpToUrl;
    }

    public void setJumpToUrl(String jumpToUrl) {
        this.jumpToUrl = jumpToUrl;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}

/*
 * One entry of a weekly activity list, built to be a row of a multi-type list adapter: getItemType
 * returns itemType, and such an adapter uses that value to choose the row's layout. All other
 * fields describe the entry and its state and are read and written through plain getters and
 * setters.
 */
package com.welsafen.android.Rainbow_novel.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ActWeekItemBean implements MultiItemEntity {

    /**
     * No field of the entry decides this value; it comes only through setItemType, and when left
     * unset it is 0, which selects whatever layout the adapter has for type 0.
     */
    private int itemType;
    private int activityId;
    /**
     * 1 while the week is running; only then does the row's button go to the library.
     */
    private int activityStatus;
    private String message;
    private int mins;
    private String slogan;
    private String tips;
    private String title;
    private int totalTime;
    /**
     * Which week the entry belongs to, e.g. "week1".
     */
    private String type;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getMins() {
        return mins;
    }

    public void setMins(int mins) {
        this.mins = mins;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Required by MultiItemEntity; the result must match a type the adapter has a layout for.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}

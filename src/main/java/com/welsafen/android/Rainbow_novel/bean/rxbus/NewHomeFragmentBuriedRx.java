/*
 * Carries seven values: four strings (location name, statistics name, title, remark) and three
 * integers (name status, type, position number). All of them are supplied at once through the only
 * constructor, and each has a plain getter and setter. Nothing is validated, so null strings and
 * any integer values are stored as given.
 */
package com.welsafen.android.Rainbow_novel.bean.rxbus;

public class NewHomeFragmentBuriedRx {

    private String locationName;
    private String statisticsName;
    private int nameStatus;
    private String title;
    private int type;
    private String remark;
    private int positionNumber;

    /**
     * The arguments alternate between strings and ints in this fixed order, so swapping two
     * adjacent arguments of the same type compiles without error but stores them in the wrong
     * fields.
     */
    public NewHomeFragmentBuriedRx( String locationName, String statisticsName, int nameStatus, String title, int type,  String remark, int positionNumber) {
        this.locationName = locationName;
        this.statisticsName = statisticsName;
        this.nameStatus = nameStatus;
        this.title = title;
        this.type = type;
        this.remark = remark;
        this.positionNumber = positionNumber;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getStatisticsName() {
        return statisticsName;
    }

    public void setStatisticsName(String statisticsName) {
        this.statisticsName = statisticsName;
    }

    public int getNameStatus() {
        return nameStatus;
    }

    public void setNameStatus(int nameStatus) {
        this.nameStatus = nameStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getPositionNumber() {
        return positionNumber;
    }

    public void setPositionNumber(int positionNumber) {
        this.positionNumber = positionNumber;
    }
}

package com.welsafen.android.Rainbow_novel.bean;

public class DateListBean {

    private String date;
    /**
     * SP for checking in that day.
     */
    private int dateScore;
    /**
     * Checked in that day.
     */
    private boolean isChecked;
    private boolean isToday;

    public String getDate() {
        return date;
    }

    public int getDateScore() {
        return dateScore;
    }

    public boolean isIsChecked() {
        return isChecked;
    }

    public boolean isIsToday() {
        return isToday;
    }
}

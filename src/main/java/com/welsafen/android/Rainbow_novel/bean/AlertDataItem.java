/*
 * One reward line of a finished task: the task name with the SP, EXP and pass cards it earned. It
 * is Serializable, so it can travel as an Intent or Bundle extra.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.io.Serializable;

public class AlertDataItem implements Serializable {

    private String taskName;
    /**
     * SP earned.
     */
    private int score;
    /**
     * EXP earned.
     */
    private int value;
    /**
     * Pass cards earned.
     */
    private int passCard;

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * EXP has a getter but no setter here, unlike the other three fields.
     */
    public int getValue() {
        return value;
    }

    public int getPassCard() {
        return passCard;
    }

    public void setPassCard(int passCard) {
        this.passCard = passCard;
    }
}

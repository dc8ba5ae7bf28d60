package com.welsafen.android.Rainbow_novel.bean;

/**
 * 用户抽奖次数;未登录时用空的 bean
 */
public class LotteryUserTimesBean extends BaseBean {

    /**
     * Draws the user has left; 0 in the empty bean.
     */
    private int data;

    public int getData() {
        return data;
    }
}

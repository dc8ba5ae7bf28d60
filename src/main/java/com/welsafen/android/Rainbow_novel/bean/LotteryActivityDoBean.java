package com.welsafen.android.Rainbow_novel.bean;

/**
 * 抽奖结果,整个 bean 会放进 Bundle
 */
public class LotteryActivityDoBean extends BaseBean {

    /**
     * The draw result; only its presence is checked here.
     */
    private Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}

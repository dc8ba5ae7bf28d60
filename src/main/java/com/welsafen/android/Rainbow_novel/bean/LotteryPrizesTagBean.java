/*
 * Plain holder that does not extend BaseBean and pairs a LotteryPrizesBean with a
 * CategoryTagBookBean. Both fields start null and are filled only through their setters.
 */
package com.welsafen.android.Rainbow_novel.bean;

/**
 * 阅读抽奖的奖品和活动标签下的书,两个请求合并的结果
 */
public class LotteryPrizesTagBean {

    /**
     * Either field stays null if its setter never runs, so a reader must check each one.
     */
    private LotteryPrizesBean lotteryPrizesBean;
    private CategoryTagBookBean categoryTagBookBean;

    public LotteryPrizesBean getLotteryPrizesBean() {
        return lotteryPrizesBean;
    }

    public void setLotteryPrizesBean(LotteryPrizesBean lotteryPrizesBean) {
        this.lotteryPrizesBean = lotteryPrizesBean;
    }

    public CategoryTagBookBean getCategoryTagBookBean() {
        return categoryTagBookBean;
    }

    public void setCategoryTagBookBean(CategoryTagBookBean categoryTagBookBean) {
        this.categoryTagBookBean = categoryTagBookBean;
    }
}

/*
 * Groups the lottery prize, user-times and latest-winning-records replies into one holder. Each
 * has its own setter, so results that arrive separately can be stored one at a time and read
 * together once all are in. Each getter returns null until its setter has been called.
 */
package com.welsafen.android.Rainbow_novel.bean;

/**
 * 阅读抽奖页的数据,三个请求合并的结果;不继承 BaseBean,因为它不是服务器的回复
 */
public class ReadLuckDrawDataBean {

    private LotteryPrizesTagBean lotteryPrizesTagBean;
    private LotteryUserTimesBean lotteryUserTimesBean;
    private LatestWinningRecordsBean latestWinningRecordsBean;

    public LotteryPrizesTagBean getLotteryPrizesTagBean() {
        return lotteryPrizesTagBean;
    }

    public void setLotteryPrizesTagBean(LotteryPrizesTagBean lotteryPrizesTagBean) {
        this.lotteryPrizesTagBean = lotteryPrizesTagBean;
    }

    public LotteryUserTimesBean getLotteryUserTimesBean() {
        return lotteryUserTimesBean;
    }

    public void setLotteryUserTimesBean(LotteryUserTimesBean lotteryUserTimesBean) {
        this.lotteryUserTimesBean = lotteryUserTimesBean;
    }

    public LatestWinningRecordsBean getLatestWinningRecordsBean() {
        return latestWinningRecordsBean;
    }

    public void setLatestWinningRecordsBean(LatestWinningRecordsBean latestWinningRecordsBean) {
        this.latestWinningRecordsBean = latestWinningRecordsBean;
    }
}

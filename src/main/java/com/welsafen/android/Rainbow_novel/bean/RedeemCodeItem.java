package com.welsafen.android.Rainbow_novel.bean;

/**
 * 兑换记录一条
 */
public class RedeemCodeItem {

    private String code;
    /**
     * What the code gave, as shown to the user.
     */
    private String rewardName;
    /**
     * Who redeemed it; filled in the winners list of all users.
     */
    private String userName;
    private long createTime;

    public String getCode() {
        return code;
    }

    public String getRewardName() {
        return rewardName;
    }

    public String getUserName() {
        return userName;
    }

    public long getCreateTime() {
        return createTime;
    }
}

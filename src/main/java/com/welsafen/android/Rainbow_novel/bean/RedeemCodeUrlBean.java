package com.welsafen.android.Rainbow_novel.bean;

public class RedeemCodeUrlBean extends BaseBean {

    /**
     * Address of the page where redeem codes are given out.
     */
    private String data;

    public String getData() {
        return data;
    }
}

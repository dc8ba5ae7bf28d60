package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

public class RedeemCodeListBean extends BaseBean {

    /**
     * The latest codes redeemed by any user.
     */
    private List<RedeemCodeItem> data;

    public List<RedeemCodeItem> getData() {
        return data;
    }
}

/*
 * Holds a settable list of RedeemCodeItem records, the same item shape RedeemCodeListBean uses.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

public class RedeemCodeUserListBean extends BaseBean {

    private List<RedeemCodeItem> data;

    public List<RedeemCodeItem> getData() {
        return data;
    }

    public void setData(List<RedeemCodeItem> data) {
        this.data = data;
    }
}

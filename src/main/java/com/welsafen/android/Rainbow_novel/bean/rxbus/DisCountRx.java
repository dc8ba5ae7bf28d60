/*
 * RxBus event that carries a single order type; each receiver decides from that value whether to
 * open the recharge sheet.
 */
package com.welsafen.android.Rainbow_novel.bean.rxbus;

//去充值,弹出充值弹窗
public class DisCountRx {

    /**
     * Only 1 opens the recharge sheet.
     */
    private int orderType;

    public DisCountRx(int orderType) {
        this.orderType = orderType;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }
}

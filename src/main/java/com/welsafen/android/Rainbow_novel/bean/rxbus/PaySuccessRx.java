/*
 * RxBus event that carries the order type of a completed payment, set at construction and
 * changeable through setOrderType.
 */
package com.welsafen.android.Rainbow_novel.bean.rxbus;

//支付成功 orderType 2:订阅 3:超前阅读
public class PaySuccessRx {

    private int orderType;

    public PaySuccessRx(int orderType) {
        this.orderType = orderType;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }
}

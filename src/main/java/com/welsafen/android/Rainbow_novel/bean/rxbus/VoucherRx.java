/*
 * RxBus event that carries one voucher action code, set in the constructor with no range check.
 */
package com.welsafen.android.Rainbow_novel.bean.rxbus;

//优惠券 1:在充值弹窗中选择优惠券
public class VoucherRx {

    private int type;

    public VoucherRx(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

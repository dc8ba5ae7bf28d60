/*
 * Has the same shape as ToPayRx, but because it is a separate class, code can tell the two apart
 * by type.
 */
package com.welsafen.android.Rainbow_novel.bean.rxbus;

import com.welsafen.android.Rainbow_novel.bean.PayPrepareBean;

//更新数据
public class ToPayRx2 {

    private PayPrepareBean bean;

    public ToPayRx2(PayPrepareBean bean) {
        this.bean = bean;
    }

    public PayPrepareBean getBean() {
        return bean;
    }

    public void setBean(PayPrepareBean bean) {
        this.bean = bean;
    }
}

/*
 * Wraps one PayPrepareBean, passed to the constructor and replaceable through its setter.
 */
package com.welsafen.android.Rainbow_novel.bean.rxbus;

import com.welsafen.android.Rainbow_novel.bean.PayPrepareBean;

//首页弹窗去充值
public class ToPayRx {

    private PayPrepareBean bean;

    public ToPayRx(PayPrepareBean bean) {
        this.bean = bean;
    }

    public PayPrepareBean getBean() {
        return bean;
    }

    public void setBean(PayPrepareBean bean) {
        this.bean = bean;
    }
}

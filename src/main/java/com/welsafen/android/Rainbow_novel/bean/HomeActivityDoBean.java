/*
 * Wraps an ActivityJumpDataBean as data, and unlike the read-only beans it also exposes a setter.
 */
package com.welsafen.android.Rainbow_novel.bean;

/**
 * 首页活动弹窗点击后的结果
 */
public class HomeActivityDoBean extends BaseBean {

    private ActivityJumpDataBean data;

    public ActivityJumpDataBean getData() {
        return data;
    }

    public void setData(ActivityJumpDataBean data) {
        this.data = data;
    }
}

/*
 * RxBus event that carries a single tab code, set at construction and read by receivers.
 */
package com.welsafen.android.Rainbow_novel.bean.rxbus;

//首页切换tab 1:首页 2:书架 4:我的
public class MainRx {

    private int type;

    public MainRx(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

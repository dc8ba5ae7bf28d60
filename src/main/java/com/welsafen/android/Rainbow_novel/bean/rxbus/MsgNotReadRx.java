/*
 * RxBus event that carries one unread-message count, set at construction without any range check.
 */
package com.welsafen.android.Rainbow_novel.bean.rxbus;

//未读消息数
public class MsgNotReadRx {

    private int num;

    public MsgNotReadRx(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}

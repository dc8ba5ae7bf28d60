package com.welsafen.android.Rainbow_novel.bean.rxbus;

//1:关闭登录页 2:关闭首页 3:token失效,清除登录信息并去登录
public class BillRx {

    private int type;

    /**
     * The type is stored unchecked; receivers ignore the codes they don't handle.
     */
    public BillRx(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

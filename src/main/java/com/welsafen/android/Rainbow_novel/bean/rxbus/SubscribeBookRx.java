/*
 * Carries one integer novel id, set by the constructor and replaceable through its setter.
 */
package com.welsafen.android.Rainbow_novel.bean.rxbus;

//点我展示 作品限时几本订阅
public class SubscribeBookRx {

    public SubscribeBookRx(int novelId) {
        this.novelId = novelId;
    }

    private int novelId;


    public int getNovelId() {
        return novelId;
    }

    public void setNovelId(int novelId) {
        this.novelId = novelId;
    }
}

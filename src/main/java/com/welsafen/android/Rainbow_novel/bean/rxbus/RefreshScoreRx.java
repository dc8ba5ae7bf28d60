package com.welsafen.android.Rainbow_novel.bean.rxbus;

//刷新用户积分
public class RefreshScoreRx {

    /**
     * Public, since some receivers read the field directly. 3 unlocked, 4 paid, 5 refresh,
     * 100 gift sent.
     */
    public int type;

    public RefreshScoreRx(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

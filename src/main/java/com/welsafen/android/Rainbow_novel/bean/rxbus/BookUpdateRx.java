/*
 * Carries one integer count, supplied by the constructor.
 */
package com.welsafen.android.Rainbow_novel.bean.rxbus;

public class BookUpdateRx {

    /**
     * The initial value of 0 is always overwritten, because the only constructor assigns
     * updateNum.
     */
    private int updateNum = 0;

    public BookUpdateRx(int updateNum) {
        this.updateNum = updateNum;
    }

    public int getUpdateNum() {
        return updateNum;
    }

    public void setUpdateNum(int updateNum) {
        this.updateNum = updateNum;
    }
}

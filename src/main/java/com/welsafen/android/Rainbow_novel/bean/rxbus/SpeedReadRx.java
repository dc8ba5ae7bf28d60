/*
 * Carries an integer type plus optionally a novel id or an add flag. Each of the three
 * constructors sets type and at most one of the other two fields. Any field a constructor skips
 * keeps its default of 0 or false, for example SpeedReadRx(3) gives novelId 0 and isAdd false.
 */
package com.welsafen.android.Rainbow_novel.bean.rxbus;

public class SpeedReadRx {

    private int type;
    private int novelId;
    private boolean isAdd;

    public boolean isAdd() {
        return isAdd;
    }

    public SpeedReadRx(int type, boolean isAdd) {
        this.type = type;
        this.isAdd = isAdd;
    }

    public SpeedReadRx(int type, int novelId) {
        this.type = type;
        this.novelId = novelId;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public int getNovelId() {
        return novelId;
    }

    public void setNovelId(int novelId) {
        this.novelId = novelId;
    }

    public SpeedReadRx(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

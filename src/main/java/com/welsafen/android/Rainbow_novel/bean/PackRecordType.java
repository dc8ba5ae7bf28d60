package com.welsafen.android.Rainbow_novel.bean;

import com.welsafen.android.Rainbow_novel.R;

//新用户礼包类型,popbg 是礼包图片加载前显示的默认图
public enum PackRecordType {
    //注册礼包
    REGISTER(1, R.mipmap.reading_popup),
    //阅读礼包
    READING(2, R.mipmap.reading_popup);

    private final int type;
    private final int popbg;

    PackRecordType(int type, int popbg) {
        this.type = type;
        this.popbg = popbg;
    }

    /**
     * An unknown type falls back to REGISTER, the pack the new-user dialog is for.
     */
    public static PackRecordType create(int type) {
        for (PackRecordType value : values()) {
            if (value.type == type) {
                return value;
            }
        }
        return REGISTER;
    }

    public int getType() {
        return type;
    }

    public int getPopbg() {
        return popbg;
    }
}

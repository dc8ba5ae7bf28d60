package com.welsafen.android.Rainbow_novel.bean;

//作品标签 isOriginal: 3 MTL, 4 Horror&Mystery, 其他不显示
public enum OriginalType {
    OTHER(0, ""),
    MTL(3, "MTL"),
    HORROR_MYSTERY(4, "Horror&Mystery");

    private final int type;
    private final String desc;

    OriginalType(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    /**
     * Values other than 3 and 4 give OTHER, whose label is empty.
     */
    public static OriginalType create(int type) {
        for (OriginalType value : values()) {
            if (value.type == type) {
                return value;
            }
        }
        return OTHER;
    }

    public int getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }
}

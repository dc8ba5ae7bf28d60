/*
 * Two reading modes stored as integer codes; create maps a code back to a mode and returns SCROLL
 * for any code it does not match, such as 7.
 */
package com.welsafen.android.Rainbow_novel.view.newreader;

public enum ReadMode {
    SCROLL(2),
    PAGE(1);
    private final int type;

    ReadMode(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public static ReadMode create(int type) {
        ReadMode mode = SCROLL;
        for (ReadMode readMode : values()) {
            if (readMode.type == type) {
                mode = readMode;
                break;
            }
        }
        return mode;
    }


}

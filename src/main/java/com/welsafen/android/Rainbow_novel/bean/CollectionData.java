package com.welsafen.android.Rainbow_novel.bean;

import java.io.Serializable;

/**
 * An event reward a request earned, shown by MainActivity in its own dialog.
 */
public class CollectionData implements Serializable {

    private String boxTitle;
    private String boxContent;
    /**
     * 1 SP, 3 a voucher; 4 has its own image too.
     */
    private int prizeType;
    /**
     * Where the left button leads: 1 My SP, 2 vouchers, 3 purchase, 4 library.
     */
    private int boxJumpType;

    public String getBoxTitle() {
        return boxTitle;
    }

    public String getBoxContent() {
        return boxContent;
    }

    public int getPrizeType() {
        return prizeType;
    }

    public int getBoxJumpType() {
        return boxJumpType;
    }
}

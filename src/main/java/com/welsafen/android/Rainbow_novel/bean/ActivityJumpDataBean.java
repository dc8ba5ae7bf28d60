package com.welsafen.android.Rainbow_novel.bean;

public class ActivityJumpDataBean {

    private String boxTitle;
    private String boxContent;
    /**
     * Where the box button leads: 1 My SP, 2 vouchers, 3 purchase, 4 library, 5 SP records, 6 a tag, 7 a book.
     */
    private int boxJumpType;
    /**
     * The tag or book id for jump types 6 and 7.
     */
    private String boxJumpContent;
    private PrizeBean prize;

    public String getBoxTitle() {
        return boxTitle;
    }

    public String getBoxContent() {
        return boxContent;
    }

    public int getBoxJumpType() {
        return boxJumpType;
    }

    public String getBoxJumpContent() {
        return boxJumpContent;
    }

    public PrizeBean getPrize() {
        return prize;
    }

    public static class PrizeBean {

        /**
         * 1 to 4, each with its own icon.
         */
        private int prizeType;

        public int getPrizeType() {
            return prizeType;
        }
    }
}

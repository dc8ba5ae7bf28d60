/*
 * Standard target_type names for click events. It also maps the integer codes used for jump
 * targets to a type name and a short description string.
 */
package com.welsafen.android.Rainbow_novel.clickanalytics;

/**
 * target_type 标准命名
 */
public enum TargetType {
    //书籍
    BOOK,
    //活动
    CAMPAIGN,
    //章节
    CHAPTER,
    //链接
    HTTP,
    //分类
    CATEGORY,
    //标签
    TAG,
    //购买
    BUY,
    //我的金币
    MY_COINS,
    //其他
    OTHER;

    /**
     * Returns the constant's name. For example, code 2 gives "BOOK" and code 5 gives "OTHER". No
     * code maps to CHAPTER.
     */
    public static String getTargetType(int code) {
        switch (code) {
            case 1:     //跳转URL
                return TargetType.HTTP.name();
            case 2:    //具体book
                return TargetType.BOOK.name();
            case 3: //书籍分类
                return TargetType.CATEGORY.name();
            case 4:     //标签分类
                return TargetType.TAG.name();
            case 8:     //购买
                return TargetType.BUY.name();
            case 9:     //我的金币
                return TargetType.MY_COINS.name();
            case 11:
                return TargetType.CAMPAIGN.name();
            default:
                return TargetType.OTHER.name();
        }
    }

    /**
     * Builds an independent text label from the same integer codes. Code 11 gives
     * "turntable_lottery" here but "CAMPAIGN" from getTargetType, and any unlisted code gives "".
     */
    public static String getTargetDes(int code) {
        switch (code) {
            case 11:
                return "turntable_lottery";
            case 12:
                return "redeem_code";
            case 13:
                return "buy_vip";
            case 6:
                return "invite_friends";
            case 7:
                return "login";
            case 100:
                return "other_http";
            case 102:
                return "read_challenge";
            default:
                return "";
        }
    }
}

/*
 * Assigns each screen an integer id as an interface constant, which makes every field implicitly
 * public static final. Values are unique but neither contiguous nor always in declaration order.
 * The unused numbers are 3, 10 to 15, 26 to 31, 42 to 47, 58 to 63, 74 to 79 and 90 to 95, so a
 * new id must be checked against the whole list. SINGLE_DIALOG_POPUP holds only
 * CATEGORY_DETAIL_FRAGMENT. It is a final reference to an array whose slots can still be
 * reassigned.
 */
package com.welsafen.android.Rainbow_novel.constants;

public interface FragmentID {

    /**
     * 存储页面表示常量信息
     */
    int EMAIL_LOGIN_FRAGMENT = 1;

    int EMAIL_REGISTER_FRAGMENT = 2;

    int LIBRARY_MANAGE_FRAGMENT = 4;

    int CATALOGUE_FRAGMENT = 5;

    int HISTORY_FRAGMENT = 6;

    int COMMENT_FRAGMENT = 7;

    int CATEGORY_FRAGMENT = 8;

    int MSG_FRAGMENT = 9;

    int LIKES_FRAGMENT = 16;

    int FORGET_FRAGMENT = 17;

    int SEND_CONFIRM_FRAGMENT = 18;

    int SELECT_GENDER_FRAGMENT = 19;

    int SELECT_LIKE_TAG_FRAGMENT = 20;

    int SETTING_FRAGMENT = 21;

    int READ_SETTING_FRAGMENT = 22;

    int PROFILE_FRAGMENT = 23;

    int CHANGE_PWD_FRAGMENT = 24;

    int ABOUT_FRAGMENT = 25;

    int SINGLE_SELECT_FRAGMENT = 32;

    int EDIT_CONTENT_FRAGMENT = 33;

    int COMMENT_DETAIL_FRAGMENT = 34;

    int MY_COMMENT_FRAGMENT = 35;

    int MY_LIKES_FRAGMENT = 36;

    int LIKES_TO_ME_FRAGMENT = 37;

    int MENTIONS_TO_ME_FRAGMENT = 38;

    int PLUME_FRAGMENT = 39;

    int CHECK_RULES_FRAGMENT = 40;

    int LEVEL_UP_FRAGMENT = 41;

    int LEVELS_FRAGMENT = 48;

    int CATEGORY_DETAIL_FRAGMENT = 49;

    int LATEST_UPDATE_FRAGMENT = 50;

    int ACTIVITY_LIST_FRAGMENT = 51;

    int PAY_FRAGMENT = 52;

    int SP_RECORD_FRAGMENT = 53;

    int SEARCH_FRAGMENT = 54;

    int RANK_FRAGMENT = 55;

    int FANS_LIST_FRAGMENT = 56;

    int FEEDBACK_FRAGMENT = 57;

    /**
     * DOWNLOAD takes 65 but is declared before INVITE at 64, so declaration order stops matching
     * numeric order from here on.
     */
    int DOWNLOAD_FRAGMENT = 65;

    int INVITE_FRAGMENT = 64;

    int LUCK_DRAW_FRAGMENT = 66;

    int MY_PRIZE_FRAGMENT = 67;

    int MY_VOUCHERS_FRAGMENT = 68;

    int VOUCHER_RECORD_FRAGMENT = 69;

    int REDEEM_FRAGMENT = 70;

    int REDEEM_RECORD_FRAGMENT = 71;

    int ACT_LANDINGPAGE_FRAGMENT = 72;

    int VIP_FREE_BOOK_FRAGMENT = 73;

    /**
     * 84, 83 and 82 are declared in descending order and fill the space between 73 and 85.
     */
    int VIP_ADVANCE_BOOK_FRAGMENT = 84;

    int READ_LUCK_DRAW_FRAGMENT = 83;

    int RECOMMEND_NOVEL_FRAGMENT = 82;

    int PAY_VIP_FRAGMENT = 85;

    int THEME_SECTION_FRAGMENT = 86;

    int RANKING_FRAGMENT = 87;

    int NEW_RECOMMEND_NOVEL_FRAGMENT = 88;

    int NOTIFICATIONS_TO_ME_FRAGMENT = 89;

    /**
     * The ids from here down run 99, 101, 100, 98, 97, 96, then 80 and 81, so 80 and 81 sit
     * numerically inside the earlier block.
     */
    int ACTIVATION_FRAGMENT = 99;

    /**
     * 免费领book 页面
     */
    int FREE_MEMBERSHIP_FREAGMENT = 101;

    /**
     * vip特权顾问页面
     */
    int VIP_PRIVILEGE_FRAGMENT = 100;

    int BOOLIBRARY_FRAGMENT = 98;

    int IMAGE_FRAGMENT = 97;

    int SERVICE_FEEDBACK_FRAGMENT = 96;

    /**
     * 高级版下载页
     */
    int ADVANCE_FRAGMENT = 80;

    /**
     * openbook高级书集下载弹框页
     */
    int DOWN_LOAD_FORM_FRAGMENT = 81;

    /**
     * 展示单一结果弹框的fragment id集合
     */
    Integer[] SINGLE_DIALOG_POPUP = {
            CATEGORY_DETAIL_FRAGMENT,
    };

}

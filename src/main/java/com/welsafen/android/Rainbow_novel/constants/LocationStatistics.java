package com.welsafen.android.Rainbow_novel.constants;

/**
 * APP 统计常量类
 */

public interface LocationStatistics {

    /**
     * 标识名称
     */
    String LOCATION_NAME = "locationName";

    /**
     * 点击 首页 Main 弹框的标识
     */
    String CLICK_MAIN_DIALOG = "click_index_popup_window";

    /**
     * 点击 推送通知标识
     */
    String CLICK_PUSH = "click_push_pushtitle";

    /**
     * 标识 remark
     */
    String REMARK = "remark";

    /**
     * 标识 type
     */
    String TYPE = "type";

    /**
     * 标识 title
     */
    String TITLE = "title";

    /**
     * 标识 statisticsName
     */
    String STATISTICS_NAME = "statisticsName";

    /**
     * 标识 statisticsNameNumeric
     */
    String STATISTICS_NAME_NUMERIC = "statisticsNameNumeric";

    /**
     * banner 位 1
     */
    String CLICK_1_BANNER = "click_index_banner_1";

    /**
     * banner 位 2
     */
    String CLICK_2_BANNER = "click_index_banner_2";

    /**
     * banner 位 3
     */
    String CLICK_3_BANNER = "click_index_banner_3";

    /**
     * 标识 positionNumber
     */
    String POSITION_NUMBER = "positionNumber";

    /**
     * The only int in this interface, next to String keys and event names. Interface fields are
     * implicitly static final, so it cannot be reassigned.
     */
    int POSITION_NUMBER_value = 1;

    /**
     * 展示 Main 弹框
     */
    String SHOW_MAIN_DIALOG = "show_index_popup_window";

    /**
     * 进入分享页面UV
     */
    String INFO_SHARE_UV = "进入分享页面UV";

    /**
     * 用户裂变 APP 下载量
     */
    String USER_FISSION_DOWNLOAD_NUMBERS = "下载APP的人数";
}

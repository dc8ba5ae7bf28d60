/*
 * Collects string keys for cached account details, session tokens, reading preferences, VIP and
 * voucher data, deep-link data and onboarding choices. Every value but one starts with "cache:";
 * IS_ONE_FREE_VIP has no prefix, so any code that matches keys by that prefix will not match it.
 * ACTIVITY_NOW_TIME and CHECK_IN_NOW_TIME alone end in an underscore. The fields are compile-time
 * constant strings, which Java inlines into the classes that use them, so those classes must be
 * rebuilt when a value changes. Field names carry no weight at runtime: only the exact string
 * value identifies a key.
 */
package com.welsafen.android.Rainbow_novel.constants;

/**
 * 缓存管理涉及到的常量信息
 */

public class CacheConstants {

    /**
     * 用户 Id
     */
    public static final String USER_ID = "cache:user_id";

    /**
     * 用户昵称
     */
    public static final String USER_NAME = "cache:user_name";

    /**
     * 用户签名
     */
    public static final String USER_DESCRIPTION = "cache:user_description";

    /**
     * 用户生日
     */
    public static final String USER_BIRTHDAY = "cache:user_birthday";

    /**
     * 用户封面
     */
    public static final String USER_BACKGROUND = "cache:user_background";

    /**
     * 用户邮箱
     */
    public static final String USER_EMAIL = "cache:user_email";

    /**
     * 用户头像
     */
    public static final String USER_AVATAR = "cache:user_avatar";

    /**
     * 用户加密值
     */
    public static final String USER_TOKEN = "cache:token";

    /**
     * 用户加密值
     */
    public static final String USER_REFRESH_TOKEN = "cache:refresh_token";

    /**
     * 用户加密值
     */
    public static final String USER_REFRESH_TOKEN_TIME = "cache:refresh_token_time";

    /**
     * 用户 等待验证加密值
     */
    public static final String USER_TOKEN_WAIT = "cache:token_wait";

    /**
     * 用户登录状态
     */
    public static final String USER_IS_LOGIN = "cache:is_login";

    /**
     * 用户性别
     */
    public static final String USER_GENDER = "cache:user_gender";

    /**
     * 用户积分
     */
    public static final String USER_SCORE = "cache:user_score";

    /**
     * 用户等级
     */
    public static final String USER_LEVEL = "cache:user_level";

    /**
     * 用户分享码
     */
    public static final String INVITE_CODE = "cache:invite_code";

    /**
     * 是否第一次运行 APP
     */
    public static final String IS_FIRST = "cache:is_first";

    /**
     * 用户是否第三方登录
     */
    public static final String USER_IS_THIRD = "cache:user_is_third";

    /**
     * 缓存邀请码信息获取成功
     */
    public static final String CACHE_DIALOG_INVITE_CODE = "cache:dialog_invite_code";
    /**
     * 缓存开启应用 用户获得新手任务
     */
    public static final String CACHE_DIALOG_NEW_USER = "cache:dialog_new_user";

    /**
     * 用户上次登录时间
     */
    public static final String GLOBAL_LAST_TIME_LOGIN = "cache:globalLastTimeLogin";

    /**
     * 缓存阅读字体大小
     */
    public static final String READ_FONT_SIZE = "cache:read_font_size";

    /**
     * 缓存 是否夜间模式
     */
    public static final String READ_NIGHT_MODE = "cache:read_night_mode";

    /**
     * 缓存 行间距
     */
    public static final String READ_LINES_SPACE = "cache:read_lines_space";

    /**
     * 缓存 阅读模式
     */
    public static final String READ_READING_MODE = "cache:read_reading_mode";

    /**
     * 缓存 亮度进度
     */
    public static final String READ_LIGHT_PROGRESS = "cache:read_light_progress";

    /**
     * 缓存 是否常亮
     */
    public static final String READ_KEEP_SCREEN_ON = "cache:read_keep_read_on";

    /**
     * 缓存用户邮箱 即在登录时记录
     */
    public static final String GLOBAL_USER_EMAIL = "cache:globalUserEmail";


    /**
     * The value repeats the prefix as "cache:cache_load_ad_error_count", and the next key does the
     * same; any code that builds or matches these keys must use that exact doubled form.
     */
    public static final String CACHE_LOAD_AD_ERROR_COUNT = "cache:cache_load_ad_error_count";
    /**
     * Differs from the key above only in its last word, date instead of count.
     */
    public static final String CACHE_LOAD_AD_ERROR_DATE = "cache:cache_load_ad_error_date";

    /**
     * 用户获取通行证数量
     */
    public static final String USER_PASS_CARD_NUM = "cache:passCardNum";

    /**
     * 用户是否开通vip权限
     */
    public static final String USER_IS_VIP = "cache:userIsVip";

    /**
     * 用户vip到期时间
     */
    public static final String USER_VIP_EXPIRY_TIME = "cache:userVipExpiryTime";

    /**
     * 用户当前vip权限商品id
     */
    public static final String USER_VIP_GOODS_ID = "cache:userVipGoodsId";

    /**
     * 用户是否第一次购买套餐权限
     */
    public static final String USER_IS_BUY = "cache:userIsBuy";

    /**
     * 用户广告券数量
     */
    public static final String USER_ADS_VOUCHER_NUM = "cache:userAdsVoucherNum";

    /**
     * 是否能购买vip开通一天奖励
     */
    public static final String IS_ONE_FREE_VIP = "isOneFreeVip";

    /**
     * Its value is camelCase like the VIP keys above it, while the earlier keys in this class use
     * snake_case values; a key rebuilt from its name must follow the style of that key's own
     * value.
     */
    public static final String USER_VIP_DAY_SCORE = "cache:userVipDayScore";

    /**
     * 用户是否已填写新手引导
     */
    public static final String USER_IS_GUIDE = "cache:user_is_guide";

    /**
     * 用户无限制下载小说集
     */
    public static final String USER_UNLIMITED_DOWNLOAD_NOVEL = "cache:user_unlimited_download_novel";

    /**
     * 用户当前小说书架数量
     */
    public static final String USER_BOOK_SIZE = "cache:user_book_size";

    /**
     * 用户上次阅读记录最新时间
     */
    public static final String LAST_TIME_READ_TIME = "cache:last_time_read_time";

    /**
     * firebase 的 token
     */
    public static final String GLOBAL_FIREBASE_TOKEN = "cache:global_firebase_token";

    /**
     * ConfigConstants defines the strings DEEP_LINK_TYPE_GOOGLE and DEEP_LINK_TYPE_FACEBOOK
     * separately; nothing in this class ties their values to this key.
     */
    public static final String DEEP_LINK_TYPE = "cache:deep_link_type";

    /**
     * Shares the deep_link_ value prefix with the type and open keys next to it.
     */
    public static final String DEEP_LINK_URL = "cache:deep_link_url";

    /**
     * Nothing here constrains what is stored under this key.
     */
    public static final String DEEP_LINK_OPEN = "cache:deep_link_open";

    /**
     * 活动结束时间缓存
     */
    public static final String ACTIVITY_NOW_TIME = "cache:activity_now_time_";

    /**
     * 签到规则
     */
    public static final String CHECK_IN_NOW_TIME = "cache:check_in_now_time_";

    /**
     * 选择的来源
     */
    public static final String CACHE_GUIDE_SELECT_FROM = "cache:guide_select_from";

    /**
     * Unlike CACHE_GUIDE_SELECT_FROM, this field name has no CACHE_ prefix, but all three guide
     * values begin with "cache:guide_select_".
     */
    public static final String GUIDE_SELECT_DATA = "cache:guide_select_data";

    /**
     * Like the data key above, this field name has no doc comment and no CACHE_ prefix.
     */
    public static final String GUIDE_SELECT_TIME = "cache:guide_select_time";

    /**
     * 是否夜间模式
     */
    public static final String GLOBAL_IS_NIGHT = "cache:global_is_night";
}

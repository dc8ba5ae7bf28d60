/*
 * Holds reader display presets, page-name lookup tables and platform type codes, plus a shared
 * mutable stack of page names. The two maps are filled by static initializers, which run once when
 * the class is first initialized. They are complete before any other code can read them. Arrays
 * and maps are public, so their contents can be changed by any caller despite the final modifiers.
 */
package com.welsafen.android.Rainbow_novel.constants;

import com.welsafen.android.Rainbow_novel.widget.StackList;

import java.util.HashMap;
import java.util.Map;

public class ConfigConstants {

    /**
     * 存储阅读器信息
     */
    public static final int[] FONT_SIZE = {12, 14, 16, 18, 20};
    /**
     * Only the reference is final: any element can still be overwritten through the array.
     */
    public static final int[] LINES_SPACE = {4, 6, 8};
    public static final int[] READ_MODE = {1, 2};

    /**
     * Three days in milliseconds: 3 × 86,400,000 = 259,200,000, which fits in an int. The int type
     * caps this at 24 days, because 25 × 86,400,000 = 2,160,000,000 exceeds Integer.MAX_VALUE and
     * would overflow.
     */
    public static final int RMD_EFFECTIVE_TIME = 3 * 24 * 60 * 60 * 1000;

    /**
     * 性别
     */
    public static final String[] GENDER_STR = {"Male",
            "Female",
            "Other"};

    /**
     * 平台类型
     */
    public static final int ANDROID = 1;

    /**
     * Read 页面历史跳转记录
     */
    public static StackList<String> pageStackList = new StackList<>();
    /**
     * Maps a simple class name to a Chinese display label. HashMap.get returns null for a name not
     * listed, and MyFragment and ProfileFragment share the same label.
     */
    public static Map<String, String> pageConfig = new HashMap<>();

    static {
        pageConfig.put("HomeFragment","首页");
        pageConfig.put("BookFragment","书架");
        pageConfig.put("MsgFragment","消息");
        pageConfig.put("MyFragment","个人中心");
        pageConfig.put("CategoryFragment","分类列表");
        pageConfig.put("HistoryFragment","阅读记录");
        pageConfig.put("ReadSettingFragment","阅读设置");
        pageConfig.put("SettingFragment","设置");
        pageConfig.put("CatalogueFragment","目录");
        pageConfig.put("LikesToMeFragment","点赞我");
        pageConfig.put("MentionsToMeFragment","@我");
        pageConfig.put("WebViewFragment","隐私政策");
        pageConfig.put("AboutFragment","联系我们");
        pageConfig.put("ProfileFragment","个人中心");
        pageConfig.put("LibraryManageFragment","图书管理");
        pageConfig.put("CommentFragment","评论列表");
        pageConfig.put("LoginActivity","登录页面");
        pageConfig.put("BookDetailsActivity","小说详情");
        pageConfig.put("PlumeFragment","我的灵羽");
        pageConfig.put("LevelsFragment","我的等级");
        pageConfig.put("LevelUpFragment","升级攻略");
        pageConfig.put("CheckRulesFragment","签到规则");
        pageConfig.put("CategoryDetailsFragment","分类标签详情");
        pageConfig.put("LatestUpdateFragment","更新列表");
        pageConfig.put("ActivityListFragment","往期活动");
    }

    public static final String DEEP_LINK_TYPE_GOOGLE = "google";
    public static final String DEEP_LINK_TYPE_FACEBOOK = "facebook";


    /**
     * Keys must match the exact percent strings, for example "100%" and not "100". Each value is 8
     * plus the percent divided by 10, so "60%" gives 8 + 6 = 14.
     */
    public static Map<String,Integer> FONT_SIZE2 = new HashMap<>();

    static {
        FONT_SIZE2.put("20%",10);
        FONT_SIZE2.put("40%",12);
        FONT_SIZE2.put("60%",14);
        FONT_SIZE2.put("80%",16);
        FONT_SIZE2.put("100%",18);
        FONT_SIZE2.put("120%",20);
        FONT_SIZE2.put("140%",22);
        FONT_SIZE2.put("160%",24);
        FONT_SIZE2.put("180%",26);
        FONT_SIZE2.put("200%",28);
    }

    /**
     * Login type codes 13, 14 and 15 follow one after another and are separate from the ANDROID
     * platform code 1 above.
     */
    public static final int TYPE_GOOGLE = 13;

    public static final int TYPE_FACEBOOK = 14;

    public static final int TYPE_OTHER = 15;
}

package com.welsafen.android.Rainbow_novel.constants;

/**
 * bundle put key 和 get key 常量
 */

public class ExtraConstants {

    /**
     * 带参数 页面跳转所需使用的 TARGET_FRAGMENT
     */
    public static final String TARGET_FRAGMENT = "extra:target_fragment";

    /**
     * 带参数 页面跳转所需使用的 TARGET_BUNDLE
     */
    public static final String TARGET_BUNDLE = "extra:target_bundle";

    /**
     * TAG
     */
    public static final String TAG = "extra:tag";

    /**
     * ID
     */
    public static final String ID = "extra:id";

    /**
     * POSITION
     */
    public static final String POSITION = "extra:position";

    /**
     * TYPE
     */
    public static final String TYPE = "extra:type";

    /**
     * FLAG
     */
    public static final String FLAG = "extra:flag";

    /**
     * BEAN
     */
    public static final String BEAN = "extra:bean";

    /**
     * COLLECTION
     */
    public static final String COLLECTION = "extra:collection";

    /**
     * STATUS
     */
    public static final String STATUS = "extra:status";
}

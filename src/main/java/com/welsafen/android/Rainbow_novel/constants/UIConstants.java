package com.welsafen.android.Rainbow_novel.constants;

/**
 * UI 所需要的常量
 */

public class UIConstants {

    /**
     * UI 刷新间隔
     */
    public static final int TIMED_REFRESH = 5 * 1000;

    /**
     * 分页大小
     */
    public static final int PAGESIZE = 10;
}

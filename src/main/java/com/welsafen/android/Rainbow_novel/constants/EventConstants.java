package com.welsafen.android.Rainbow_novel.constants;

/**
 * EventBus 所需要用到的常量
 */

public class EventConstants {

    /**
     * 简单的 更新提醒
     */
    public static final int REFRESH = 1;
}

package com.welsafen.android.Rainbow_novel.constants;

/**
 *
 * 跳转页面需要使用到的状态
 */

public enum JumpPageStatus {

    /**
     * 是
     */
    YES,

    /**
     * 否
     */
    NO
}

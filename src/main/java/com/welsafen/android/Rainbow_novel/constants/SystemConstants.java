/*
 * Numbers system message kinds as distinct int constants from 0 to 9.
 */
package com.welsafen.android.Rainbow_novel.constants;

/**
 * Values 1 to 9 follow declaration order, and UPDATE takes 0 at the end, so the next free value is
 * 10.
 */
public class SystemConstants {

    /**
     *新书推荐
     */
    public static final int RECOMMENDATION=1;

    /**
     * 发布
     */
    public static final int COMMTOP=2;

    /**
     * 删除
     */
    public static final int COMMDEL=3;

    /**
     * 灵羽即将到期
     */
    public static final int SPWILLEXPIRED=4;

    /**
     * 灵羽已经到期
     */
    public static final int SPDIDEXPIRED=5;

    /**
     * 解锁卡即将到期
     */
    public static final int UNLOCKCARDWILLEXPIRED=6;

    /**
     * 解锁卡已经到期
     */
    public static final int UNLOCKCARDDIDEXPIRED=7;

    /**
     * 折扣解锁卡
     */
    public static final int DISCOUNTCARDDIDEXPIRED=8;

    /**
     * 修改成功 提示更新
     */
    public static final int CORRECTION = 9;

    /**
     *谷歌支付在更新
     */
    public static final int UPDATE = 0;
}

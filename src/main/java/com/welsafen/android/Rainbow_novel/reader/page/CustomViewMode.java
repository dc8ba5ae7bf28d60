package com.welsafen.android.Rainbow_novel.reader.page;

/**
 * 自定义View的呈现方式
 **/
public enum CustomViewMode {
    // 评论
    COMMENT,

    // 功能按钮
    FUNCTION,

    // 礼物推送提示
    GIFT_NOTIFY,

    // 章节分割线
    CHAPTER_LINE,

    // 应用推荐
    RECOMMEND,

    // VIP章节
    VIP_CHAPTER,

}

package com.welsafen.android.Rainbow_novel.bean;

/**
 * 标记已读或回复的结果,只用到 status 和 message
 */
public class InboxReadBean extends BaseBean {
}

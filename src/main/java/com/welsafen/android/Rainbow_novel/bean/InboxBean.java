package com.welsafen.android.Rainbow_novel.bean;

/**
 * 站内信;接口字段不可见,只带 status 和 message
 */
public class InboxBean extends BaseBean {
}

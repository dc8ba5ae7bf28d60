package com.welsafen.android.Rainbow_novel.bean;

/**
 * Response type with no fields of its own; everything it carries is inherited from BaseBean.
 */
public class MsgBean extends BaseBean {
}

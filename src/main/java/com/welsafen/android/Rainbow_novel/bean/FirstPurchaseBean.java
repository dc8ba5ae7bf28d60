package com.welsafen.android.Rainbow_novel.bean;

/**
 * A response type with no fields of its own; callers read only what BaseBean supplies.
 */
public class FirstPurchaseBean extends BaseBean {
}

/*
 * A BaseBean subtype with no members of its own; it adds nothing to BaseBean.
 */
package com.welsafen.android.Rainbow_novel.bean;

public class SubProductListBean extends BaseBean {
}

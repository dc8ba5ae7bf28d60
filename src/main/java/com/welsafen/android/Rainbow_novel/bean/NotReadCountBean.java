/*
 * Response type with no fields of its own; everything it carries is inherited from BaseBean.
 */
package com.welsafen.android.Rainbow_novel.bean;

public class NotReadCountBean extends BaseBean {
}

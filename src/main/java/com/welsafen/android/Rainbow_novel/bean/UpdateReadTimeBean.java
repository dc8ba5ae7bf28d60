/*
 * A BaseBean subtype adding no fields or methods to BaseBean.
 */
package com.welsafen.android.Rainbow_novel.bean;

public class UpdateReadTimeBean extends BaseBean {
}

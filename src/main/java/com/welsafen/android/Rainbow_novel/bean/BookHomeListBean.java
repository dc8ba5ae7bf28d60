/*
 * Response that adds no fields to BaseBean, so only status, message and reward data are read from
 * it.
 */
package com.welsafen.android.Rainbow_novel.bean;

public class BookHomeListBean extends BaseBean {
}

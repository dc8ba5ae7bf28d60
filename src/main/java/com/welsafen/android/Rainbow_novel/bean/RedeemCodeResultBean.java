/*
 * Adds no fields of its own, so a redeem reply holds only what BaseBean declares.
 */
package com.welsafen.android.Rainbow_novel.bean;

public class RedeemCodeResultBean extends BaseBean {
}

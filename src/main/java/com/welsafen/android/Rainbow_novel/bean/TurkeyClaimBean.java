/*
 * Declares a BaseBean subtype with no fields or methods beyond what BaseBean gives it.
 */
package com.welsafen.android.Rainbow_novel.bean;

public class TurkeyClaimBean extends BaseBean {
}

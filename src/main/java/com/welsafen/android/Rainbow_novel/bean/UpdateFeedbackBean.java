/*
 * Declares a BaseBean subtype with no members of its own.
 */
package com.welsafen.android.Rainbow_novel.bean;

public class UpdateFeedbackBean extends BaseBean {
}

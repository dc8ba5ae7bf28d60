/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.welsafen.android.Rainbow_novel.bean.requestbody;

public class FeedBackRe {
}

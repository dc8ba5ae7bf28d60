/*
 * Declares a BaseBean subtype that adds no fields or methods of its own.
 */
package com.welsafen.android.Rainbow_novel.bean;

public class SpeedReadBean extends BaseBean {
}

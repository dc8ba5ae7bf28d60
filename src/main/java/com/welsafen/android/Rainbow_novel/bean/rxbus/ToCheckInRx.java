/*
 * Marker object with no fields; only its class carries meaning.
 */
package com.welsafen.android.Rainbow_novel.bean.rxbus;

//首页点击签到
public class ToCheckInRx {

    public ToCheckInRx() {
    }
}

/*
 * Marker object with no fields; only its class carries meaning.
 */
package com.welsafen.android.Rainbow_novel.bean.rxbus;

//首页刷新签到情况
public class RefreshCheckInStatusRx {

    public RefreshCheckInStatusRx() {
    }
}

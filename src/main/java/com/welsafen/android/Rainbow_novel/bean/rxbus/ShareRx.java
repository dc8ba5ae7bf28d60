/*
 * Marker object with no fields; only its class carries meaning.
 */
package com.welsafen.android.Rainbow_novel.bean.rxbus;

//点击分享按钮调起分享页面
public class ShareRx {

    public ShareRx() {
    }
}

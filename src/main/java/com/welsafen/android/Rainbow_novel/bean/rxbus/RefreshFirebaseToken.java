/*
 * Marker object with no fields; only its class carries meaning.
 */
package com.welsafen.android.Rainbow_novel.bean.rxbus;

//设置界面且刷新firBaseToken
public class RefreshFirebaseToken {

    public RefreshFirebaseToken() {
    }
}

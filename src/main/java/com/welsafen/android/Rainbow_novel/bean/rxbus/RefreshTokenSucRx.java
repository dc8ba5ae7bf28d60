/*
 * Marker object with no fields; only its class carries meaning.
 */
package com.welsafen.android.Rainbow_novel.bean.rxbus;

public class RefreshTokenSucRx {

    public RefreshTokenSucRx() {
    }
}

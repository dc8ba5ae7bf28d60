/*
 * Marker object with no fields; only its class carries meaning.
 */
package com.welsafen.android.Rainbow_novel.bean.rxbus;

//点击了领取
public class ReceiveRx {

    public ReceiveRx() {
    }
}

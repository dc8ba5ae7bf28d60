/*
 * Marker object with no fields; only its class carries meaning.
 */
package com.welsafen.android.Rainbow_novel.bean.rxbus;

//点击成功后通知刷新
public class FlushReadProRx {

    public FlushReadProRx() {
    }
}

/*
 * Marker object with no fields; only its class carries meaning.
 */
package com.welsafen.android.Rainbow_novel.bean.rxbus;

//点赞通知刷新
public class LikesRx {

    public LikesRx() {
    }
}

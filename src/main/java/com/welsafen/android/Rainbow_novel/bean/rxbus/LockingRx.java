/*
 * Marker object with no fields; only its class carries meaning.
 */
package com.welsafen.android.Rainbow_novel.bean.rxbus;

//锁定可以显示的子条目并告诉adapter更新
public class LockingRx {

    public LockingRx() {
    }
}

/*
 * Marker object with no fields; only its class carries meaning.
 */
package com.welsafen.android.Rainbow_novel.bean.rxbus;

//判断激活成功更新数据
public class ActivateSucRx {
    public ActivateSucRx() {
    }
}

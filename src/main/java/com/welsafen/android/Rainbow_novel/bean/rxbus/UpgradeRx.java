/*
 * Marker object with no fields; only its class carries meaning.
 */
package com.welsafen.android.Rainbow_novel.bean.rxbus;

//点击了忽略本地的版本
public class UpgradeRx {

    public UpgradeRx() {
    }
}

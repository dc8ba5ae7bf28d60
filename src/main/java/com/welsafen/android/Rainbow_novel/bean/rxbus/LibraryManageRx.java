/*
 * Marker object with no fields; only its class carries meaning.
 */
package com.welsafen.android.Rainbow_novel.bean.rxbus;

//点击了管理 隐藏其他栏目
public class LibraryManageRx {

    public LibraryManageRx() {
    }
}

/*
 * Marker object with no fields; only its class carries meaning.
 */
package com.welsafen.android.Rainbow_novel.bean.rxbus;

//这里有数据更新的话，也要去更新tophomefragment的数据
public class UserLoginOutRx {

    public UserLoginOutRx() {
    }
}

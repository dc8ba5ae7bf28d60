/*
 * Marker object with no fields; only its class carries meaning.
 */
package com.welsafen.android.Rainbow_novel.bean.rxbus;

//登录成功更新数据
public class LoginSucRx {
    public LoginSucRx() {
    }
}

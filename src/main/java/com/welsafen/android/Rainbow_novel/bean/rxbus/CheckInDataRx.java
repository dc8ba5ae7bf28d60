/*
 * Wraps one IndexSignIn value, passed to the constructor and replaceable through its setter.
 */
package com.welsafen.android.Rainbow_novel.bean.rxbus;

import com.welsafen.android.Rainbow_novel.bean.IndexSignIn;

//首页点击签到更新数据
public class CheckInDataRx {

    private IndexSignIn signInData;

    public CheckInDataRx(IndexSignIn signInData) {
        this.signInData = signInData;
    }

    public IndexSignIn getSignInData() {
        return signInData;
    }

    public void setSignInData(IndexSignIn signInData) {
        this.signInData = signInData;
    }
}

/*
 * Carries one string, supplied by the constructor and replaceable through its setter.
 */
package com.welsafen.android.Rainbow_novel.bean.rxbus;

public class ForgetPassWordCarryEmailRx {
    /**
     * Package-private field, so other classes in this package can read or write it directly,
     * bypassing the accessors.
     */
    String emali;

    public ForgetPassWordCarryEmailRx(String emali) {
        this.emali = emali;
    }

    public String getEmali() {
        return emali;
    }

    public void setEmali(String emali) {
        this.emali = emali;
    }
}

/*
 * Wraps one JumpVCModel, fixed at construction and exposed only through a getter.
 */
package com.welsafen.android.Rainbow_novel.bean.rxbus;

import com.welsafen.android.Rainbow_novel.util.deeplink.JumpVCModel;

public class AppLinkRx {

    private JumpVCModel item;

    public AppLinkRx(JumpVCModel item) {
        this.item = item;
    }

    public JumpVCModel getItem() {
        return item;
    }
}

/*
 * Wraps one HomeActivityItem, which the setter can replace after the object is constructed.
 */
package com.welsafen.android.Rainbow_novel.bean.rxbus;

import com.welsafen.android.Rainbow_novel.bean.HomeActivityItem;

public class BannerJumpRx {

    private HomeActivityItem item;

    public BannerJumpRx(HomeActivityItem item) {
        this.item = item;
    }

    public HomeActivityItem getItem() {
        return item;
    }

    public void setItem(HomeActivityItem item) {
        this.item = item;
    }
}

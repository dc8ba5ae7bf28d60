/*
 * Wraps a single HomeActivityItem as the response data for a floating window.
 */
package com.welsafen.android.Rainbow_novel.bean;

public class FloatWindowBean extends BaseBean {

    private HomeActivityItem data;

    public HomeActivityItem getData() {
        return data;
    }
}

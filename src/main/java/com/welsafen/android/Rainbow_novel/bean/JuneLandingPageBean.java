/*
 * Wraps a top-level list of ActWeekItemBean as data, and it has a setter so the list can be
 * replaced.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

public class JuneLandingPageBean extends BaseBean {

    private List<ActWeekItemBean> data;

    public List<ActWeekItemBean> getData() {
        return data;
    }

    public void setData(List<ActWeekItemBean> data) {
        this.data = data;
    }
}

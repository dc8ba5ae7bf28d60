/*
 * Response whose data is a list of HomeActivityItem entries, with a setter so the list can be
 * swapped after parsing.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

public class MineBannerJumpBean extends BaseBean {

    private List<HomeActivityItem> data;

    public List<HomeActivityItem> getData() {
        return data;
    }

    public void setData(List<HomeActivityItem> data) {
        this.data = data;
    }
}

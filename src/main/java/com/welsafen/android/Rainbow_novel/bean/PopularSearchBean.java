/*
 * Response whose data is a list of SearchItemBean, with a setter so the list can be replaced.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

public class PopularSearchBean extends BaseBean {

    private List<SearchItemBean> data;

    public List<SearchItemBean> getData() {
        return data;
    }

    public void setData(List<SearchItemBean> data) {
        this.data = data;
    }
}

/*
 * Response whose data is one string, with a getter and a setter and no other fields.
 */
package com.welsafen.android.Rainbow_novel.bean;

public class PayDefaultTab extends BaseBean {

    /**
     * "1" opens the VIP tab first.
     */
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}

package com.welsafen.android.Rainbow_novel.bean;

public class ReadThreeChaptersBean extends BaseBean {

    /**
     * The task rewards for reading, if any.
     */
    private DialogDataBean data;

    public DialogDataBean getData() {
        return data;
    }

    public void setData(DialogDataBean data) {
        this.data = data;
    }
}

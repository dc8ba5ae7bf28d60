package com.welsafen.android.Rainbow_novel.bean;

public class UpdateRewardsBean extends BaseBean {

    /**
     * Present when a reward was updated; only its presence is checked.
     */
    private Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}

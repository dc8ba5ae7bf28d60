package com.welsafen.android.Rainbow_novel.bean;

public class checkFissionRewardBean extends BaseBean {

    /**
     * Whether the invite reward can be claimed.
     */
    private boolean data;

    public boolean isData() {
        return data;
    }
}

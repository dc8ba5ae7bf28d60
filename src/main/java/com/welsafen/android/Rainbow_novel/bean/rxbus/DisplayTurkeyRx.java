/*
 * Read-only wrapper around one TurkeyRecordBean; there is no setter, so the value is fixed once
 * constructed.
 */
package com.welsafen.android.Rainbow_novel.bean.rxbus;

import com.welsafen.android.Rainbow_novel.bean.TurkeyRecordBean;

public class DisplayTurkeyRx {

    public TurkeyRecordBean getTurkeyRecordBean() {
        return turkeyRecordBean;
    }

    private TurkeyRecordBean turkeyRecordBean;

    public DisplayTurkeyRx(TurkeyRecordBean turkeyRecordBean) {
        this.turkeyRecordBean = turkeyRecordBean;
    }
}

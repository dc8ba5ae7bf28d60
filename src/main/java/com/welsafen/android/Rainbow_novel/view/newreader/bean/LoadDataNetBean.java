/*
 * Pairs the Rx Observables that fetch chapter data with the result holder those requests fill.
 */
package com.welsafen.android.Rainbow_novel.view.newreader.bean;

import io.reactivex.Observable;

import java.util.List;

public class LoadDataNetBean {
    public List<Observable<? extends Object>> observableList;
    public LoadChapterNetDataBean loadChapterNetDataBean;

    public LoadDataNetBean(List<Observable<? extends Object>> observableList, LoadChapterNetDataBean loadChapterNetDataBean) {
        this.observableList = observableList;
        this.loadChapterNetDataBean = loadChapterNetDataBean;
    }
}

/*
 * Supplies list data to BaseLomePresenter by asking ScoreModel for records, and each call hands
 * the results to a new LomeApiCallback.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.requestbody.RecordListRe;
import com.welsafen.android.Rainbow_novel.model.ScoreModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseLomePresenter;
import com.welsafen.android.Rainbow_novel.view.iview.ISpRecordListView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class SpRecordListPresenter extends BaseLomePresenter<ISpRecordListView, RecordListRe> {

    ScoreModel scoreModel = new ScoreModel();

    @Override
    public void getListData(RecordListRe requestBody) {
        // The type and access token are read out of the request and passed separately alongside
        // it, so a null request throws NullPointerException here.
        scoreModel.getSpRecords(requestBody, requestBody.getType(), requestBody.getAccessToken(), getView().bindUntilEvent(FragmentEvent.DESTROY), new LomeApiCallback());
    }
}

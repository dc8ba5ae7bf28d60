/*
 * Loads one page of activities for the list screen. The request object goes to ActivityModel along
 * with its own id, and results flow through a new LomeApiCallback until the fragment is destroyed.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.requestbody.ActivityListRe;
import com.welsafen.android.Rainbow_novel.model.ActivityModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseLomePresenter;
import com.welsafen.android.Rainbow_novel.view.iview.IActivityListView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class ActivityListPresenter extends BaseLomePresenter<IActivityListView, ActivityListRe> {
    ActivityModel activityModel = new ActivityModel();
    @Override
    public void getListData(ActivityListRe getDataType) {
        activityModel.getActivityList(getDataType,getDataType.getId(),getView().bindUntilEvent(FragmentEvent.DESTROY),new LomeApiCallback());
    }
}

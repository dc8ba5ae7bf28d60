/*
 * Fragment-bound view contract for a home screen built from four separate results: the head
 * banner, the module list, the daily updates and the per-module data. Each result arrives through
 * its own callback, so they can be rendered independently.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.GetNewHomeModuleBean;
import com.welsafen.android.Rainbow_novel.bean.NewHomeDailyUpdatesBean;
import com.welsafen.android.Rainbow_novel.bean.NewHomeHeadBannerBean;
import com.welsafen.android.Rainbow_novel.bean.NewHomeModuleDataBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface INewHomeView extends BaseGeneralView<FragmentEvent> {

    /**
     * Despite the get prefix, these four methods are void callbacks that receive beans; they do
     * not return values.
     */
    void getHomeHeadBanner(NewHomeHeadBannerBean newHomeHeadBannerBean);

    void getNewHomeModule(GetNewHomeModuleBean model);


    void getNewHomeDailyUpdates(NewHomeDailyUpdatesBean newHomeDailyUpdatesBean);

    void getNewHomeModuleData(NewHomeModuleDataBean newHomeModuleDataBean);
}

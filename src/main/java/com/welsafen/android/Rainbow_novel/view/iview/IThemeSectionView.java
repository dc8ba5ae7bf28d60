/*
 * Fragment list contract typed to ThemeSectionBookListBean. Besides BaseLomeView's getListDataSc,
 * getThemeSectionListData also receives a bean of that same type.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.ThemeSectionBookListBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseLomeView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IThemeSectionView extends BaseLomeView<ThemeSectionBookListBean, FragmentEvent> {
    void getThemeSectionListData(ThemeSectionBookListBean themeSectionBookListBean);
}

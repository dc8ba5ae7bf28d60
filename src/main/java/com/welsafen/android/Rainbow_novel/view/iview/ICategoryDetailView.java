/*
 * A fragment-scoped list view over CategoryTagBookBean items. Beyond the BaseLomeView contract, it
 * adds one callback that delivers the filter conditions.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.CategoryTagBookBean;
import com.welsafen.android.Rainbow_novel.bean.NovelFilterConditionBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseLomeView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface ICategoryDetailView extends BaseLomeView<CategoryTagBookBean, FragmentEvent> {
    void novelFilterConditionList(NovelFilterConditionBean bean);
}

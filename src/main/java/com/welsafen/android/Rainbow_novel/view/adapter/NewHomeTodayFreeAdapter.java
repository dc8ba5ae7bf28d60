/*
 * Binds up to three cover views for the home today-free strip from detail entries. Each entry's
 * novel is passed to NovelCoverView with a false flag, and an entry without a novel leaves its
 * cover unset.
 */
package com.welsafen.android.Rainbow_novel.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.NewHomeModuleDataBean;
import com.welsafen.android.Rainbow_novel.widget.NovelCoverView;

import java.util.List;

public class NewHomeTodayFreeAdapter extends BaseQuickAdapter<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean item) {
        bindFreeItem(helper, item);
    }

    public NewHomeTodayFreeAdapter(@Nullable List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> data) {
        super(R.layout.item_new_home_today_free_layout, data);
    }

    @Override
    public int getItemCount() {
        // The count is capped at three: 5 entries show 3, 2 show 2, and none show 0. Entries past
        // the third are never bound.
        return super.getItemCount() < 3? super.getItemCount(): 3;
    }

    protected void bindFreeItem(BaseViewHolder helper, NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean item) {
        NovelCoverView ivHomeLimitFree = helper.getView(R.id.iv_home_limit_free);
        if (item.getNovel() != null) {
            ivHomeLimitFree.setNovelData(item.getNovel(), false);
        }
    }
}

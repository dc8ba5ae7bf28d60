/*
 * Binds each module detail entry to a cover-only row by handing the entry's novel to
 * NovelCoverView. No text fields are set.
 */
package com.welsafen.android.Rainbow_novel.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.NewHomeModuleDataBean;
import com.welsafen.android.Rainbow_novel.widget.NovelCoverView;

import java.util.List;

/**
 * 新版 限免VIP书籍
 */
public class NewHomeFreeVipListAdapter extends BaseQuickAdapter {
    public NewHomeFreeVipListAdapter(@Nullable List data) {
        super(R.layout.item_home_free_vip_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindFreeVipListNovel(helper, (NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean) item);
    }

    protected void bindFreeVipListNovel(BaseViewHolder helper, NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean item) {
        NovelCoverView img = helper.getView(R.id.iv_home_limit_free);
        // There is no null check here, so an entry whose novel is null passes null straight to
        // setNovelData.
        img.setNovelData(item.getNovel());
    }
}

/*
 * Binds each BookItemBean into a recommendation row: cover, name, description with HTML stripped,
 * score, formatted hot count, and category. Unlike the module adapters, items here are plain books
 * rather than wrapped detail entries.
 */
package com.welsafen.android.Rainbow_novel.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.util.StringUtils;
import com.welsafen.android.Rainbow_novel.widget.NovelCoverView;

import java.util.List;

/**
 * 新版猜你喜欢 adapter
 */
public class NewHomeFooterAdapter extends BaseQuickAdapter {
    public NewHomeFooterAdapter(@Nullable List data) {
        super(R.layout.item_new_home_footer_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindFooterNovel(helper, (BookItemBean) item);
    }

    protected void bindFooterNovel(BaseViewHolder helper, BookItemBean item) {
        // A null item binds nothing, so a recycled row keeps whatever it last showed.
        if (item != null) {
            NovelCoverView ivCover = helper.getView(R.id.iv_home_limit_free);
            ivCover.setNovelData(item);
            // The tv_author view is given the book's category, not an author name.
            helper.setText(R.id.tv_name, item.getName())
                    .setText(R.id.tv_text, StringUtils.stripHtml(item.getDescription()))
                    .setText(R.id.tv_score,String.valueOf(item.getScore()))
                    .setText(R.id.tv_see_numbers, StringUtils.formatNum(item.getHot()))
                    .setText(R.id.tv_author, item.getCategory());
        }
    }

}

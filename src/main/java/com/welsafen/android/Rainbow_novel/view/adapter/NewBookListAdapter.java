/*
 * Binds each BookItemBean to one row of whatever layout the caller passes in. The cover widget
 * gets the whole bean, and the text views get the name, the HTML-stripped description, the
 * category, the score and the formatted hot count. convert only delegates to the protected
 * bindBook, so a subclass can reuse the same binding.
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
 * 书籍列表(分类/标签、最近更新、推荐):封面、书名、简介、分类、评分、热度
 */
public class NewBookListAdapter extends BaseQuickAdapter<BookItemBean, BaseViewHolder> {

    /**
     * The layout passed here must contain every view id that bindBook looks up, or getView returns
     * nothing to bind.
     */
    public NewBookListAdapter(int layoutResId, @Nullable List<BookItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookItemBean item) {
        bindBook(helper, item);
    }

    protected void bindBook(BaseViewHolder helper, BookItemBean item) {
        // A null item returns before anything is set, so the recycled row keeps the texts of the
        // book it showed last.
        if (item == null) {
            return;
        }
        NovelCoverView cover = helper.getView(R.id.nc_book_img);
        cover.setNovelData(item);
        helper.setText(R.id.tv_book_name, item.getName())
                .setText(R.id.tv_book_des, StringUtils.stripHtml(item.getDescription()))
                .setText(R.id.tv_book_category, item.getCategory())
                .setText(R.id.tv_book_score, String.valueOf(item.getScore()))
                .setText(R.id.tv_book_hot, StringUtils.formatNum(item.getHot()));
    }
}

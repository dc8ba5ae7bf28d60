/*
 * Binds one reading-history book per row. BaseQuickAdapter inflates item_read_history for each
 * item and calls convert, which fills the cover view, the name and a progress line. It also
 * registers the delete icon, so its taps reach the adapter's child-click listener instead of the
 * row click.
 */
package com.welsafen.android.Rainbow_novel.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.widget.NovelCoverView;

import java.util.List;

/**
 * Rows of the reading history: cover, name and the chapter read last, with a delete icon
 * (iv_history_delete, reported as a child click).
 */
public class ReadHistoryAdapter extends BaseQuickAdapter<BookItemBean, BaseViewHolder> {

    public ReadHistoryAdapter(@Nullable List<BookItemBean> data) {
        super(R.layout.item_read_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookItemBean item) {
        NovelCoverView ivBookImg = helper.getView(R.id.iv_book_img);
        ivBookImg.setNovelData(item);
        helper.setText(R.id.tv_book_name, item.getName() == null ? "" : item.getName());
        String progress;
        // A current chapter of 0 or less counts as not started. For example, current 12 with total
        // 40 gives "Read to Chapter 12 / 40", current 12 with total 0 gives "Read to Chapter 12",
        // and current 0 with total 40 gives "40 Chapters".
        if (item.getCurrentChapterNumber() > 0) {
            progress = "Read to Chapter " + item.getCurrentChapterNumber();
            if (item.getTotalChapterNumber() > 0) {
                progress += " / " + item.getTotalChapterNumber();
            }
        } else {
            progress = item.getTotalChapterNumber() + " Chapters";
        }
        helper.setText(R.id.tv_read_progress, progress);
        helper.addOnClickListener(R.id.iv_history_delete);
    }
}

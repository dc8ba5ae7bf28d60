/*
 * Binds BookItemBean entries to rows showing the cover, name, score, hot count, category and how
 * many chapters the book is ahead. Each row also has a button that opens the chapter subscription
 * dialog for that book. mTotal, set through setTotal, tells bindBook whether more items exist
 * beyond those loaded, and that decides whether the last row's divider shows.
 */
package com.welsafen.android.Rainbow_novel.view.adapter;

import android.annotation.SuppressLint;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.util.StringUtils;
import com.welsafen.android.Rainbow_novel.view.bisdialog.SubDialogUtil;
import com.welsafen.android.Rainbow_novel.widget.NovelCoverView;

import java.util.List;

public class VipAdvanceBookAdapter extends BaseQuickAdapter {


    public VipAdvanceBookAdapter(List list) {
        super(R.layout.item_read_advance_book, list);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        this.bindBook(helper, (BookItemBean) item);
    }

    /**
     * 书籍
     *
     * @param helper
     */
    @SuppressLint("CheckResult")
    protected void bindBook(BaseViewHolder helper, BookItemBean book) {
        // setGone shows the divider when its condition is true. With 10 rows loaded and mTotal 0,
        // rows 0–8 show it and row 9 hides it. With mTotal 25, all 10 rows show it because more
        // items remain.
        if (mTotal == 0) {
            helper.setGone(R.id.v_bottom_line, helper.getAdapterPosition() < mData.size() - 1);
        } else {
            helper.setGone(R.id.v_bottom_line, helper.getAdapterPosition() < mData.size() - 1 || mTotal > mData.size());
        }
        NovelCoverView novelCoverView = helper.getView(R.id.iv_book_pic);
        novelCoverView.setNovelData(book);
        helper
                .setText(R.id.tv_book_name, book.getName())
                .setText(R.id.rating_bar_book, book.getScore() + "")
                .setText(R.id.tv_book_browse_num, StringUtils.formatNum(book.getHot()))
                .setText(R.id.tv_book_category, book.getCategory() + "");

        // The plural is used only above one chapter. A value of 1 gives "1 ch. ahead" and 3 gives
        // "3 chs. ahead".
        String  str= "ch";  //chapter
        if (book.getFirstLookMaxChapterNum() > 1) {
            str="chs";
        }
        helper.setText(R.id.tv_chapter_ahead, book.getFirstLookMaxChapterNum() + " " + str+". ahead");
        helper.setOnClickListener(R.id.iv_more_plan, view -> {
            // mContext is cast to FragmentActivity, so the adapter must be used with a
            // FragmentActivity context or the click throws.
            SubDialogUtil.getInstance().showChapterSubProduct(((FragmentActivity) mContext), book.getId());
        });
    }

    /**
     * Zero means no total has been set, and bindBook then treats the loaded items as the whole
     * list.
     */
    private int mTotal;

    public void setTotal(int total) {
        mTotal = total;
    }
}

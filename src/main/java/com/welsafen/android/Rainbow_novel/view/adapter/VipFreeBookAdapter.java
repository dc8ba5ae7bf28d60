/*
 * Binds BookItemBean entries to rows with the cover, name, score, category, an optional extra tag
 * and formatted hot, subscriber and chapter counts. mTotal, set through setTotal, tells bindBook
 * whether more items exist beyond the loaded ones, which controls the divider on the last row.
 * convert casts each item and defers to bindBook.
 */
package com.welsafen.android.Rainbow_novel.view.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.util.StringUtils;
import com.welsafen.android.Rainbow_novel.widget.NovelCoverView;

import java.util.List;

public class VipFreeBookAdapter extends BaseQuickAdapter {


    public VipFreeBookAdapter(List list) {
        super(R.layout.item_vip_free_book_list, list);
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

        // The divider shows for every row but the last. With 5 rows and mTotal 0, row 4 hides it.
        // With mTotal 12, row 4 keeps it too because more items follow.
        if (mTotal == 0) {
            helper.setGone(R.id.v_bottom_line, helper.getAdapterPosition() < mData.size() - 1);
        } else {
            helper.setGone(R.id.v_bottom_line, helper.getAdapterPosition() < mData.size() - 1 || mTotal > mData.size());
        }
        NovelCoverView coverView= helper.getView(R.id.iv_book_img);
        TextView nameTv=helper.getView(R.id.tv_book_name);
        TextView scoreTv=helper.getView(R.id.tv_rating_num);
        TextView categoryTv=helper.getView(R.id.tv_book_category);
        View lookView=helper.getView(R.id.view_book_category);
        TextView lookText=helper.getView(R.id.tv_book_category_2);
        coverView.setNovelData(book);
        nameTv.setText(book.getName());
        scoreTv.setText(book.getScore() + "");
        categoryTv.setText(book.getCategory());
        // Tag values 3 and 4 show the tag text and its companion view. All other values set both
        // to GONE, which also resets recycled rows.
        if (book.getIsOriginal() == 3){
            lookView.setVisibility(View.VISIBLE);
            lookText.setVisibility(View.VISIBLE);
            lookText.setText("MTL");
        }else if (book.getIsOriginal() == 4){
            lookView.setVisibility(View.VISIBLE);
            lookText.setVisibility(View.VISIBLE);
            lookText.setText("Horror&Mystery");
        }else{
            lookView.setVisibility(View.GONE);
            lookText.setVisibility(View.GONE);
        }
        // All three counters pass through StringUtils.formatNum before display.
        helper.setText(R.id.tv_book_browse_num, StringUtils.formatNum(book.getHot()))
                .setText(R.id.tv_book_collection_num, StringUtils.formatNum(book.getSubscribers()))
                .setText(R.id.tv_book_chapter_num, StringUtils.formatNum(book.getTotalChapterNumber()));
    }

    /**
     * Zero means no total has been set, and only the loaded size is used for the divider.
     */
    private int mTotal;

    public void setTotal(int total) {
        mTotal = total;
    }
}

package com.welsafen.android.Rainbow_novel.view.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.widget.NovelCoverView;

import java.util.List;

/**
 * The library grid. Banner items lead the list with id -1: they show their picture only. Books show
 * their cover and name, a badge with the chapters published since the last read, the progress of a
 * running download, and the manage icon (iv_book_manage1) that opens the book's sheet.
 */
public class BookLibraryAdapter extends BaseQuickAdapter<BookItemBean, BaseViewHolder> {

    public BookLibraryAdapter(@Nullable List<BookItemBean> data) {
        super(R.layout.item_book_library, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookItemBean item) {
        NovelCoverView ivBookImg = helper.getView(R.id.iv_book_img);
        helper.setText(R.id.tv_book_name, item.getName() == null ? "" : item.getName());
        if (item.getId() == -1) {
            ivBookImg.setImageUrl(item.getThumb());
            helper.setGone(R.id.iv_book_manage1, false);
            helper.setGone(R.id.tv_book_update, false);
            helper.setGone(R.id.tv_download_pro, false);
            return;
        }
        ivBookImg.setNovelData(item);
        helper.setGone(R.id.iv_book_manage1, true);
        helper.addOnClickListener(R.id.iv_book_manage1);

        if (item.getUpdatedChapterNumber() > 0) {
            helper.setGone(R.id.tv_book_update, true);
            helper.setText(R.id.tv_book_update, "+" + item.getUpdatedChapterNumber());
        } else {
            helper.setGone(R.id.tv_book_update, false);
        }

        if (item.isDownloading() && !TextUtils.isEmpty(item.getDownloadPro())) {
            helper.setGone(R.id.tv_download_pro, true);
            helper.setText(R.id.tv_download_pro, "Downloading " + item.getDownloadPro());
        } else {
            helper.setGone(R.id.tv_download_pro, false);
        }
    }
}

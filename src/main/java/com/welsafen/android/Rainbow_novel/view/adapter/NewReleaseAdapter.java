/*
 * Binds book items to rows that show the cover, name, latest chapter line and category. The caller
 * supplies the layout, which must contain the four view ids looked up here.
 */
package com.welsafen.android.Rainbow_novel.view.adapter;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.widget.NovelCoverView;

import java.util.List;

public class NewReleaseAdapter extends BaseQuickAdapter<BookItemBean, BaseViewHolder> {
    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, BookItemBean item) {
        bindReleaseItem(helper, item);
    }

    public NewReleaseAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @SuppressLint("CheckResult")
    protected void bindReleaseItem(BaseViewHolder helper, BookItemBean item) {
        NovelCoverView ivHomeRelease = helper.getView(R.id.iv_book_pic);

        TextView tvReleaseName = helper.getView(R.id.tv_book_name);
        TextView tvReleaseChapter = helper.getView(R.id.tv_home_release_chapter);
        TextView tvReleaseCategory = helper.getView(R.id.tv_book_category);
        ivHomeRelease.setNovelData(item);
        tvReleaseName.setText(item.getName());
        // Example: chapter number 12 and title Dawn give "Chapter 12: Dawn".
        tvReleaseChapter.setText("Chapter " + item.getLatestChapterNumber() + ": " + item.getLatestChapterTitle());
        //开始标签设置
        tvReleaseCategory.setText( item.getCategory() );
    }
}

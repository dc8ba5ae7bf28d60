package com.welsafen.android.Rainbow_novel.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.bean.UserChapterInterestBean;
import com.welsafen.android.Rainbow_novel.widget.NovelCoverView;

import java.util.List;

/**
 * 我的超前阅读权益
 * One novel the user may read ahead in: cover, name, category and how many chapters ahead.
 */
public class AdvanceAdapter extends BaseQuickAdapter<UserChapterInterestBean.DataBean.ListBean, BaseViewHolder> {

    public AdvanceAdapter(List<UserChapterInterestBean.DataBean.ListBean> data) {
        super(R.layout.item_advance_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserChapterInterestBean.DataBean.ListBean item) {
        BookItemBean book = item.getNovel();
        if (book == null) {
            return;
        }
        NovelCoverView novelCoverView = helper.getView(R.id.iv_book_pic);
        novelCoverView.setNovelData(book);
        helper.setText(R.id.tv_book_name, book.getName())
                .setText(R.id.tv_book_category, book.getCategory() + "");
        // Same wording as the read-ahead list: 1 gives "1 ch. ahead", 3 gives "3 chs. ahead".
        String str = "ch";
        if (book.getFirstLookMaxChapterNum() > 1) {
            str = "chs";
        }
        helper.setText(R.id.tv_chapter_ahead, book.getFirstLookMaxChapterNum() + " " + str + ". ahead");
    }
}

/*
 * Binds each BookItemBean in the adapter's list to an item_theme_section_layout row, showing the
 * cover, score, name, category, three formatted counters and an optional extra tag. convert casts
 * each untyped item and hands it to bindBookSection, which does all the view work.
 */
package com.welsafen.android.Rainbow_novel.view.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.util.StringUtils;
import com.welsafen.android.Rainbow_novel.widget.NovelCoverView;

/**
 * 专题 book adapter
 */
public class ThemeSectionAdapter extends BaseQuickAdapter {
    public ThemeSectionAdapter() {
        super(R.layout.item_theme_section_layout);
    }



    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast throws ClassCastException if anything other than a BookItemBean is put in the
        // data list.
        this.bindBookSection(helper, (BookItemBean) item);
    }

    /**
     * 渲染书
     *
     * @param helper
     * @param bean
     */
    protected void bindBookSection(final BaseViewHolder helper, final BookItemBean bean) {

        NovelCoverView novelCoverView = helper.getView(R.id.nv_img);
        novelCoverView.setNovelData(bean);
        // The category goes into tv_author. The hot, total chapter and subscriber counts all pass
        // through StringUtils.formatNum before display.
        helper.setText(R.id.tv_score, String.valueOf(bean.getScore()))
                .setText(R.id.tv_name, bean.getName())
                .setText(R.id.tv_author,bean.getCategory())
                .setText(R.id.tv_see_numbers, StringUtils.formatNum( bean.getHot()))
                .setText(R.id.tv_chapter_numbers,StringUtils.formatNum( bean.getTotalChapterNumber()))
                .setText(R.id.tv_collection_numbers, StringUtils.formatNum(bean.getSubscribers()));
        View lookView = helper.getView(R.id.view_author);
        TextView lookText = helper.getView(R.id.tv_author_2);
        // Only isOriginal values 3 and 4 show the tag and its companion view. Every other value
        // sets both to GONE, which also clears the tag from a recycled row that showed it before.
        if (bean.getIsOriginal() == 3){
            lookView.setVisibility(View.VISIBLE);
            lookText.setVisibility(View.VISIBLE);
            lookText.setText("MTL");
        } else if (bean.getIsOriginal() == 4){
            lookView.setVisibility(View.VISIBLE);
            lookText.setVisibility(View.VISIBLE);
            lookText.setText("Horror&Mystery");
        } else {
            lookView.setVisibility(View.GONE);
            lookText.setVisibility(View.GONE);
        }
    }
}

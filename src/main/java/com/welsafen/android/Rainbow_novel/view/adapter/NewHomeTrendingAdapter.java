/*
 * Binds home trending rows, each showing a novel's cover and bold name from a detail entry. An
 * entry without a novel leaves the row's cover and name as they were.
 */
package com.welsafen.android.Rainbow_novel.view.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.bean.NewHomeModuleDataBean;
import com.welsafen.android.Rainbow_novel.widget.NovelCoverView;

import java.util.List;

public class NewHomeTrendingAdapter extends BaseQuickAdapter<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean item) {
        bindTrendingItem(helper, item);
    }

    public NewHomeTrendingAdapter(@Nullable List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> data) {
        super(R.layout.item_new_home_trending_layout, data);
    }

    protected void bindTrendingItem(BaseViewHolder helper, NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean item) {
        NovelCoverView ncImg = helper.getView(R.id.nc_img);
        if (item.getNovel() != null) {
            BookItemBean novelBean = item.getNovel();
            ncImg.setNovelData(novelBean);
            TextView tvBookName = helper.getView(R.id.tv_book_name);
            // Fake bold is set on the TextView's paint, so the glyphs are thickened without a bold
            // typeface.
            tvBookName.getPaint().setFakeBoldText(true);
            tvBookName.setText(novelBean.getName());
        }
    }
}

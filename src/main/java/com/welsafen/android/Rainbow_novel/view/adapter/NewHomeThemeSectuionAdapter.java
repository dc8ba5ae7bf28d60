/*
 * Binds the rows of a home theme section from detail entries, shifting each row to the entry after
 * its own position so that the first entry never appears in this list. getItemCount and
 * bindSectionItem must agree on that offset, because the count leaves room for the +1 lookup. A
 * row whose entry or novel is missing is left unbound.
 */
package com.welsafen.android.Rainbow_novel.view.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.bean.NewHomeModuleDataBean;
import com.welsafen.android.Rainbow_novel.util.StringUtils;
import com.welsafen.android.Rainbow_novel.widget.NovelCoverView;

import java.util.List;

public class NewHomeThemeSectuionAdapter extends BaseQuickAdapter<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean item) {
        bindSectionItem(helper, item);
    }

    public NewHomeThemeSectuionAdapter(@Nullable List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> data) {
        super(R.layout.item_new_home_theme_section_layout, data);
    }

    /**
     * Examples: 0 entries give 0 rows, 2 entries give 1 row, and 6 entries give 3 rows showing
     * entries 1 to 3.
     */
    @Override
    public int getItemCount() {
        // Caps the list at three rows. With fewer entries every entry after the first is shown.
        return super.getItemCount() <= 3 ? Math.max(super.getItemCount() - 1, 0) : 3;
    }

    // Each row shows the data item one after its own position
    protected void bindSectionItem(BaseViewHolder helper, NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean item) {
        NovelCoverView ncImg = helper.getView(R.id.nc_img);
        // With the count capped above, layout position plus one stays inside the list: 3 entries
        // give rows 0 and 1, which read entries 1 and 2. The hot count goes through
        // StringUtils.formatNum before display.
        if (mData.get(helper.getLayoutPosition() + 1) != null && mData.get(helper.getLayoutPosition() + 1).getNovel() != null) {
            BookItemBean novelBean = mData.get(helper.getLayoutPosition() + 1).getNovel();
            ncImg.setNovelData(novelBean);
            helper.setText(R.id.tv_see_numbers, StringUtils.formatNum(novelBean.getHot()))
                    .setText(R.id.tv_score, String.valueOf(novelBean.getScore()));
            TextView tvBookName = helper.getView(R.id.tv_book_name);
            tvBookName.getPaint().setFakeBoldText(true);
            tvBookName.setText(novelBean.getName());
        }
    }
}

/*
 * Binds module detail entries into rows showing a cover, a formatted hot count and the book name
 * in bold. getItemCount caps the list at three rows, so any further entries in the data list are
 * never bound or shown.
 */
package com.welsafen.android.Rainbow_novel.view.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.NewHomeModuleDataBean;
import com.welsafen.android.Rainbow_novel.util.StringUtils;
import com.welsafen.android.Rainbow_novel.widget.NovelCoverView;

import java.util.List;

/**
 * 新版限免VIP
 */
public class NewHomeFreeVIPLibrary extends BaseQuickAdapter {
    public NewHomeFreeVIPLibrary(@Nullable List data) {
        super(R.layout.item_new_home_free_vip_library, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindFreeVipLibraryNovel(helper, (NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean) item);
    }

    @Override
    public int getItemCount() {
        // Caps the count at three: 5 entries give 3, 2 give 2, and 0 give 0. super.getItemCount is
        // BaseQuickAdapter's total, which can include header, footer or empty views, so the cap
        // applies to that total.
        int size = super.getItemCount();
        if (size < 3) {
            return super.getItemCount();
        } else {
            return 3;
        }
    }

    protected void bindFreeVipLibraryNovel(BaseViewHolder helper, NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean item) {
        NovelCoverView iv_home_free_vip_library_cover = helper.getView(R.id.iv_home_free_vip_library_cover);
        // An entry without a novel binds nothing, and the recycled row keeps its earlier content.
        if(item.getNovel()!=null) {
            iv_home_free_vip_library_cover.setNovelData(item.getNovel());
            helper.setText(R.id.tv_see_numbers, StringUtils.formatNum(item.getNovel().getHot()));
            TextView tv_book_name = helper.getView(R.id.tv_book_name);
            tv_book_name.getPaint().setFakeBoldText(true);   //加粗
            tv_book_name.setText(item.getNovel().getName());
        }
    }
}

/*
 * Binds module entries into rows with a cover, a bold book name and a formatted count.
 * getItemCount caps the list at three rows, and convert casts each raw item to the detail type
 * before binding.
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

/**
 * 新版大额解锁8折
 */
public class NewHomeMassUnLock20OfFAdapter extends BaseQuickAdapter {
    public NewHomeMassUnLock20OfFAdapter(@Nullable List data) {
        super(R.layout.item_mass_unlock_20_off, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindMassUnlockNovel(helper, (NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean) item);
    }

    @Override
    public int getItemCount() {
        // Same cap as the other three-row adapters: 4 entries give 3 rows, and 1 entry gives 1.
        int size = super.getItemCount();
        if (size < 3) {
            return super.getItemCount();
        } else {
            return 3;
        }
    }

    protected void bindMassUnlockNovel(BaseViewHolder helper, NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean item) {
        // An entry without a novel binds nothing, and the recycled row keeps its earlier content.
        if(item.getNovel()!=null) {
            BookItemBean bookItemBean = item.getNovel();
            NovelCoverView novelCoverView= helper.getView(R.id.iv_home_limit_free);
            // The two-argument setNovelData is used with false, as in the popular-list adapter.
            // Most sibling adapters use the one-argument form.
            novelCoverView.setNovelData(bookItemBean,false);

            //                   书籍名称
            TextView tv_book_name = helper.getView(R.id.tv_book_name);
            tv_book_name.getPaint().setFakeBoldText(true);   //加粗
            tv_book_name.setText(bookItemBean.getName());
            // Here the see-numbers field shows the total chapter count through formatNum, where
            // the sibling adapters show the hot count.
            helper.setText(R.id.tv_see_numbers, StringUtils.formatNum(bookItemBean.getTotalChapterNumber()));

        }
    }
}

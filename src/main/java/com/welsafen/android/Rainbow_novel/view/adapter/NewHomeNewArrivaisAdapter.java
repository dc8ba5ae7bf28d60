/*
 * Binds module detail entries into the free-VIP-library row layout: cover, bold name and formatted
 * hot count. When an entry has no novel, the row is blanked instead. The adapter also holds a
 * selected position and a click listener that callers can set.
 */
package com.welsafen.android.Rainbow_novel.view.adapter;

import android.view.View;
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
 * 新版新品首发
 */
public class NewHomeNewArrivaisAdapter extends BaseQuickAdapter {

    private OnClickListener mOnClickListener;

    /**
     * Starts at 0, so the first entry counts as selected until setSelectPosition is called.
     */
    private int mSelectPosition = 0;

    public NewHomeNewArrivaisAdapter(@Nullable List data) {
        super(R.layout.item_new_home_free_vip_library, data);
    }

    public void setSelectPosition(int position) {
        mSelectPosition = position;
        // notifyDataSetChanged rebinds every row, not only the old and new selection.
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindNewArrivalNovel(helper, (NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean) item);
    }

    protected void bindNewArrivalNovel(BaseViewHolder helper, NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean item) {
        NovelCoverView img = helper.getView(R.id.iv_home_free_vip_library_cover);
        if (item.getNovel() != null) {
            img.setVisibility(View.VISIBLE);
            img.setNovelData(item.getNovel());

//                   书籍名称
            TextView tv_book_name = helper.getView(R.id.tv_book_name);
            tv_book_name.getPaint().setFakeBoldText(true);   //加粗
            tv_book_name.setText(item.getNovel().getName());
            helper.setText(R.id.tv_see_numbers, StringUtils.formatNum(item.getNovel().getHot()));
        } else {
            img.setVisibility(View.INVISIBLE);
            helper.setText(R.id.tv_book_name, "");
            helper.setText(R.id.tv_see_numbers, "");
        }
    }

    /**
     * Callback type stored by setOnClickListener; it receives an int position.
     */
    public interface OnClickListener {
        void onClick(int position);
    }
}

/*
 * Draws a single-choice row of names. It keeps one selected index and highlights the row whose
 * data position equals that index.
 */
package com.welsafen.android.Rainbow_novel.view.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.Rainbow_novel.R;

import java.util.List;

/**
 * 单选的筛选条(分类筛选、排行时间段等):每项一个名字,当前选中的一项高亮。
 */
public class FilterConditionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * An index into the data, with header rows not counted; the first item is selected by default.
     */
    private int mSelectPosition = 0;

    public FilterConditionAdapter(@Nullable List<String> data) {
        super(R.layout.item_filter_condition, data);
    }

    /**
     * Redraws every row, so the old highlight is cleared at the same time.
     */
    public void setSelectPosition(int selectPosition) {
        mSelectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvName = helper.getView(R.id.tv_filter_name);
        // If the index matches no row, nothing is highlighted.
        boolean selected = helper.getLayoutPosition() - getHeaderLayoutCount() == mSelectPosition;
        tvName.setText(item);
        tvName.setSelected(selected);
        // The selected name is white and the others use the black color resource.
        tvName.setTextColor(selected ? Color.WHITE : ContextCompat.getColor(mContext, R.color.black));
    }
}

package com.welsafen.android.Rainbow_novel.view.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.CategoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Category tags of the guide; any number can be selected. A tap toggles the tag and tells the
 * listener how many are selected now.
 */
public class LikeTagAdapter extends BaseQuickAdapter<CategoryBean.DataBean, BaseViewHolder> {

    /**
     * Ids of the selected categories, in the order they were picked.
     */
    private List<Integer> selectIds = new ArrayList<>();
    private OnSelectChangeListener mOnSelectChangeListener;

    public LikeTagAdapter(int layoutResId, List<CategoryBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryBean.DataBean item) {
        CheckBox checkBox = helper.getView(R.id.ck_tag_name);
        checkBox.setText(item.getName());
        // The listener is cleared first, so restoring the state of a recycled row toggles nothing.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(selectIds.contains(item.getId()));
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Integer.valueOf makes the removal by value, not by index.
            if (isChecked) {
                if (!selectIds.contains(item.getId())) {
                    selectIds.add(item.getId());
                }
            } else {
                selectIds.remove(Integer.valueOf(item.getId()));
            }
            if (mOnSelectChangeListener != null) {
                mOnSelectChangeListener.onSelectChange(selectIds.size());
            }
        });
    }

    public List<Integer> getSelectIds() {
        return selectIds;
    }

    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        mOnSelectChangeListener = listener;
    }

    public interface OnSelectChangeListener {
        void onSelectChange(int selectCount);
    }
}

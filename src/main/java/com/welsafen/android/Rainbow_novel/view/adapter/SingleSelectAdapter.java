/*
 * Lists strings with a check mark on at most one of them. The marked index lives in the adapter
 * and changes only through setSelectPosition, which rebinds all rows so the previous mark is
 * cleared.
 */
package com.welsafen.android.Rainbow_novel.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.Rainbow_novel.R;

import java.util.List;

/**
 * Plain text options of which one is marked as selected.
 */
public class SingleSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Position of the marked option, -1 for none.
     */
    private int selectPosition = -1;

    public SingleSelectAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_select_name, item);
        // Subtracting the header count turns the layout position into the data index, so headers
        // don't shift the mark. For example, with one header, layout position 3 is data index 2.
        helper.setVisible(R.id.iv_select_check, helper.getLayoutPosition() - getHeaderLayoutCount() == selectPosition);
    }

    public void setSelectPosition(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }
}

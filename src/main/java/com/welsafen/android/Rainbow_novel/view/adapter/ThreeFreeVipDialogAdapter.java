/*
 * Shows one row per string item, but each row's text is its 1-based position rather than the
 * string itself. The row at mSelectPosition gets a tinted background. setList copies the caller's
 * strings into mList, which becomes the base adapter's data. setSelectPosition rebinds every row
 * so the highlight moves.
 */
package com.welsafen.android.Rainbow_novel.view.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.Rainbow_novel.R;

import java.util.ArrayList;
import java.util.List;

public class ThreeFreeVipDialogAdapter extends BaseQuickAdapter {

    private List<String> mList = new ArrayList<>();
    /**
     * Starts at 0, so the first row is highlighted until setSelectPosition is called.
     */
    private int mSelectPosition;


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindSelectableItem(helper, (String) item);
    }

    public void setList(List<String> list) {
        // The caller's list is copied into mList rather than kept. A null list leaves the adapter
        // empty.
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        setNewData(mList);
    }

    public void setSelectPosition(int position){
        mSelectPosition = position;
        notifyDataSetChanged();
    }

    public ThreeFreeVipDialogAdapter() {
        super(R.layout.layout_three_free_vip_dialog_adapter);
    }

    /**
     * 渲染
     *
     * @param helper
     */
    protected void bindSelectableItem(BaseViewHolder helper, String value) {
        // Position 0 shows "1" and position 2 shows "3". The value argument is not read.
        helper.setText(R.id.tv_text, String.valueOf(helper.getAdapterPosition()+1));
        if(helper.getAdapterPosition() == mSelectPosition){
            helper.getView(R.id.tv_text).setBackgroundColor(Color.parseColor("#FDF5EB"));
        }else{
            helper.getView(R.id.tv_text).setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }
}

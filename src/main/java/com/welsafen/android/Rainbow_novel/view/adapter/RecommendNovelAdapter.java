/*
 * Adds an add-to-library button to the NewBookListAdapter row. The parent's convert binds the
 * shared fields first, and then this one sets the button's state and text from the item's
 * collection flag.
 */
package com.welsafen.android.Rainbow_novel.view.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;

import java.util.List;

/**
 * 推荐书单:NewBookListAdapter 的一行,再加一个"加入书架"按钮(已在书架时不可点)。
 */
public class RecommendNovelAdapter extends NewBookListAdapter {

    public RecommendNovelAdapter(int layoutResId, @Nullable List<BookItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookItemBean item) {
        super.convert(helper, item);
        // The null check comes after super.convert, so a null item still goes through the parent's
        // binding.
        if (item == null) {
            return;
        }
        TextView tvAdd = helper.getView(R.id.tv_add_library);
        // Only a flag of exactly 1 counts as added. Any other value leaves the button enabled with
        // the add text, and its taps arrive as child clicks.
        boolean added = item.getIsAddCollection() == 1;
        tvAdd.setEnabled(!added);
        tvAdd.setText(added ? R.string.recommend_in_library : R.string.recommend_add_library);
        helper.addOnClickListener(R.id.tv_add_library);
    }
}

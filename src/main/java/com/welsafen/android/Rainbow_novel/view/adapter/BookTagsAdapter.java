/*
 * Shows each category tag's name as one list row; a null tag leaves the row's text as it was.
 */
package com.welsafen.android.Rainbow_novel.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.CategoryTagItemBean;

import java.util.List;

public class BookTagsAdapter extends BaseQuickAdapter<CategoryTagItemBean,BaseViewHolder> {
    public BookTagsAdapter(int layoutResId, @Nullable List<CategoryTagItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CategoryTagItemBean categoryTagItemBean) {
        bindTag(baseViewHolder,categoryTagItemBean);
    }

    protected void bindTag(BaseViewHolder baseViewHolder, CategoryTagItemBean categoryTagItemBean) {
        // When the bean is null nothing is written, so a reused row keeps the text from its last
        // bind.
        if(categoryTagItemBean!=null){
            baseViewHolder.setText(R.id.tv_book_tags,categoryTagItemBean.getName());
        }
    }
}

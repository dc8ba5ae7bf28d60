package com.welsafen.android.Rainbow_novel.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A FlowLayout filled from a TagAdapter; tapping a tag calls the OnTagClickListener with the
 * tag's position. Setting an adapter replaces all the tags.
 */
public class TagFlowLayout extends FlowLayout {

    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            tagView.setOnClickListener(v -> {
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                }
            });
            addView(tagView);
        }
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public interface OnTagClickListener {
        /**
         * @return true when the click was handled
         */
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}

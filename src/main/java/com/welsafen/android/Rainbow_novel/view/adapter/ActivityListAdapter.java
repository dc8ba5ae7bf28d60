package com.welsafen.android.Rainbow_novel.view.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.ActivityItemBean;

import java.util.List;

/**
 * One row per past event: its banner and title. A tap is handled by the screen's item click
 * listener, by the item's url type.
 */
public class ActivityListAdapter extends BaseQuickAdapter<ActivityItemBean, BaseViewHolder> {

    public ActivityListAdapter(int layoutResId, @Nullable List<ActivityItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityItemBean item) {
        bindActivity(helper, item);
    }

    protected void bindActivity(BaseViewHolder helper, ActivityItemBean item) {
        if (item == null) {
            return;
        }
        ImageView ivActivity = helper.getView(R.id.iv_activity_img);
        Glide.with(helper.itemView.getContext()).load(item.getImgUrl()).into(ivActivity);
        helper.setText(R.id.tv_activity_title, item.getTitle() == null ? "" : item.getTitle());
    }
}

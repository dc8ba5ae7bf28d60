package com.welsafen.android.Rainbow_novel.view.adapter;

import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.ActWeekItemBean;

import java.util.List;

/**
 * The weeks of the reading challenge. Item type 1 is a week card: title, slogan, tips, the
 * minutes read against the week's goal, and a button that reports its clicks through the item
 * child click listener. The button reads "Read Now" while the week runs (activityStatus 1),
 * otherwise the server's message for the week.
 */
public class ActWeekAdapter extends BaseMultiItemQuickAdapter<ActWeekItemBean, BaseViewHolder> {

    public static final int TYPE_WEEK = 1;

    public ActWeekAdapter(@Nullable List<ActWeekItemBean> data) {
        super(data);
        addItemType(TYPE_WEEK, R.layout.item_act_week);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActWeekItemBean item) {
        if (item == null) {
            return;
        }
        if (item.getItemType() == TYPE_WEEK) {
            bindWeek(helper, item);
        }
    }

    protected void bindWeek(BaseViewHolder helper, ActWeekItemBean item) {
        helper.setText(R.id.tv_act_week_title, item.getTitle() == null ? "" : item.getTitle());
        helper.setText(R.id.tv_act_week_slogan, item.getSlogan() == null ? "" : item.getSlogan());
        helper.setText(R.id.tv_act_week_tips, item.getTips() == null ? "" : item.getTips());
        helper.setText(R.id.tv_act_week_progress, item.getMins() + "/" + item.getTotalTime() + " mins");
        ProgressBar pbWeek = helper.getView(R.id.pb_act_week);
        pbWeek.setMax(item.getTotalTime());
        pbWeek.setProgress(item.getMins());
        boolean running = item.getActivityStatus() == 1;
        helper.setText(R.id.tv_act_week_btn, running ? "Read Now" : (item.getMessage() == null ? "" : item.getMessage()));
        helper.addOnClickListener(R.id.tv_act_week_btn);
    }
}

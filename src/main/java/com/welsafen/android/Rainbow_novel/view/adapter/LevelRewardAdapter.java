package com.welsafen.android.Rainbow_novel.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.MineLevelBean;

import java.util.List;

/**
 * The SP reward of each level, with a claim button: "Claim" when ready (receiveStatus 1),
 * "Claimed" after (2), "Locked" while the level is not reached. The button reports its clicks
 * through the item child click listener.
 */
public class LevelRewardAdapter extends BaseQuickAdapter<MineLevelBean.RewardItem, BaseViewHolder> {

    public LevelRewardAdapter(@Nullable List<MineLevelBean.RewardItem> data) {
        super(R.layout.item_level_reward, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineLevelBean.RewardItem item) {
        bindReward(helper, item);
    }

    protected void bindReward(BaseViewHolder helper, MineLevelBean.RewardItem item) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_level_reward_level, "LV" + item.getLevel());
        helper.setText(R.id.tv_level_reward_score, "+" + item.getScore() + " SP");
        String claim;
        switch (item.getReceiveStatus()) {
            case 1:
                claim = "Claim";
                break;
            case 2:
                claim = "Claimed";
                break;
            default:
                claim = "Locked";
                break;
        }
        helper.setText(R.id.tv_level_reward_claim, claim);
        // Selected greys the button out: every state but "ready".
        helper.getView(R.id.tv_level_reward_claim).setSelected(item.getReceiveStatus() != 1);
        helper.addOnClickListener(R.id.tv_level_reward_claim);
    }
}

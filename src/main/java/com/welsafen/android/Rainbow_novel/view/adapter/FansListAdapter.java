/*
 * Binds one row of a book's fan ranking. The rank is worked out from the row's position rather
 * than read from the bean, and the avatar goes through ImageLoadHelper with a default picture.
 */
package com.welsafen.android.Rainbow_novel.view.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.FansListBean;
import com.welsafen.android.Rainbow_novel.util.StringUtils;

import java.util.List;

/**
 * 书籍粉丝榜:名次、头像、昵称、贡献值。
 */
public class FansListAdapter extends BaseQuickAdapter<FansListBean.DataBean.FansRankingsBean, BaseViewHolder> {

    public FansListAdapter(@Nullable List<FansListBean.DataBean.FansRankingsBean> data) {
        super(R.layout.item_fans_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FansListBean.DataBean.FansRankingsBean item) {
        // A null entry leaves the row's views as they were.
        if (item == null) {
            return;
        }
        // Header rows are not counted, so with one header the first fan sits at layout position 1
        // and gets rank 1. The list order must therefore already be the ranking order.
        int rank = helper.getLayoutPosition() - getHeaderLayoutCount() + 1;
        helper.setText(R.id.tv_fans_rank, String.valueOf(rank))
                .setText(R.id.tv_fans_name, item.getUserName())
                .setText(R.id.tv_fans_score, StringUtils.formatNum(item.getScore()));
        ImageLoadHelper.loadImage(item.getUserAvatar(), (ImageView) helper.getView(R.id.iv_fans_avatar), R.mipmap.default_profile_avatar);
    }
}

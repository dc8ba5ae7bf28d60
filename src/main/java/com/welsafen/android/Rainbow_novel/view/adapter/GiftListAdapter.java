/*
 * Binds one gift cell from its DataBean: picture, name and price in SP. The caller keeps the
 * isSelect flags and redraws to move the selection.
 */
package com.welsafen.android.Rainbow_novel.view.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.GiftListBean;

import java.util.List;

/**
 * 礼物格子:图片、名称、价格(SP);选中的礼物(isSelect)整格呈选中态。
 */
public class GiftListAdapter extends BaseQuickAdapter<GiftListBean.DataBean, BaseViewHolder> {

    /**
     * The layout comes from the caller, but it must contain iv_gift_img, tv_gift_name,
     * tv_gift_score and ll_gift_item.
     */
    public GiftListAdapter(int layoutResId, @Nullable List<GiftListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftListBean.DataBean item) {
        bindGift(helper, item);
    }

    protected void bindGift(BaseViewHolder helper, GiftListBean.DataBean item) {
        // A null gift leaves the cell's views unchanged.
        if (item == null) {
            return;
        }
        // The default gift icon shows while the picture loads or when it cannot be loaded.
        ImageLoadHelper.loadImage(item.getImgs(), (ImageView) helper.getView(R.id.iv_gift_img), R.mipmap.default_gift_icon);
        helper.setText(R.id.tv_gift_name, item.getName())
                .setText(R.id.tv_gift_score, item.getScore() + " SP");
        // Selecting the container also passes the selected state to its child views, so the whole
        // cell can change its look.
        helper.getView(R.id.ll_gift_item).setSelected(item.isSelect());
    }
}

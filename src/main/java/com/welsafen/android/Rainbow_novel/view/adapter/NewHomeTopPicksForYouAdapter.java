/*
 * Drives a seemingly endless row of top-pick covers by reporting Integer.MAX_VALUE items and
 * folding each position back onto the real data with a modulo. One selected index, set through
 * setSelectPosition, is drawn larger, with elevation and no top padding. Every other cover is
 * drawn smaller and shifted down. Changing the selection posts a full rebind to the calling
 * thread's looper instead of running it at once.
 */
package com.welsafen.android.Rainbow_novel.view.adapter;

import android.os.Handler;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selvenor.tool.UIUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.NewHomeModuleDataBean;
import com.welsafen.android.Rainbow_novel.widget.NovelCoverView;

import java.util.List;

public class NewHomeTopPicksForYouAdapter extends BaseQuickAdapter<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean, BaseViewHolder> {

    /**
     * This is an index into the data list, not an adapter position. The value -1 highlights
     * nothing, because position % size is never negative.
     */
    private int selectPosition = -1;

    @Override
    protected void convert(BaseViewHolder helper, NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean item) {
        bindTopPickItem(helper, item);
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        if (selectPosition != this.selectPosition) {
            this.selectPosition = selectPosition;
            // The rebind is posted, so a call made during a scroll or layout pass does not notify
            // the RecyclerView in the middle of that pass. Repeating the same index does nothing.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }
    }

    public NewHomeTopPicksForYouAdapter(@Nullable List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> data) {
        super(R.layout.item_new_home_top_picks_for_you, data);
    }

    @Nullable
    @Override
    public NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean getItem(int position) {
        // Maps any of the huge positions to a real entry: with 5 entries, position 12 returns
        // entry 2. At least one entry is needed, because a modulo by zero throws
        // ArithmeticException.
        int newPosition = position % getData().size();
        return getData().get(newPosition);
    }

    @Override
    public int getItemViewType(int position) {
        // Folds the position over headers plus data so the base class resolves a real header or
        // data type. The guard keeps the modulo defined when both are empty. Example: 1 header and
        // 4 entries turn position 11 into 1.
        int newPosition = getHeaderLayoutCount() + getData().size();
        position = position % (newPosition <= 0 ? 1 : newPosition);
        return super.getItemViewType(position);
    }

    protected void bindTopPickItem(BaseViewHolder helper, NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean item) {
        NovelCoverView ncImage = helper.getView(R.id.iv_book_img);
        CardView cdItem = helper.getView(R.id.card_view);
        ConstraintLayout clItem = helper.getView(R.id.cl_layout);
        if (item.getNovel() != null) {
            ncImage.setNovelData(item.getNovel());
            // Layout position modulo data size gives the real index that is compared with the
            // selection. Example: 6 entries, layout position 14 and selection 2 give the
            // highlighted look.
            if (helper.getLayoutPosition() % mData.size() == getSelectPosition()) {
                ViewGroup.LayoutParams layoutParams = ncImage.getLayoutParams();
                // A selected cover is 96 by 128 dp with 6 dp elevation and no padding. Others are
                // 86 by 116 dp, flat, with 6 dp top padding, so unselected covers sit lower.
                layoutParams.width = UIUtil.dp2px(mContext, 96.0F);
                layoutParams.height = UIUtil.dp2px(mContext, 128.0F);
                ncImage.setLayoutParams(layoutParams);
                cdItem.setCardElevation(UIUtil.dp2px(mContext, 6.0F));
                clItem.setPadding(0, 0, 0, 0);
            } else {
                ViewGroup.LayoutParams layoutParams = ncImage.getLayoutParams();
                layoutParams.width = UIUtil.dp2px(mContext, 86.0F);
                layoutParams.height = UIUtil.dp2px(mContext, 116.0F);
                ncImage.setLayoutParams(layoutParams);
                cdItem.setCardElevation(UIUtil.dp2px(mContext, 0.0F));
                clItem.setPadding(0, UIUtil.dp2px(mContext, 6.0F), 0, 0);
            }
        }
    }


    @Override
    public int getItemCount() {
        // The count is effectively unbounded. Binding stays correct only because getItem and
        // getItemViewType fold each position back into range.
        return Integer.MAX_VALUE;
    }
}

/*
 * Binds ranked books to rows of item_ranking_list. The rank comes from the row's position rather
 * than from the bean, so the list must arrive sorted, starting at first place. The badge
 * background changes after the top three, and the change label shows an arrow with the size of the
 * change.
 */
package com.welsafen.android.Rainbow_novel.view.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.util.StringUtils;
import com.welsafen.android.Rainbow_novel.widget.NovelCoverView;

/**
 * 排行榜列表:名次(前三名换底图)、封面、书名、分类、热度,以及较上一周期的名次变化
 * (ranking,总榜时为 0 不显示)
 */
public class RankingListAdapter extends BaseQuickAdapter<BookItemBean, BaseViewHolder> {

    /**
     * The ranking the rows belong to, as sent in the list request.
     */
    private String mRankingType;

    /**
     * No data is given here, so rows appear only after data is set or added.
     */
    public RankingListAdapter() {
        super(R.layout.item_ranking_list);
    }

    public void setRankingType(String rankingType) {
        mRankingType = rankingType;
    }

    @Override
    protected void convert(BaseViewHolder helper, BookItemBean item) {
        bindRankItem(helper, item);
    }

    protected void bindRankItem(BaseViewHolder helper, BookItemBean item) {
        if (item == null) {
            return;
        }
        // The header count is subtracted so the first data row is rank 1; for example, with one
        // header, layout position 1 gives rank 1.
        int rank = helper.getLayoutPosition() - getHeaderLayoutCount() + 1;
        TextView tvRank = helper.getView(R.id.tv_rank_num);
        tvRank.setText(String.valueOf(rank));
        // 前三名使用一种背景 其余使用另一种背景
        tvRank.setBackgroundResource(rank <= 3 ? R.mipmap.ic_new_home_popular_rank : R.mipmap.ic_new_home_popular_rank2);

        NovelCoverView cover = helper.getView(R.id.nc_book_img);
        cover.setNovelData(item);
        helper.setText(R.id.tv_book_name, item.getName())
                .setText(R.id.tv_book_category, item.getCategory())
                .setText(R.id.tv_book_hot, StringUtils.formatNum(item.getHot()));

        TextView tvChange = helper.getView(R.id.tv_ranking_change);
        int change = item.getRanking();
        // A change of 3 shows as "↑3" and a change of −2 as "↓2"; 0 hides the label, so a recycled
        // row never shows a stale change.
        if (change > 0) {
            tvChange.setVisibility(View.VISIBLE);
            tvChange.setText("\u2191" + change);
        } else if (change < 0) {
            tvChange.setVisibility(View.VISIBLE);
            tvChange.setText("\u2193" + (-change));
        } else {
            tvChange.setVisibility(View.GONE);
        }
    }
}

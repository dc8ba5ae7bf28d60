/*
 * Binds ranked book-list rows: cover, rank number from the book's sort value, bold name, score,
 * formatted hot count, VIP flag and category label. The top three ranks get a separate rank badge.
 * Raw items are cast to the module detail type, and entries without a novel leave the row as it
 * was.
 */
package com.welsafen.android.Rainbow_novel.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.bean.NewHomeModuleDataBean;
import com.welsafen.android.Rainbow_novel.util.StringUtils;
import com.welsafen.android.Rainbow_novel.widget.NovelCoverView;

import java.util.List;

/**
 * 新版  懒人书单
 */
public class NewHomePopularAdapter extends BaseQuickAdapter {
    public NewHomePopularAdapter(@Nullable List data) {
        super(R.layout.item_new_home_popular_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindPopularNovel(helper, (NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean) item);
    }

    protected void bindPopularNovel(BaseViewHolder helper, NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean item) {
        NovelCoverView img = helper.getView(R.id.iv_home_limit_free);
        ImageView iv_flag = helper.getView(R.id.iv_flag);
        if(item.getNovel()!=null){

            BookItemBean bookItemBean = item.getNovel();
            // The cover is set through the two-argument setNovelData with false, matching the
            // mass-unlock adapter.
            img.setNovelData(bookItemBean,false);
            TextView tv_rank_flag = helper.getView(R.id.tv_rank_num);
            tv_rank_flag.setText(String.valueOf(bookItemBean.getSort()));
            TextView tv_name = helper.getView(R.id.tv_name);
            tv_name.getPaint().setFakeBoldText(true);   //加粗
            tv_name.setText(bookItemBean.getName());
            helper.setText(R.id.tv_score, String.valueOf(bookItemBean.getScore()));
            helper.setText(R.id.tv_see_numbers, StringUtils.formatNum(bookItemBean.getHot()));
            // Only a vipStatus of 1 shows the flag. INVISIBLE rather than GONE keeps the row
            // layout the same width.
            if ( item.getNovel().getVipStatus()==1){
                iv_flag.setVisibility(View.VISIBLE);
            }else{
                iv_flag.setVisibility(View.INVISIBLE);
            }
            //            前三名使用一种背景 其余使用另一种背景
            if ( tv_rank_flag.getText().equals("1") ||tv_rank_flag.getText().equals("2") || tv_rank_flag.getText().equals("3")){
                tv_rank_flag.setBackgroundResource(R.mipmap.ic_new_home_popular_rank);
            }else{
                tv_rank_flag.setBackgroundResource(R.mipmap.ic_new_home_popular_rank2);
            }
            // The category label is made visible on every bind, before its text is set.
            helper.setGone(R.id.tv_category_flag,true);
            helper.setText(R.id.tv_category_flag,bookItemBean.getCategory());
        }

    }
}

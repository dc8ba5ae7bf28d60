/*
 * Binds the ranked rows shown inside each page of the completed-novel pager. Each row gets a
 * cover, a rank number, a bold name, the score, a formatted hot count, a flag image driven by VIP
 * status, and a category label. Items are cast from Object to the module detail type, and entries
 * without a novel are skipped without clearing the row.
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
 * 新版精品完结 子adapter
 */
public class NewHomeCompleteChildAdapter extends BaseQuickAdapter {
    public NewHomeCompleteChildAdapter(@Nullable List data) {
        super(R.layout.item_new_home_complete_child_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindCompleteChildNovel(helper, (NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean) item);
    }

    protected void bindCompleteChildNovel(BaseViewHolder helper, NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean item) {
        NovelCoverView img = helper.getView(R.id.iv_home_limit_free);
        ImageView iv_flag = helper.getView(R.id.iv_flag);
        if(item.getNovel()!=null){

            BookItemBean bookItemBean = item.getNovel();
            img.setNovelData(bookItemBean);
            TextView tv_rank_flag = helper.getView(R.id.tv_rank_num);
            // The rank text comes from the book's own sort value, not from the row position, so
            // the number shown depends entirely on the data.
            tv_rank_flag.setText(String.valueOf(bookItemBean.getSort()));
            TextView tv_name = helper.getView(R.id.tv_name);
            tv_name.getPaint().setFakeBoldText(true);   //加粗
            tv_name.setText(bookItemBean.getName());
            helper.setText(R.id.tv_score, String.valueOf(bookItemBean.getScore()));
            helper.setText(R.id.tv_see_numbers, StringUtils.formatNum(bookItemBean.getHot()));
            // Only a VIP status of exactly 1 shows the flag. INVISIBLE keeps the flag's space, so
            // rows stay the same width.
            if ( item.getNovel().getVipStatus()==1){
                iv_flag.setVisibility(View.VISIBLE);
            }else{
                iv_flag.setVisibility(View.INVISIBLE);
            }
            // The helper's setGone with true makes the category label visible on every bind,
            // before its text is filled in.
            helper.setGone(R.id.tv_category_flag,true);
            helper.setText(R.id.tv_category_flag,bookItemBean.getCategory());
        }

    }

}

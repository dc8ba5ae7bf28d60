/*
 * Binds each completed-novel entry of a home module into one row. The cover view gets the whole
 * book, and the score, name and formatted hot count fill the text fields. Items arrive as raw
 * Objects from the untyped BaseQuickAdapter and are cast to the module's detail type before
 * binding.
 */
package com.welsafen.android.Rainbow_novel.view.adapter;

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
 * 新版首页模块数据 新版精品完结adapter
 */
public class NewHomeCompleteAdapter extends BaseQuickAdapter {
    public NewHomeCompleteAdapter(@Nullable List data) {
        super(R.layout.item_new_home_complete_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindCompleteNovel(helper, (NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean) item);
    }

    /**
     * An entry without a novel binds nothing. Because nothing is reset on that branch, a recycled
     * row keeps whatever it showed before.
     */
    protected void bindCompleteNovel(BaseViewHolder helper, NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean item) {
        NovelCoverView img = helper.getView(R.id.nc_img);
        if(item.getNovel()!=null){
            BookItemBean bookItemBean = item.getNovel();
            img.setNovelData(bookItemBean);
            helper.setText(R.id.tv_score, String.valueOf(bookItemBean.getScore()))
                    .setText(R.id.tv_name, bookItemBean.getName())
                    .setText(R.id.tv_see_numbers, StringUtils.formatNum(bookItemBean.getHot()))
                    ;
        }
    }

}

/*
 * Shows at most three recommended books, each with a name and a cover sized to a third of the
 * usable screen width. bindBookItem downloads each cover to a file, decodes it into the cover
 * view, then re-measures that view. A per-bind token stored on the view lets a late download tell
 * whether its row has since been rebound. After each cover is placed, the optional listener is
 * told, so callers can react once images arrive.
 */
package com.welsafen.android.Rainbow_novel.view.adapter;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selvenor.tool.UIUtil;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.util.ScreenUtils;
import com.welsafen.android.Rainbow_novel.widget.NovelCoverView;

import java.io.File;
import java.util.List;

public class BookRecommendAdapter extends BaseQuickAdapter<BookItemBean,BaseViewHolder> {

    /**
     * Stays null until setImageLoadListener is called; each cover that reaches its view triggers
     * one onResourceReady call.
     */
    private ImageLoadListener mListener;
    public BookRecommendAdapter(int layoutResId, @Nullable List<BookItemBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, BookItemBean item) {
        bindBookItem(helper,item);
    }

    @SuppressLint("CheckResult")
    protected void bindBookItem(BaseViewHolder helper, BookItemBean item) {
        NovelCoverView imageView = helper.getView(R.id.iv_recommend_book_pic);
        TextView textView = helper.getView(R.id.tv_recommend_book_name);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Three covers share the width left after 40dp on each side. For example, a 1080px screen
        // at 3x density gives dp2px(40)=120, so (1080-240)/3 = 280px per cover.
        layoutParams.width=(ScreenUtils.getScreenWidth(mContext)-UIUtil.dp2px(mContext,40)*2)/3;
        imageView.setLayoutParams(layoutParams);
        imageView.setNovelData(item);
        // A fresh object per bind, compared by identity: if the holder is reused for another book
        // before this download ends, the tag no longer matches and the stale cover is not drawn.
        final Object bindToken = new Object();
        imageView.setTag(R.id.iv_recommend_book_pic, bindToken);
        if(item!=null){
            textView.setText(item.getName());
            // The name and cover are set only for a non-null item; a null item keeps the tag and
            // cover data set above but starts no download.
            ImageLoadHelper.loadImageDownloadOnly(item.getThumb(), new SimpleTarget<File>() {
                @Override
                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                    // The view was bound again after this request started, so this file belongs to
                    // an older item and is ignored.
                    if(imageView.getTag(R.id.iv_recommend_book_pic)!=bindToken){
                        return;
                    }
                    imageView.getIv_book_img().setImageBitmap(BitmapFactory.decodeFile(resource.getPath()));
                    // The new bitmap can change the cover's size, so the view is measured again
                    // before the listener is told.
                    imageView.measureView();
                    if(mListener!=null){
                        mListener.onResourceReady();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Caps the list at three rows even when more data is held: 5 items show 3, while 2 items
        // show 2.
        return super.getItemCount()<3?super.getItemCount():3;
    }

    public void setImageLoadListener(ImageLoadListener listener){
        this.mListener=listener;
    }

    public static interface ImageLoadListener{
        public void onResourceReady();
    }
}

package com.welsafen.android.Rainbow_novel.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterContentDataBean;
import com.welsafen.android.Rainbow_novel.bean.UnlockMoreInfoBean;
import com.welsafen.android.Rainbow_novel.constants.FragmentID;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.view.FgtActivity;
import com.welsafen.android.Rainbow_novel.view.NewBookDetailsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The comic reader's list: one row per chapter, its pictures one under the other. A locked paid
 * chapter ends in its unlock buttons (single chapter, the next chapters at a discount, auto-unlock,
 * VIP for a VIP book); a readable one in its bulletin, vote, share and gift buttons and its comment
 * count. The chapter that carries recommendations shows them last. The reader handles the buttons
 * through the child click listener; a long press on a picture opens it alone (ImageFragment).
 */
public class ComicListAdapter extends BaseQuickAdapter<ChapterContentDataBean, BaseViewHolder> {

    private final BookItemBean bookItemBean;
    private final Activity activity;

    public ComicListAdapter(@Nullable List<ChapterContentDataBean> data, BookItemBean bookItemBean, Activity activity) {
        super(R.layout.item_comic_chapter, data);
        this.bookItemBean = bookItemBean;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChapterContentDataBean item) {
        bindImages(helper, item);

        boolean locked = item.getIsPayment() == 1 && !item.isUnlockStatus();
        helper.setGone(R.id.ll_comic_lock, locked);
        helper.setGone(R.id.ll_comic_footer, !locked);
        if (locked) {
            helper.setText(R.id.tv_comic_lock_title, "Chapter " + item.getCurrentChapterNumber() + " is locked");
            helper.setText(R.id.tv_comic_unlock_price, "Unlock this chapter: " + item.getPaymentAmount() + " SP");
            UnlockMoreInfoBean moreInfo = item.getUnlockMoreInfoBean();
            if (moreInfo != null && moreInfo.getData() != null && moreInfo.getData().isShow()) {
                helper.setGone(R.id.cl_comic_unlock_batch, true);
                helper.setText(R.id.tv_comic_unlock_batch, "Unlock next " + moreInfo.getData().getChaptersNum()
                        + " chapters: " + moreInfo.getData().getPriceAfterDiscount() + " SP");
            } else {
                helper.setGone(R.id.cl_comic_unlock_batch, false);
            }
            helper.getView(R.id.iv_auto_unlock).setSelected(item.isAutoUnLock());
            helper.setGone(R.id.cl_reader_sub_vip, bookItemBean != null && bookItemBean.getVipStatus() == 1);
            helper.addOnClickListener(R.id.cl_comic_unlock, R.id.cl_comic_unlock_batch, R.id.ll_auto_unlock, R.id.cl_reader_sub_vip);
        } else {
            CharSequence notifyMsg = item.getNotifyMsg();
            helper.setGone(R.id.tv_notify_msg, !TextUtils.isEmpty(notifyMsg));
            if (!TextUtils.isEmpty(notifyMsg)) {
                helper.setText(R.id.tv_notify_msg, notifyMsg);
            }
            helper.setText(R.id.tv_comment_num, mContext.getString(R.string.reader_comment_num, item.getCommentNum()));
            helper.addOnClickListener(R.id.tv_vote, R.id.tv_share, R.id.tv_send_gift, R.id.ll_comment);
        }

        bindRecommend(helper, item);
    }

    /**
     * One picture view per picture of the chapter; the row's views are rebuilt for each chapter.
     */
    private void bindImages(BaseViewHolder helper, ChapterContentDataBean item) {
        LinearLayout llImages = helper.getView(R.id.ll_comic_images);
        llImages.removeAllViews();
        if (item.getComicChapterContent() == null) {
            return;
        }
        for (ChapterContentDataBean.ComicChapterItem picture : item.getComicChapterContent()) {
            ImageView imageView = new ImageView(mContext);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            llImages.addView(imageView);
            Glide.with(mContext).load(picture.getImgUrl()).into(imageView);
            // A long press shows the picture alone (ImageFragment, which reads it from "imageUrl").
            imageView.setOnLongClickListener(v -> {
                SPUtils.getInstance(mContext).put("imageUrl", picture.getImgUrl());
                FgtActivity.startActivity(activity, FragmentID.IMAGE_FRAGMENT);
                return true;
            });
        }
    }

    private void bindRecommend(BaseViewHolder helper, ChapterContentDataBean item) {
        List<BookItemBean> recommend = item.getRecommend();
        boolean show = recommend != null && !recommend.isEmpty();
        helper.setGone(R.id.ll_comic_recommend, show);
        if (!show) {
            return;
        }
        RecyclerView rvRecommend = helper.getView(R.id.rv_comic_recommend);
        rvRecommend.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        BookRecommendAdapter recommendAdapter = new BookRecommendAdapter(R.layout.item_book_recommend, recommend);
        rvRecommend.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The details screen pages through the recommendations shown, starting at the one
            // tapped.
            ArrayList<BookItemBean> books = new ArrayList<>(recommendAdapter.getData().subList(0, recommendAdapter.getItemCount()));
            Intent intent = new Intent(activity, NewBookDetailsActivity.class);
            intent.putExtra("books", books);
            intent.putExtra("bookId", position);
            activity.startActivity(intent);
        });
    }
}

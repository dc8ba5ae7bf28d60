/*
 * Chapter catalogue list with two row kinds: type 0 chapter rows and type 1 rows for a tappable
 * VIP banner image. Chapter rows show the number, title, publish date, a bold highlight for the
 * chapter being read, and a lock icon picked from payment, VIP, free and unlock flags.
 * checkChapterId stamps the reading chapter on every item, scrolls to it and redraws, so
 * setLayoutManager must be called first. reverse flips mData in place and toggles orderAsc, and
 * getDataList uses that flag to hand back chapters in their loaded order. A separate preview
 * chapter, kept outside mData, can redirect checkChapterId and is appended by getDataList.
 */
package com.welsafen.android.Rainbow_novel.view.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selvenor.tool.glide.ImageLoadHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.bean.ChapterItemDataBean;
import com.welsafen.android.Rainbow_novel.bean.LookChapterOneBean;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.util.TimeUtils;
import com.welsafen.android.Rainbow_novel.view.bisdialog.SubDialogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Description: 目录列表RecyclerView adapte
 */
public class CatalogueAdapter extends BaseMultiItemQuickAdapter<ChapterItemDataBean, BaseViewHolder> {
    /**
     * True while mData is in its loaded order; reverse flips it together with the list, so the two
     * always stay in step.
     */
    private boolean orderAsc = true;
    /**
     * Used by checkChapterId to scroll; it must be set before a matching chapter is found, or the
     * scroll call fails on null.
     */
    private LinearLayoutManager layoutManager;
    private FragmentActivity activity;
    /**
     * Preview chapter from setLookChapterOneBean; it is not in mData, but checkChapterId and
     * getDataList both read it.
     */
    private ChapterItemDataBean mLookChapterItemDataBean;
    public CatalogueAdapter(@Nullable List<ChapterItemDataBean> data, FragmentActivity activity) {
        super(data);
        this.activity=activity;
        // These keys must match ChapterItemDataBean.getItemType; bindItemByType binds only these
        // two types and leaves any other row untouched.
        addItemType(0, R.layout.item_catalogue);
        addItemType(1, R.layout.item_catalogue_vip_banner);

    }

    public void setLayoutManager(LinearLayoutManager layoutManager){
        this.layoutManager=layoutManager;
    }
    @Override
    protected void convert(BaseViewHolder helper, ChapterItemDataBean item) {
        bindItemByType(helper,item);
    }



    protected void bindItemByType(BaseViewHolder helper, ChapterItemDataBean item) {
        if(item.getItemType()==0){
            convertChapter(helper,item);
        }else if(item.getItemType()==1){
            convertVipBanner(helper,item);
        }
    }

    private void convertVipBanner(BaseViewHolder helper, ChapterItemDataBean item) {
        // Tapping the banner opens the subscription product dialog for that item's novel id.
        helper.setOnClickListener(R.id.iv_chapter_vip_banner, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubDialogUtil.getInstance().showChapterSubProduct(activity, item.getNovelId());
            }
        });
        RequestOptions mRequestOptions = RequestOptions
                .bitmapTransform(new RoundedCorners(10));
        ImageView ivHeadPic  = helper.getView(R.id.iv_chapter_vip_banner);
        Glide.with(mContext).load(item.getFirstLookImg()).apply(mRequestOptions).into(ivHeadPic);
    }

    private void convertChapter(BaseViewHolder helper, ChapterItemDataBean item) {
        TextView tvChapterName = helper.getView(R.id.tv_chapter_name);
        TextView tvChapterDate = helper.getView(R.id.tv_chapter_date);
        ImageView ivChapterLock = helper.getView(R.id.iv_chapter_lock);
        LinearLayout llChapterIcon = helper.getView(R.id.ll_chapter_icon);
        ImageView ivChapterIcon = helper.getView(R.id.iv_chapter_icon);
        if(item!=null){
            // Row text is "number. title", for example chapter 12 titled "Rain" shows "12. Rain".
            tvChapterName.setText(item.getChapterNumber()+". "+item.getTitle());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // The publish time is read as milliseconds and shown as a date only, such as 2-digit
            // month and day after the year.
            tvChapterDate.setText(TimeUtils.millis2String(item.getPublishTime(),simpleDateFormat));
            // The chapter being read is bold and black. Other chapters are normal weight: purple
            // when in first-look status 1, otherwise the list colour.
            if(item.getId()==item.getCurrentReadId()){
                tvChapterName.setTextColor(mContext.getResources().getColor(R.color.black));
                tvChapterName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }else {
                tvChapterName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                if(item.getFirstLookStatus()==1){
                    tvChapterName.setTextColor(ContextCompat.getColor(mContext, R.color.purple));
                }else {
                    tvChapterName.setTextColor(mContext.getResources().getColor(R.color.tv_color_list));
                }
            }
            // Paid chapters show one icon, checked in order: VIP-free (VIP chapter, cached user
            // VIP flag 1, not first-look), limited-time free, unlocked (not first-look),
            // first-look done or pending, then locked. For example, a paid chapter with vipStatus
            // 1 for a non-VIP user but limited-time free 1 gets the free icon.
            if(item.getIsPayment()==1){
                ivChapterLock.setVisibility(View.VISIBLE);
                if(item.getVipStatus()==1&& SPUtils.getInstance(MyApplication.getContext(),"login_info").getInt("cache:userIsVip")==1&& item.getFirstLookStatus() != 1){
                    ivChapterLock.setImageResource(R.mipmap.ic_new_catalague_vip_free);//vip免费阅
                }else if(item.getLimitedTimeFreeNovel()==1){
                    ivChapterLock.setImageResource(R.drawable.ic_catalague_free_two);//限时免费
                }else if(item.isUnlockStatus()&&item.getFirstLookStatus()!=1){
                    ivChapterLock.setImageResource(R.mipmap.ic_chapter_un_lock);//已解锁
                }else if(item.getFirstLookStatus()==1){
                    if(item.isUnlockStatus()){
                        ivChapterLock.setImageResource(R.mipmap.ic_new_chapter_advance_ok);//免费试阅，已完成
                    }else {
                        ivChapterLock.setImageResource(R.mipmap.ic_new_chapter_advance);//免费试阅
                    }
                }else{
                    ivChapterLock.setImageResource(R.mipmap.ic_new_chapter_lock);//锁
                }
             }else{
                ivChapterLock.setVisibility(View.GONE);
            }
            // Only type 2 chapters show the extra icon strip, with a default cover while loading.
            if(item.getType()==2){
                llChapterIcon.setVisibility(View.VISIBLE);
                ImageLoadHelper.loadImage(item.getIcon(),ivChapterIcon, R.mipmap.default_book_pic);
            }else {
                llChapterIcon.setVisibility(View.GONE);
            }

        }
    }

    /**
     * If the id is the preview chapter's, it is swapped for the id of the chapter in mData
     * numbered one lower. For example, preview number 31 selects the id of chapter 30; with no
     * such chapter, the preview id is kept.
     */
    public void checkChapterId(int chapterId) {
        if(mLookChapterItemDataBean!=null){
            if(chapterId==mLookChapterItemDataBean.getId()){
                int chapterNum=mLookChapterItemDataBean.getChapterNumber()-1;
                for (int i = 0; i <mData.size() ; i++) {
                    if(chapterNum == mData.get(i).getChapterNumber()){
                        chapterId=mData.get(i).getId();
                        break;
                    }
                }
            }
        }
        int position=-1;
        // Every item, banner included, gets the new current id so convertChapter can re-highlight.
        // When several items share the id, the last match sets the position.
        for(ChapterItemDataBean item : mData){
            item.setCurrentReadId(chapterId);
            if(item.getId()==chapterId){
                 position = mData.indexOf(item);
            }
        }
        // An id that matches no row still updates and redraws, but skips the scroll.
        if(position!=-1){
            layoutManager.scrollToPosition(position);
        }
        notifyDataSetChanged();
    }

    /**
     * Marks only the first row with this id as unlocked, then redraws all rows; the second log
     * line shows that a match was found.
     */
    public void unLockChapter(int chapterId) {
        Logger.e("goToUnlockChapter unLockChapter=false,chapterId="+chapterId);

        for (ChapterItemDataBean item:mData) {
            if(item.getId()==chapterId){
                item.setUnlockStatus(true);
                Logger.e("goToUnlockChapter unLockChapter=true,chapterId="+chapterId);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Linear search of mData only, so the preview chapter is never returned; it returns null when
     * nothing matches.
     */
    public ChapterItemDataBean findChapterItemDataBean(int chapterId) {
        Iterator<ChapterItemDataBean> iterator = mData.iterator();
        while (iterator.hasNext()) {
            ChapterItemDataBean item = iterator.next();
            if(item.getId()==chapterId){
                return item;
            }
        }
        return null;
    }

    /**
     * Returns chapter rows only, in loaded order whatever the display order. For example, loaded
     * [c1, banner, c2] reversed to [c2, banner, c1] is read backward to give [c1, c2], with the
     * preview chapter added last when set.
     */
    public List<ChapterItemDataBean> getDataList(){
        List<ChapterItemDataBean>  items= new ArrayList<>();
        if(orderAsc){
            for (int i = 0; i < mData.size(); i++) {
                ChapterItemDataBean item=mData.get(i);
                if(item.getItemType()==0){
                    items.add(item);
                }
            }
        }else {
            for (int i = mData.size()-1; i >= 0; i--) {
                ChapterItemDataBean item=mData.get(i);
                if(item.getItemType()==0){
                    items.add(item);
                }
            }
        }
        if(mLookChapterItemDataBean!=null){
            items.add(mLookChapterItemDataBean);

        }
        return items;

    }
    /**
     * Reorders the shared list in place, so positions held by callers change; calling it twice
     * restores the loaded order.
     */
    public void reverse() {
        orderAsc=!orderAsc;
        Collections.reverse(mData);
        notifyDataSetChanged();
    }

    public boolean isOrderAsc(){
        return orderAsc;
    }



    public void setLookChapterOneBean(LookChapterOneBean item){
        // A null bean, or one with no data, clears the preview chapter.
        mLookChapterItemDataBean=item!=null?item.getData():null;
    }
}

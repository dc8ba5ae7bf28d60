/*
 * Builds pages for the home screen's top banner pager, where each list entry is either an image
 * banner (type 1) or a novel cover. Positions come from an effectively endless count and are
 * folded back into the list with a modulo, and the resulting index is stored as the view's tag.
 * Image taps go through BannerUtil.bannerJump, and novel taps open the book details screen with
 * only the novel entries. Both kinds of tap post analytics events on RxBusTransport.
 * getItemPosition compares the tag with curpos, so after setCurpos a data refresh rebuilds only
 * the pages showing that entry.
 */
package com.welsafen.android.Rainbow_novel.widget.viewpager;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.bean.HomeActivityItem;
import com.welsafen.android.Rainbow_novel.bean.NewHomeModuleDataBean;
import com.welsafen.android.Rainbow_novel.bean.rxbus.BuriedPointDeepLinkRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.NewHomeFragmentBuriedRx;
import com.welsafen.android.Rainbow_novel.clickanalytics.EventClickAnalytics;
import com.welsafen.android.Rainbow_novel.clickanalytics.EventClickBean;
import com.welsafen.android.Rainbow_novel.clickanalytics.TargetType;
import com.welsafen.android.Rainbow_novel.util.BannerUtil;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.view.NewBookDetailsActivity;
import com.welsafen.android.Rainbow_novel.widget.NovelCoverView;

import java.util.ArrayList;
import java.util.List;

public class NewHomeRecommendPagerAdapter extends PagerAdapter {

    private List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> mDetailsListBeans;
    private Context mContext;
    /**
     * 当前显示的pos
     */
    private int curpos = 0;

    public NewHomeRecommendPagerAdapter(Context context, List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> mDetailsListBeans) {
        mContext = context;
        this.mDetailsListBeans = mDetailsListBeans;
    }

    /**
     * Leaves the list null; each page then gets tag 0 and binds no data.
     */
    public NewHomeRecommendPagerAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
            // Effectively endless so the banner can loop; positions are reduced modulo the list
            // size below.
            return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Example: 4 entries and pager position 9 give index 9 % 4 = 1; with no entries the index
        // is 0.
        int realPositon = mDetailsListBeans != null && mDetailsListBeans.size() > 0 ? position % mDetailsListBeans.size() : 0;
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.inflate_home_top_item3, null);

        ImageView imageView2;
        ImageView imageView3;
        ImageView imageView4;

        // getItemPosition casts this tag back to int, so every view returned here needs it.
        inflate.setTag(realPositon);

        if (mDetailsListBeans != null && mDetailsListBeans.size() > 0) {
            NovelCoverView imageView = (NovelCoverView) inflate.findViewById(R.id.iv_home_top);
            imageView2 = (ImageView) inflate.findViewById(R.id.iv_home_top_bg_m);

            NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean bookRecommendRowItemBean = mDetailsListBeans.get(realPositon);
            if (bookRecommendRowItemBean != null) {
                // Type 1 is an image banner bound by URL; any other type is shown as a novel
                // cover, and only when a novel is attached.
                if (bookRecommendRowItemBean.getType() == 1) {
                    // 图片
                    imageView.setImageUrl(bookRecommendRowItemBean.getImgUrl());
                    // Copies content type, title and jump URL into a HomeActivityItem that the
                    // click listener hands to BannerUtil.bannerJump.
                    HomeActivityItem item = new HomeActivityItem();
                    item.setContentType(bookRecommendRowItemBean.getContentType());
                    item.setTitle(bookRecommendRowItemBean.getTitle());
                    item.setJumpToUrl(bookRecommendRowItemBean.getJumpToUrl());
                    imageView.setOnClickListener(v -> {
                        BannerUtil.bannerJump(item, mContext);
                        BuriedPointDeepLinkRx buriedPointDeepLinkRx = new BuriedPointDeepLinkRx("click_index_banner_1");
                        // Banner name and home position both use the 1-based index, e.g. index 0
                        // gives "click_index_banner_1_1_title".
                        buriedPointDeepLinkRx.setBannerName("click_index_banner_1" + "_" + (realPositon + 1) + "_title");
                        buriedPointDeepLinkRx.setHomePosition(realPositon + 1);
                        buriedPointDeepLinkRx.setTitle(TargetType.BOOK.name());
                                RxBusTransport.getInstance().post(buriedPointDeepLinkRx);
                                // The content label joins content type and jump URL with an
                                // underscore; the last argument is again the 1-based index.
                                RxBusTransport.getInstance().post(new NewHomeFragmentBuriedRx("Index Top Banner", "Index Top Banner", 21, "首页最上面Banner位置",
                                        2, bookRecommendRowItemBean.getContentType() + "_" + bookRecommendRowItemBean.getJumpToUrl(),
                                        realPositon + 1));

                    });


                } else {
                    // 小说
                    if (bookRecommendRowItemBean.getNovel() != null) {
                        BookItemBean novel = bookRecommendRowItemBean.getNovel();
                        imageView3 = (ImageView) inflate.findViewById(R.id.iv_flag);
                        imageView4 = (ImageView) inflate.findViewById(R.id.iv_cover_comic_tag);
                        // Type 2 novels show the extra corner tag; INVISIBLE rather than GONE
                        // keeps its space in the layout.
                        if (novel.getType() == 2) {
                            imageView4.setVisibility(View.VISIBLE);
                        } else {
                            imageView4.setVisibility(View.INVISIBLE);
                        }
                        imageView.setNovelData(bookRecommendRowItemBean.getNovel());
                        imageView.setOnClickListener(v -> {
                            mDetailsListBeans.get(realPositon).getNovel();
                            ArrayList<BookItemBean> books = new ArrayList<>();
                            // books keeps only non-image entries that have a novel, so indices
                            // shift compared with mDetailsListBeans.
                            for (int i = 0; i < mDetailsListBeans.size(); i++) {
                                if ((mDetailsListBeans.get(i).getType() != 1) && mDetailsListBeans.get(i).getNovel() != null) {
                                    books.add(mDetailsListBeans.get(i).getNovel());
                                }
                            }
                            Intent intent = new Intent(mContext, NewBookDetailsActivity.class);
                            // Finds where the tapped novel landed in the filtered list by id.
                            // Example: entries [image, novel A, novel B] and index 2 give books
                            // [A, B] and position1 = 1; if two entries share an id, the last match
                            // wins.
                            int id = mDetailsListBeans.get(realPositon).getNovel().getId();
                            int position1 = 0;
                            for (int i = 0; i < books.size(); i++) {
                                if (books.get(i).getId() == id) {
                                    position1 = i;
                                }
                            }
                            // "bookId" holds the index into the "books" extra, not the novel's id.
                            intent.putExtra("bookId", position1);
                            intent.putExtra("books", books);
                            mContext.startActivity(intent);
                            EventClickAnalytics.clickAnalytics(new EventClickBean("HOME_TOP_BANNER", realPositon + 1 + "", TargetType.BOOK.name(), "" + bookRecommendRowItemBean.getNovel()));
                            BuriedPointDeepLinkRx buriedPointDeepLinkRx = new BuriedPointDeepLinkRx("click_index_banner_1");
                           buriedPointDeepLinkRx.setHomePosition(realPositon + 1);
                           buriedPointDeepLinkRx.setBannerName("click_index_banner_1" + "_" + (realPositon + 1) + "_title");
                           buriedPointDeepLinkRx.setTitle(TargetType.BOOK.name());
                           RxBusTransport.getInstance().post(buriedPointDeepLinkRx);
                           // Here the content label ends with the novel's id instead of a jump
                           // URL.
                           RxBusTransport.getInstance().post(new NewHomeFragmentBuriedRx("Index Top Banner", "Index Top Banner", 21, "首页最上面Banner位置",
                                   2, bookRecommendRowItemBean.getContentType() + "_" + bookRecommendRowItemBean.getNovel().getId(), realPositon + 1));
                        });
                    }
                }
            }
            container.addView(inflate);
        }
        return inflate;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // 告知 当前的pos 有值
        View view = (View) object;
        // Views come only from instantiateItem, which always sets an Integer tag.
        int pos = (int) view.getTag();
        // Only pages whose tag equals curpos report POSITION_NONE, so notifyDataSetChanged
        // recreates those and keeps the rest. Because positions loop, every page mapping to that
        // index is rebuilt: with 3 entries and curpos 2, pager positions 2, 5 and 8 all qualify.
        if (curpos != pos) {
            // 默认不刷新
            return PagerAdapter.POSITION_UNCHANGED;
        } else {
            // 刷新
            return PagerAdapter.POSITION_NONE;
        }
    }

    public int getCurpos() {
        return curpos;
    }

    /**
     * Set this before calling notifyDataSetChanged to choose which entry's pages get rebuilt.
     */
    public void setCurpos(int curpos) {
        this.curpos = curpos;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view that instantiateItem added, since the pager passes back that returned
        // object.
        container.removeView((View) object);
    }
}

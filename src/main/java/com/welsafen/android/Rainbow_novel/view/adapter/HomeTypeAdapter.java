/*
 * Binds each row of the multi-type home list from a HomeTypeBean, whose view type decides both the
 * layout and the shape of its data. The constructor maps twelve type ids to the list layout and
 * four to the banner layout. convert casts the data for the row's type and passes it to one of
 * four binders. Book grids, release lists and tag grids all go through prepare, which sets up the
 * row's nested RecyclerView; banner rows fill a LinearLayout with image views instead. A tapped
 * book goes through openBooks, which hands the whole row's list and the tapped index to the
 * details screen.
 */
package com.welsafen.android.Rainbow_novel.view.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvenor.tool.UIUtil;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.bean.CategoryTagItemBean;
import com.welsafen.android.Rainbow_novel.bean.HomeActivityItem;
import com.welsafen.android.Rainbow_novel.bean.HomeIndexBean1;
import com.welsafen.android.Rainbow_novel.bean.HomeTypeBean;
import com.welsafen.android.Rainbow_novel.util.BannerUtil;
import com.welsafen.android.Rainbow_novel.view.FgtActivity;
import com.welsafen.android.Rainbow_novel.view.NewBookDetailsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 旧版首页(HomeFragment)的行。data 的类型由 itemType 决定(见 HomeFragment.showHomeIndex1/2/3):
 * 书单(最多 3 本封面)、新连载与最新更新(列表)、活动 banner、热门标签(打开标签书单)。
 */
public class HomeTypeAdapter extends BaseMultiItemQuickAdapter<HomeTypeBean, BaseViewHolder> {

    /**
     * These ids must equal the itemType values carried by the beans; an id not handled below falls
     * to the default case and binds nothing.
     */
    private static final int TYPE_RECOMMENDED = 1;
    private static final int TYPE_POPULAR = 2;
    private static final int TYPE_APP_BANNER = 3;
    private static final int TYPE_COMICS_RECOMMENDS = 4;
    private static final int TYPE_NEW_ONGOING_RELEASE = 5;
    private static final int TYPE_LADIES_PICK = 6;
    private static final int TYPE_RECRUIT_TRANSLATORS = 7;
    private static final int TYPE_EDITOR_CHOICE = 8;
    private static final int TYPE_POPULAR_TAGS = 9;
    private static final int TYPE_LATEST_UPDATES = 10;
    private static final int TYPE_TOPIC = 11;
    private static final int TYPE_SPIKE_IN_TIME = 12;
    private static final int TYPE_NEW_USER_RECOMMENDATION = 13;
    private static final int TYPE_LIMITED_TIME_FREE = 14;
    private static final int TYPE_VIP_BANNER = 15;
    private static final int TYPE_VIP_FREE = 16;

    public HomeTypeAdapter(@Nullable List<HomeTypeBean> data) {
        super(data);
        // Twelve ids share the list layout; the four banner ids registered after the loop share
        // the banner layout.
        int[] listTypes = {TYPE_RECOMMENDED, TYPE_POPULAR, TYPE_COMICS_RECOMMENDS, TYPE_NEW_ONGOING_RELEASE,
                TYPE_LADIES_PICK, TYPE_EDITOR_CHOICE, TYPE_POPULAR_TAGS, TYPE_LATEST_UPDATES, TYPE_SPIKE_IN_TIME,
                TYPE_NEW_USER_RECOMMENDATION, TYPE_LIMITED_TIME_FREE, TYPE_VIP_FREE};
        for (int type : listTypes) {
            addItemType(type, R.layout.item_new_home_type_list);
        }
        addItemType(TYPE_APP_BANNER, R.layout.item_new_home_type_banner);
        addItemType(TYPE_RECRUIT_TRANSLATORS, R.layout.item_new_home_type_banner);
        addItemType(TYPE_TOPIC, R.layout.item_new_home_type_banner);
        addItemType(TYPE_VIP_BANNER, R.layout.item_new_home_type_banner);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void convert(BaseViewHolder helper, HomeTypeBean item) {
        // A null bean or null data returns before anything is set, so nothing in the row is reset
        // for that bind.
        if (item == null || item.getData() == null) {
            return;
        }
        Object data = item.getData();
        // The casts to SpikeInTime and LimitedTimeFreeNovel are checked here, but the List casts
        // are unchecked: a list holding another element type only fails later, when an element is
        // read.
        switch (helper.getItemViewType()) {
            case TYPE_RECOMMENDED:
                bindBookGrid(helper, R.string.home_old_recommended, (List<BookItemBean>) data);
                break;
            case TYPE_VIP_FREE:
                bindBookGrid(helper, R.string.home_old_vip_free, (List<BookItemBean>) data);
                break;
            case TYPE_POPULAR:
                bindBookGrid(helper, R.string.home_old_popular, (List<BookItemBean>) data);
                break;
            case TYPE_COMICS_RECOMMENDS:
                bindBookGrid(helper, R.string.home_old_comics, (List<BookItemBean>) data);
                break;
            case TYPE_LADIES_PICK:
                bindBookGrid(helper, R.string.home_old_ladies_pick, (List<BookItemBean>) data);
                break;
            case TYPE_EDITOR_CHOICE:
                bindBookGrid(helper, R.string.home_old_editor_choice, (List<BookItemBean>) data);
                break;
            // New-user and spike rows share the SpikeInTime shape and read getNovels, while the
            // limited-free row reads getNovelTOS from its own bean.
            case TYPE_NEW_USER_RECOMMENDATION:
                bindBookGrid(helper, R.string.home_old_new_user, ((HomeIndexBean1.SpikeInTime) data).getNovels());
                break;
            case TYPE_SPIKE_IN_TIME:
                bindBookGrid(helper, R.string.home_old_spike_in_time, ((HomeIndexBean1.SpikeInTime) data).getNovels());
                break;
            case TYPE_LIMITED_TIME_FREE:
                bindBookGrid(helper, R.string.home_old_limited_free, ((HomeIndexBean1.LimitedTimeFreeNovel) data).getNovelTOS());
                break;
            case TYPE_NEW_ONGOING_RELEASE:
                bindReleaseList(helper, R.string.home_old_new_release, (List<BookItemBean>) data);
                break;
            case TYPE_LATEST_UPDATES:
                bindReleaseList(helper, R.string.home_old_latest_updates, (List<BookItemBean>) data);
                break;
            case TYPE_POPULAR_TAGS:
                bindTags(helper, (List<CategoryTagItemBean>) data);
                break;
            case TYPE_APP_BANNER:
                bindBanners(helper, (List<HomeActivityItem>) data);
                break;
            // These three types carry a single HomeActivityItem rather than a list, so it is
            // wrapped in a one-element list and bindBanners serves both shapes.
            case TYPE_RECRUIT_TRANSLATORS:
            case TYPE_TOPIC:
            case TYPE_VIP_BANNER:
                List<HomeActivityItem> single = new ArrayList<>();
                single.add((HomeActivityItem) data);
                bindBanners(helper, single);
                break;
            default:
                break;
        }
    }

    private void bindBookGrid(BaseViewHolder helper, int titleRes, List<BookItemBean> books) {
        // A new layout manager and a new adapter are built on each bind, and the click lambda
        // captures this bind's list, so a rebound row never opens books from its previous data.
        RecyclerView recyclerView = prepare(helper, titleRes, new GridLayoutManager(mContext, 3));
        BookRecommendAdapter adapter = new BookRecommendAdapter(R.layout.item_home_book_recommend, books);
        recyclerView.setAdapter(adapter);
        // The index from the inner adapter indexes the same list that was given to it, so
        // openBooks resolves the tapped book from it.
        adapter.setOnItemClickListener((a, view, position) -> openBooks(books, position));
    }

    private void bindReleaseList(BaseViewHolder helper, int titleRes, List<BookItemBean> books) {
        RecyclerView recyclerView = prepare(helper, titleRes, new LinearLayoutManager(mContext));
        NewReleaseAdapter adapter = new NewReleaseAdapter(R.layout.item_home_new_release, books);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> openBooks(books, position));
    }

    /**
     * A tag opens its book list (screen 49, type 2).
     */
    private void bindTags(BaseViewHolder helper, List<CategoryTagItemBean> tags) {
        // Tags use a three-column grid; the null check skips a position that getItem cannot
        // resolve.
        RecyclerView recyclerView = prepare(helper, R.string.home_old_popular_tags, new GridLayoutManager(mContext, 3));
        BookTagsAdapter adapter = new BookTagsAdapter(R.layout.item_book_tags, tags);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            CategoryTagItemBean tag = adapter.getItem(position);
            if (tag != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putInt("id", tag.getId());
                bundle.putString("name", tag.getName());
                FgtActivity.startActivity(mContext, 49, bundle);
            }
        });
    }

    private void bindBanners(BaseViewHolder helper, List<HomeActivityItem> banners) {
        LinearLayout llBanner = helper.getView(R.id.ll_home_banner);
        // Clearing first keeps banners from piling up on a recycled row: a row bound with 2
        // banners and then with 1 shows 1 image, not 3.
        llBanner.removeAllViews();
        for (HomeActivityItem banner : banners) {
            // Null banners and ones without an image URL are skipped: a list of 3 with one empty
            // URL shows 2 images, and if all are skipped the container stays empty.
            if (banner == null || TextUtils.isEmpty(banner.getImgUrl())) {
                continue;
            }
            ImageView imageView = new ImageView(mContext);
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Full width, with height following the image's aspect ratio through adjustViewBounds;
            // the 6 dp top margin is converted to pixels for the screen's density.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = UIUtil.dp2px(mContext, 6);
            llBanner.addView(imageView, params);
            ImageLoadHelper.loadImage(banner.getImgUrl(), imageView);
            // Each listener captures its own banner, so a tap jumps with that banner's data.
            imageView.setOnClickListener(v -> BannerUtil.bannerJump(banner, mContext));
        }
    }

    private RecyclerView prepare(BaseViewHolder helper, int titleRes, RecyclerView.LayoutManager layoutManager) {
        helper.setText(R.id.tv_home_type_title, mContext.getString(titleRes));
        // The "more" link is hidden on every row that passes through here.
        helper.getView(R.id.tv_home_type_more).setVisibility(View.GONE);
        RecyclerView recyclerView = helper.getView(R.id.rv_home_type_list);
        // Nested scrolling is turned off so the inner list lays out in full and leaves scrolling
        // to the outer list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        return recyclerView;
    }

    /**
     * Opens details over the row's books, at the tapped one ("bookId" is the index).
     */
    private void openBooks(List<BookItemBean> books, int position) {
        // A null list or an index outside it starts nothing.
        if (books == null || position < 0 || position >= books.size()) {
            return;
        }
        Intent intent = new Intent(mContext, NewBookDetailsActivity.class);
        intent.putExtra("bookId", position);
        // The list is copied into a new ArrayList, so the extra is an ArrayList whatever List type
        // the row holds, and later changes to the row's list do not reach it.
        intent.putExtra("books", new ArrayList<>(books));
        mContext.startActivity(intent);
    }
}

/*
 * Dispatches each home-screen row to one bind method chosen by its view type; the constructor
 * pairs every type with a layout, and several types share one. Every bind builds fresh child
 * adapters, so a recycled holder always gets new content and listeners. Most rows share a title
 * strip set by setTitle and a RecyclerView reset by prepareList, while the pager rows size their
 * ViewPager in dp first. Book taps end in openDetails or openBooks, and both launch the details
 * screen through startDetails with a book list and an index. The navigation data in
 * mHeadBannerDataBean is set from outside and read only by the recommended row.
 */
package com.welsafen.android.Rainbow_novel.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvenor.tool.UIUtil;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.bean.HomeActivityItem;
import com.welsafen.android.Rainbow_novel.bean.NewHomeHeadBannerBean;
import com.welsafen.android.Rainbow_novel.bean.NewHomeModuleDataBean;
import com.welsafen.android.Rainbow_novel.bean.NewHomeTypeBean;
import com.welsafen.android.Rainbow_novel.util.BannerUtil;
import com.welsafen.android.Rainbow_novel.util.StringUtils;
import com.welsafen.android.Rainbow_novel.view.FgtActivity;
import com.welsafen.android.Rainbow_novel.view.NewBookDetailsActivity;
import com.welsafen.android.Rainbow_novel.view.frgment.ThemeSectionFragment;
import com.welsafen.android.Rainbow_novel.widget.NovelCoverView;
import com.welsafen.android.Rainbow_novel.widget.viewpager.NewHomeRecommendPagerAdapter;
import com.welsafen.android.Rainbow_novel.widget.viewpager.Scalltransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 新版首页:按 NewHomeTypeBean 的 itemType(见 NewHomeFragment.getTypeByInfo)把每一行交给对应的模块 adapter。
 * <p>
 * 0 推荐(顶部导航 + 轮播,没有推荐数据时只有导航)、1 为你推荐、2 今日免费、3 大额解锁8折、4 人气、
 * 5/12 图片 banner、6 新品首发、7 排行、8 趋势、9 热门标签、10 MTL、11 完结、13 VIP 书单、14 主题、
 * 16 每日更新(猜你喜欢)、17 限免 VIP 书库、18 BL/言情。
 * 点书打开详情,带上这一行的全部书(跳过图片项)和点中的下标。
 */
public class NewHomeTypeAdapter extends BaseMultiItemQuickAdapter<NewHomeTypeBean, BaseViewHolder> {

    /**
     * These values must equal the itemType each NewHomeTypeBean reports. There is no type 15.
     */
    private static final int TYPE_RECOMMENDED = 0;
    private static final int TYPE_TOP_PICKS_FOR_YOU = 1;
    private static final int TYPE_TODAY_FREE = 2;
    private static final int TYPE_MASS_UNLOCK_20_OFF = 3;
    private static final int TYPE_POPULAR = 4;
    private static final int TYPE_APPBANNER = 5;
    private static final int TYPE_NEW_ARRIVAIS = 6;
    private static final int TYPE_RANKING = 7;
    private static final int TYPE_TRENDING = 8;
    private static final int TYPE_POPULAR_TAGS = 9;
    private static final int TYPE_MTL = 10;
    private static final int TYPE_COMPLETE = 11;
    private static final int TYPE_RECRUIT_TRANSLATORS = 12;
    private static final int TYPE_YOU_VIP_BOOK_LIST = 13;
    private static final int TYPE_THEME_SECTION = 14;
    private static final int TYPE_FOOTER_LIST = 16;
    private static final int TYPE_FREE_VIP_LIBRARY = 17;
    private static final int TYPE_BL_OR_ROMANCE = 18;

    /**
     * Rows per page in the paged rank lists (popular, ranking).
     */
    private static final int PAGE_ROWS = 3;

    /**
     * Stays null until setHeadBannerDataBean is called; while it is null or empty, the navigation
     * strip is hidden.
     */
    private NewHomeHeadBannerBean.DataBean mHeadBannerDataBean;

    /**
     * Layouts are shared between types, so the bind methods for, say, the list layout may only
     * touch views that layout has: the title strip and rv_home_type_list.
     */
    public NewHomeTypeAdapter(@Nullable List<NewHomeTypeBean> data) {
        super(data);
        addItemType(TYPE_RECOMMENDED, R.layout.item_new_home_type_recommended);
        addItemType(TYPE_TOP_PICKS_FOR_YOU, R.layout.item_new_home_type_pager);
        addItemType(TYPE_TODAY_FREE, R.layout.item_new_home_type_list);
        addItemType(TYPE_MASS_UNLOCK_20_OFF, R.layout.item_new_home_type_list);
        addItemType(TYPE_POPULAR, R.layout.item_new_home_type_pager);
        addItemType(TYPE_APPBANNER, R.layout.item_new_home_type_banner);
        addItemType(TYPE_NEW_ARRIVAIS, R.layout.item_new_home_type_new_arrivals);
        addItemType(TYPE_RANKING, R.layout.item_new_home_type_pager);
        addItemType(TYPE_TRENDING, R.layout.item_new_home_type_list);
        addItemType(TYPE_POPULAR_TAGS, R.layout.item_new_home_type_list);
        addItemType(TYPE_MTL, R.layout.item_new_home_type_list);
        addItemType(TYPE_COMPLETE, R.layout.item_new_home_type_list);
        addItemType(TYPE_RECRUIT_TRANSLATORS, R.layout.item_new_home_type_banner);
        addItemType(TYPE_YOU_VIP_BOOK_LIST, R.layout.item_new_home_type_list);
        addItemType(TYPE_THEME_SECTION, R.layout.item_new_home_type_theme);
        addItemType(TYPE_FOOTER_LIST, R.layout.item_new_home_type_list);
        addItemType(TYPE_FREE_VIP_LIBRARY, R.layout.item_new_home_type_list);
        addItemType(TYPE_BL_OR_ROMANCE, R.layout.item_new_home_type_list);
    }

    /**
     * The navigation entries shown at the top of the first row. The first row is always of type
     * 0, so only it is redrawn.
     */
    public void setHeadBannerDataBean(NewHomeHeadBannerBean.DataBean headBannerDataBean) {
        mHeadBannerDataBean = headBannerDataBean;
        // notifyDataSetChanged makes every visible row bind again, and each of them rebuilds its
        // child adapter.
        notifyDataSetChanged();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void convert(BaseViewHolder helper, NewHomeTypeBean item) {
        // A null row returns before anything is bound, so the recycled views keep their previous
        // content.
        if (item == null) {
            return;
        }
        // This may be null. Each bind method handles null in its own way, and some pass it
        // straight into their child adapter.
        List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> details = item.getList();
        // The holder's view type is the itemType that was registered for this row in the
        // constructor.
        switch (helper.getItemViewType()) {
            case TYPE_RECOMMENDED:
                bindRecommended(helper, details);
                break;
            case TYPE_TOP_PICKS_FOR_YOU:
                bindTopPicks(helper, details);
                break;
            case TYPE_TODAY_FREE:
                // The new adapter and the new layout manager from prepareList reset the row's
                // scroll position on every bind.
                bindDetailsGrid(helper, R.string.home_type_today_free, new NewHomeTodayFreeAdapter(details), details);
                break;
            case TYPE_MASS_UNLOCK_20_OFF:
                bindDetailsGrid(helper, R.string.home_type_mass_unlock, new NewHomeMassUnLock20OfFAdapter(details), details);
                break;
            case TYPE_POPULAR:
                // The flag picks the pager adapter and whether a "more" link is shown.
                bindPagedRanks(helper, R.string.home_type_popular, details, false);
                break;
            case TYPE_RANKING:
                bindPagedRanks(helper, R.string.home_type_ranking, details, true);
                break;
            case TYPE_APPBANNER:
            case TYPE_RECRUIT_TRANSLATORS:
                // Both banner types share one layout and one binding.
                bindBanners(helper, details);
                break;
            case TYPE_NEW_ARRIVAIS:
                bindNewArrivals(helper, details);
                break;
            case TYPE_TRENDING:
                bindDetailsRow(helper, R.string.home_type_trending, new NewHomeTrendingAdapter(details), details);
                break;
            case TYPE_POPULAR_TAGS:
                bindTags(helper, details);
                break;
            case TYPE_MTL:
                bindMtl(helper, details);
                break;
            case TYPE_COMPLETE:
                bindDetailsRow(helper, R.string.home_type_complete, new NewHomeCompleteAdapter(details), details);
                break;
            case TYPE_YOU_VIP_BOOK_LIST:
                bindDetailsRow(helper, R.string.home_type_vip_book_list, new NewHomeFreeVipListAdapter(details), details);
                break;
            case TYPE_THEME_SECTION:
                bindThemeSection(helper, item, details);
                break;
            case TYPE_FOOTER_LIST:
                bindFooter(helper, item);
                break;
            case TYPE_FREE_VIP_LIBRARY:
                bindDetailsGrid(helper, R.string.home_type_free_vip_library, new NewHomeFreeVIPLibrary(details), details);
                break;
            case TYPE_BL_OR_ROMANCE:
                // This row shows only the novels nested in its first entry, not the entries
                // themselves.
                bindBookList(helper, R.string.home_type_bl_or_romance, firstNovels(details));
                break;
            default:
                break;
        }
    }

    // ---- rows ----

    private void bindRecommended(BaseViewHolder helper, List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> details) {
        // The holder may be recycled, so old navigation entries are removed first; otherwise each
        // bind would append another set.
        LinearLayout llNavigation = helper.getView(R.id.ll_home_navigation);
        llNavigation.removeAllViews();
        if (mHeadBannerDataBean != null && mHeadBannerDataBean.getList() != null && mHeadBannerDataBean.getList().size() > 0) {
            llNavigation.setVisibility(View.VISIBLE);
            for (HomeActivityItem navigation : mHeadBannerDataBean.getList()) {
                // The view is inflated against the strip for its layout params but is not
                // attached, because addView below attaches it with weighted params.
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_new_home_navigation, llNavigation, false);
                ImageLoadHelper.loadImage(navigation.getImgUrl(), (ImageView) view.findViewById(R.id.iv_navigation_img));
                ((TextView) view.findViewById(R.id.tv_navigation_title)).setText(navigation.getTitle());
                // Each click captures its own navigation item, so every entry jumps to its own
                // target.
                view.setOnClickListener(v -> BannerUtil.bannerJump(navigation, mContext));
                // A width of 0 with weight 1 splits the strip evenly; for example, four entries
                // each take a quarter.
                llNavigation.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
        } else {
            llNavigation.setVisibility(View.GONE);
        }

        // The placeholder row (no RECOMMENDED module) carries no list and shows only the
        // navigation.
        ViewPager vpRecommend = helper.getView(R.id.vp_home_recommend);
        if (details != null && details.size() > 0) {
            vpRecommend.setVisibility(View.VISIBLE);
            // Two pages on each side of the current one are kept attached.
            vpRecommend.setOffscreenPageLimit(2);
            // false keeps the normal child drawing order while Scalltransformer runs on every
            // scroll.
            vpRecommend.setPageTransformer(false, new Scalltransformer());
            vpRecommend.setAdapter(new NewHomeRecommendPagerAdapter(mContext, details));
        } else {
            // Clearing the adapter drops pages that a recycled holder still held from an earlier
            // row.
            vpRecommend.setAdapter(null);
            vpRecommend.setVisibility(View.GONE);
        }
    }

    private void bindTopPicks(BaseViewHolder helper, List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> details) {
        // "More" opens the whole list of books picked for the reader.
        setTitle(helper, mContext.getString(R.string.home_type_top_picks), 88, null);
        ViewPager viewPager = helper.getView(R.id.vp_home_type);
        // The pager layout is shared with the popular and ranking rows, which set 408 dp, so this
        // row must set its own 150 dp on every bind.
        setPagerHeight(viewPager, 150);
        if (details == null || details.isEmpty()) {
            // With no entries the pager is emptied, but the title and its "more" link stay
            // visible.
            viewPager.setAdapter(null);
            return;
        }
        NewHomeTopPicksForYouPagerAdapter pagerAdapter = new NewHomeTopPicksForYouPagerAdapter(mContext, details);
        // The pager position indexes details directly; openDetails then finds the tapped novel
        // again, by id, in its filtered list.
        pagerAdapter.setOnClickListener(position -> openDetails(details, details.get(position).getNovel()));
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * A horizontal row of module entries.
     */
    private void bindDetailsRow(BaseViewHolder helper, int titleRes, BaseQuickAdapter adapter,
                                List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> details) {
        // Passing 0 hides the "more" link.
        setTitle(helper, mContext.getString(titleRes), 0, null);
        RecyclerView recyclerView = prepareList(helper, new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        bindDetailsAdapter(recyclerView, adapter, details);
    }

    /**
     * Up to three module entries side by side.
     */
    private void bindDetailsGrid(BaseViewHolder helper, int titleRes, BaseQuickAdapter adapter,
                                 List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> details) {
        setTitle(helper, mContext.getString(titleRes), 0, null);
        RecyclerView recyclerView = prepareList(helper, new GridLayoutManager(mContext, 3));
        bindDetailsAdapter(recyclerView, adapter, details);
    }

    /**
     * Shared by the row and grid binders. A tap resolves the entry through the child adapter and
     * opens details over the whole details list.
     */
    private void bindDetailsAdapter(RecyclerView recyclerView, BaseQuickAdapter adapter,
                                    List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> details) {
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            // getItem can yield null for a position outside the data, so the entry is checked
            // before the cast.
            Object entry = a.getItem(position);
            if (entry != null) {
                openDetails(details, ((NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean) entry).getNovel());
            }
        });
    }

    /**
     * Pages of PAGE_ROWS ranked entries; the ranking row's "more" opens the rankings screen.
     */
    private void bindPagedRanks(BaseViewHolder helper, int titleRes,
                                List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> details, boolean ranking) {
        // Only the ranking row gets a "more" target (87); the popular row gets 0, which hides the
        // link.
        setTitle(helper, mContext.getString(titleRes), ranking ? 87 : 0, null);
        ViewPager viewPager = helper.getView(R.id.vp_home_type);
        // Every page is sized for three rows (136 × 3 = 408 dp), even a last page that holds
        // fewer.
        setPagerHeight(viewPager, 136 * PAGE_ROWS);
        List<List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean>> pages = new ArrayList<>();
        // With null details the page list stays empty, and the pager shows nothing.
        if (details != null) {
            // The entries are chunked by PAGE_ROWS; for example, 7 entries give the pages [0–2],
            // [3–5] and [6].
            for (int i = 0; i < details.size(); i += PAGE_ROWS) {
                // Each subList is copied, so a page does not stay a view backed by details.
                pages.add(new ArrayList<>(details.subList(i, Math.min(i + PAGE_ROWS, details.size()))));
            }
        }
        if (ranking) {
            viewPager.setAdapter(new NewHomeCompletedAdapter(mContext, pages));
        } else {
            viewPager.setAdapter(new NewHomePopularPagerAdapter(mContext, pages));
        }
    }

    /**
     * Image entries; each opens its target through BannerUtil.
     */
    private void bindBanners(BaseViewHolder helper, List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> details) {
        LinearLayout llBanner = helper.getView(R.id.ll_home_banner);
        // Old images are removed first because the holder may be recycled.
        llBanner.removeAllViews();
        if (details == null) {
            return;
        }
        for (NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean detail : details) {
            // Entries that are null or have no image URL are skipped, so they leave no empty gap.
            if (detail == null || TextUtils.isEmpty(detail.getImgUrl())) {
                continue;
            }
            ImageView imageView = new ImageView(mContext);
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every image, including the first, gets a 6 dp top margin.
            params.topMargin = UIUtil.dp2px(mContext, 6);
            llBanner.addView(imageView, params);
            ImageLoadHelper.loadImage(detail.getImgUrl(), imageView);
            // Each entry is converted once here, outside the click lambda, and the lambda captures
            // that single HomeActivityItem.
            HomeActivityItem activityItem = toActivityItem(detail);
            imageView.setOnClickListener(v -> BannerUtil.bannerJump(activityItem, mContext));
        }
    }

    /**
     * A pager of large cards with a strip of covers under it; the two follow each other.
     */
    private void bindNewArrivals(BaseViewHolder helper, List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> details) {
        setTitle(helper, mContext.getString(R.string.home_type_new_arrivals), 0, null);
        ViewPager viewPager = helper.getView(R.id.vp_home_type);
        // The cover strip reuses the shared list id rv_home_type_list, and the pager and the strip
        // are both built from the same details list.
        RecyclerView recyclerView = prepareList(helper, new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        NewHomeNewArrivaisAdapter stripAdapter = new NewHomeNewArrivaisAdapter(details);
        recyclerView.setAdapter(stripAdapter);
        // Listeners from an earlier bind would still drive the old strip adapter and RecyclerView,
        // so they are cleared before the new one is added.
        viewPager.clearOnPageChangeListeners();
        viewPager.setAdapter(new NewHomeNewArrivalsPagerAdapter(mContext, details));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // When the pager changes page, the strip highlights the same index and scrolls to
                // it.
                stripAdapter.setSelectPosition(position);
                recyclerView.smoothScrollToPosition(position);
            }
        });
        // A strip tap moves the pager; if the page actually changes, onPageSelected above then
        // updates the strip's highlight.
        stripAdapter.setOnItemClickListener((adapter, view, position) -> viewPager.setCurrentItem(position));
    }

    /**
     * Tag chips; each entry jumps like a banner (its content type says where).
     */
    private void bindTags(BaseViewHolder helper, List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> details) {
        // "More" opens every category and tag.
        setTitle(helper, mContext.getString(R.string.home_type_popular_tags), 8, null);
        // The tags are laid out three per line.
        RecyclerView recyclerView = prepareList(helper, new GridLayoutManager(mContext, 3));
        BaseQuickAdapter<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean, BaseViewHolder> tagsAdapter =
                new BaseQuickAdapter<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean, BaseViewHolder>(R.layout.item_book_tags, details) {
                    @Override
                    protected void convert(BaseViewHolder tagHolder, NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean tag) {
                        if (tag != null) {
                            tagHolder.setText(R.id.tv_book_tags, tag.getTitle());
                        }
                    }
                };
        recyclerView.setAdapter(tagsAdapter);
        tagsAdapter.setOnItemClickListener((adapter, view, position) -> {
            // getItem is null-checked in case the position lies outside the tag list.
            NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean tag = tagsAdapter.getItem(position);
            if (tag != null) {
                // A tag is converted exactly like a banner entry, so BannerUtil decides the target
                // from its content type.
                BannerUtil.bannerJump(toActivityItem(tag), mContext);
            }
        });
    }

    private void bindMtl(BaseViewHolder helper, List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> details) {
        setTitle(helper, mContext.getString(R.string.home_type_mtl), 0, null);
        RecyclerView recyclerView = prepareList(helper, new GridLayoutManager(mContext, 3));
        // The grid and its click handler share this one list, so the tapped position indexes the
        // same novels that are shown.
        List<BookItemBean> novels = firstNovels(details);
        NewHomeMtlAdapter mtlAdapter = new NewHomeMtlAdapter(novels);
        recyclerView.setAdapter(mtlAdapter);
        // openBooks rejects positions outside the novels list.
        mtlAdapter.setOnItemClickListener((adapter, view, position) -> openBooks(novels, position));
    }

    /**
     * The first entry is shown large; NewHomeThemeSectuionAdapter lists the next ones (it reads
     * the entry after each row). "More" opens the whole section.
     */
    private void bindThemeSection(BaseViewHolder helper, NewHomeTypeBean item,
                                  List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> details) {
        // A null or empty details list leaves featured null, which hides the large card and makes
        // the title fall back to the resource string.
        NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean featured =
                details != null && details.size() > 0 ? details.get(0) : null;
        // A featured entry with a blank title also falls back to the default section title.
        String title = featured != null && !TextUtils.isEmpty(featured.getTitle())
                ? featured.getTitle() : mContext.getString(R.string.home_type_theme_section);
        Bundle bundle = new Bundle();
        bundle.putString(ThemeSectionFragment.TITLE_KEY, title);
        // This is 0 when the row has no module id or the id is not numeric.
        bundle.putInt(ThemeSectionFragment.SELECT_THEME_ID, themeSectionId(item));
        // 86 opens the section screen with this bundle, so the title and the section id both reach
        // it.
        setTitle(helper, title, 86, bundle);

        View llFeatured = helper.getView(R.id.ll_theme_featured);
        if (featured != null && featured.getNovel() != null) {
            BookItemBean novel = featured.getNovel();
            llFeatured.setVisibility(View.VISIBLE);
            ((NovelCoverView) helper.getView(R.id.nc_theme_img)).setNovelData(novel);
            helper.setText(R.id.tv_theme_book_name, novel.getName())
                    .setText(R.id.tv_theme_book_des, StringUtils.stripHtml(novel.getDescription()));
            // openDetails searches details for this novel's id, so the details screen opens on it.
            llFeatured.setOnClickListener(v -> openDetails(details, novel));
        } else {
            llFeatured.setVisibility(View.GONE);
        }

        RecyclerView recyclerView = prepareList(helper, new GridLayoutManager(mContext, 3));
        // With no details, the list is emptied and binding stops after the title and the hidden
        // card.
        if (details == null) {
            recyclerView.setAdapter(null);
            return;
        }
        NewHomeThemeSectuionAdapter themeAdapter = new NewHomeThemeSectuionAdapter(details) {
            @Override
            public int getItemCount() {
                // Row p shows entry p+1, so there is one row fewer than entries.
                return Math.max(0, Math.min(super.getItemCount(), mData.size() - 1));
            }
        };
        recyclerView.setAdapter(themeAdapter);
        themeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped row p maps to entry p + 1, and the bound check keeps that index inside
            // details.
            if (position + 1 < details.size()) {
                openDetails(details, details.get(position + 1).getNovel());
            }
        });
    }

    /**
     * One page of daily updates; only the first page of them carries the title, whose "more"
     * opens the whole list of latest updates.
     */
    private void bindFooter(BaseViewHolder helper, NewHomeTypeBean item) {
        // Subtracting the header count turns the layout position into an index into the row data.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        NewHomeTypeBean previous = position > 0 ? getItem(position - 1) : null;
        // Only the first row in a run of type-16 rows gets the title; for example, in the rows 14,
        // 16, 16, the first 16 shows it and the second does not.
        boolean firstPage = previous == null || previous.getItemType() != TYPE_FOOTER_LIST;
        // A null title hides the title strip, and 0 hides "more" on the pages after the first.
        setTitle(helper, firstPage ? mContext.getString(R.string.home_type_daily_updates) : null, firstPage ? 50 : 0, null);
        RecyclerView recyclerView = prepareList(helper, new LinearLayoutManager(mContext));
        // These books come from the row's own book list, not from details.
        List<BookItemBean> books = item.getBookItemBeanList();
        NewHomeFooterAdapter footerAdapter = new NewHomeFooterAdapter(books);
        recyclerView.setAdapter(footerAdapter);
        // openBooks bound-checks pos against the same books list that the adapter shows.
        footerAdapter.setOnItemClickListener((adapter, view, pos) -> openBooks(books, pos));
    }

    private void bindBookList(BaseViewHolder helper, int titleRes, List<BookItemBean> books) {
        setTitle(helper, mContext.getString(titleRes), 0, null);
        RecyclerView recyclerView = prepareList(helper, new LinearLayoutManager(mContext));
        // NewHomeFooterAdapter is reused here, so this row looks like a daily-updates page but
        // gets its own title.
        NewHomeFooterAdapter listAdapter = new NewHomeFooterAdapter(books);
        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener((adapter, view, position) -> openBooks(books, position));
    }

    // ---- helpers ----

    /**
     * Sets the row title (hidden when null) and its "more" link, which opens the screen
     * moreFragmentId when it is not 0.
     */
    private void setTitle(BaseViewHolder helper, String title, int moreFragmentId, Bundle moreArgs) {
        // setGone shows the strip when the title is not null and sets it to GONE otherwise.
        helper.setGone(R.id.ll_home_type_title, title != null);
        // An empty string replaces the text that a recycled holder may still show.
        helper.setText(R.id.tv_home_type_title, title == null ? "" : title);
        TextView tvMore = helper.getView(R.id.tv_home_type_more);
        if (moreFragmentId != 0) {
            tvMore.setVisibility(View.VISIBLE);
            tvMore.setOnClickListener(v -> {
                // The arguments go along only when a bundle was given; the theme section is the
                // only caller that passes one.
                if (moreArgs != null) {
                    FgtActivity.startActivity(mContext, moreFragmentId, moreArgs);
                } else {
                    FgtActivity.startActivity(mContext, moreFragmentId);
                }
            });
        } else {
            tvMore.setVisibility(View.GONE);
            // The old listener is removed, so a recycled holder cannot open an earlier row's
            // target.
            tvMore.setOnClickListener(null);
        }
    }

    /**
     * Every caller passes a new layout manager, replacing whatever a recycled holder had; for
     * example, a three-column grid after a horizontal row.
     */
    private RecyclerView prepareList(BaseViewHolder helper, RecyclerView.LayoutManager layoutManager) {
        RecyclerView recyclerView = helper.getView(R.id.rv_home_type_list);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        return recyclerView;
    }

    private void setPagerHeight(ViewPager viewPager, int heightDp) {
        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        // heightDp is converted to pixels on each call, so the same dp value gives the same
        // physical size on any screen density.
        params.height = UIUtil.dp2px(mContext, heightDp);
        viewPager.setLayoutParams(params);
    }

    /**
     * The theme section's id is the module id the row was requested with.
     */
    private static int themeSectionId(NewHomeTypeBean item) {
        // A numeric id such as "12" gives 12; a non-numeric one is caught and gives 0.
        if (item.getBean() != null && !TextUtils.isEmpty(item.getBean().getModuleId())) {
            try {
                return Integer.parseInt(item.getBean().getModuleId());
            } catch (NumberFormatException ignored) {
                return 0;
            }
        }
        return 0;
    }

    private static List<BookItemBean> firstNovels(List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> details) {
        // Only the first entry's novels are read, and the novels of any later entries are ignored.
        // With no data, a new empty list is returned instead of null.
        if (details != null && details.size() > 0 && details.get(0).getNovels() != null) {
            return details.get(0).getNovels();
        }
        return new ArrayList<>();
    }

    private static HomeActivityItem toActivityItem(NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean detail) {
        // Only the content type, title, jump URL and image URL are copied; the other fields of
        // HomeActivityItem keep their defaults.
        HomeActivityItem item = new HomeActivityItem();
        item.setContentType(detail.getContentType());
        item.setTitle(detail.getTitle());
        item.setJumpToUrl(detail.getJumpToUrl());
        item.setImgUrl(detail.getImgUrl());
        return item;
    }

    /**
     * Opens details over the row's novels (image entries skipped), at the tapped novel.
     */
    private void openDetails(List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> details, BookItemBean tapped) {
        // With no tapped novel or no list, nothing opens.
        if (tapped == null || details == null) {
            return;
        }
        ArrayList<BookItemBean> books = new ArrayList<>();
        for (NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean detail : details) {
            // Entries whose type is 1, or that carry no novel, are left out, so the index is
            // counted over novels only.
            if (detail != null && detail.getType() != 1 && detail.getNovel() != null) {
                books.add(detail.getNovel());
            }
        }
        int index = 0;
        // The loop does not break, so when ids repeat, the last match wins: ids [5, 9, 5] with a
        // tapped id of 5 give index 2. If nothing matches, the index stays 0.
        for (int i = 0; i < books.size(); i++) {
            if (books.get(i).getId() == tapped.getId()) {
                index = i;
            }
        }
        startDetails(mContext, books, index);
    }

    private void openBooks(List<BookItemBean> list, int position) {
        if (list == null || position < 0 || position >= list.size()) {
            return;
        }
        // The list is copied into an ArrayList because the extra is put as a Serializable, so its
        // elements must serialize too.
        startDetails(mContext, new ArrayList<>(list), position);
    }

    private static void startDetails(Context context, ArrayList<BookItemBean> books, int index) {
        // An empty list launches nothing; for example, openDetails yields one when every entry is
        // of type 1.
        if (books.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, NewBookDetailsActivity.class);
        // "bookId" is the index into "books", not a book id.
        intent.putExtra("bookId", index);
        intent.putExtra("books", books);
        context.startActivity(intent);
    }
}

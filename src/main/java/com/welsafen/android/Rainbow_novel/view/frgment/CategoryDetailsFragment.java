/*
 * Shows the books of one category or tag as a ViewPager of BookListFragment pages, one per order
 * type, with tabs kept in step with the pager. initView reads the arguments, builds the pages and
 * wires two horizontal filter rows. For a category, initData asks the presenter for the filter
 * options, and novelFilterConditionList fills the rows with them. Each row keeps a list of values
 * parallel to its labels, so a clicked position maps straight to the value to send. A click stores
 * the new value, and refreshPages passes both filters to every page.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.CategoryTagBookBean;
import com.welsafen.android.Rainbow_novel.bean.NovelFilterConditionBean;
import com.welsafen.android.Rainbow_novel.presenter.CategoryDetailPresenter;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.TitleBuilder;
import com.welsafen.android.Rainbow_novel.view.adapter.FilterConditionAdapter;
import com.welsafen.android.Rainbow_novel.view.adapter.Fragment_Tab_Adapter;
import com.welsafen.android.Rainbow_novel.view.iview.ICategoryDetailView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类 / 标签书单。参数 "type"(1 分类,2 标签)、"id",可选 "name"(标题)。
 * 每种排序一页 BookListFragment;分类还可按更新状态(status)和独家(exclusive)筛选,
 * 筛选条件由 /novel/filter/condition 给出,改动后所有页从第一页重新加载。
 */
public class CategoryDetailsFragment extends MySupportFragment implements ICategoryDetailView {

    /**
     * Order types sent in the list path, one tab each.
     */
    private static final int[] ORDER_TYPES = {1, 2};
    /**
     * Tab labels, matched to ORDER_TYPES by index, so the two arrays must keep the same length and
     * order.
     */
    private static final int[] ORDER_TITLES = {R.string.category_order_popular, R.string.category_order_latest};

    private TabLayout tl_category_order;
    private ViewPager vp_category_books;
    private View ll_category_filter;
    private RecyclerView rv_filter_status;
    private RecyclerView rv_filter_exclusive;

    /**
     * 1 for a category, 2 for a tag. Without arguments it stays 0, which picks the tag title and
     * skips the filter request.
     */
    private int type;
    private int id;
    /**
     * Selected filter values, where null means "All". The pages read them when they are built, and
     * the row click handlers replace them.
     */
    private String status;
    private String exclusive;
    /**
     * The same page objects that are handed to the pager adapter, kept so refreshPages can reach
     * each of them.
     */
    private final List<BookListFragment> mPages = new ArrayList<>();
    /**
     * Values parallel to the labels in each adapter. Index 0 holds null for "All", so one click
     * position indexes both the labels and the values.
     */
    private final List<String> mStatusValues = new ArrayList<>();
    private final List<String> mExclusiveValues = new ArrayList<>();
    private FilterConditionAdapter mStatusAdapter;
    private FilterConditionAdapter mExclusiveAdapter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_category_details;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return createCategoryDetailPresenter();
    }

    protected CategoryDetailPresenter createCategoryDetailPresenter() {
        return new CategoryDetailPresenter();
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        String name = null;
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            id = getArguments().getInt("id");
            name = getArguments().getString("name");
        }
        // An absent or empty name falls back to a generic title, chosen by type.
        if (TextUtils.isEmpty(name)) {
            name = getString(type == 1 ? R.string.category_title : R.string.category_tag_title);
        }
        new TitleBuilder(view)
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleText(name)
                .setTitleLineVisible(true)
                .build();

        tl_category_order = view.findViewById(R.id.tl_category_order);
        vp_category_books = view.findViewById(R.id.vp_category_books);
        ll_category_filter = view.findViewById(R.id.ll_category_filter);
        rv_filter_status = view.findViewById(R.id.rv_filter_status);
        rv_filter_exclusive = view.findViewById(R.id.rv_filter_exclusive);

        List<Fragment> fragments = new ArrayList<>();
        // TabLayout selects the first tab added, which matches pager page 0.
        for (int i = 0; i < ORDER_TYPES.length; i++) {
            // On the first build status and exclusive are still null, so every page starts
            // unfiltered.
            BookListFragment page = BookListFragment.getInstance(type, id, ORDER_TYPES[i], status, exclusive);
            mPages.add(page);
            fragments.add(page);
            tl_category_order.addTab(tl_category_order.newTab().setText(ORDER_TITLES[i]));
        }
        // Every page stays built, so a filter change reaches all of them at once.
        vp_category_books.setOffscreenPageLimit(fragments.size());
        vp_category_books.setAdapter(new Fragment_Tab_Adapter(getChildFragmentManager(), fragments));
        // These two listeners keep the strip and the pager in step in both directions: a swipe
        // selects the tab, and a tab tap moves the pager.
        vp_category_books.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tl_category_order));
        tl_category_order.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vp_category_books));

        // Starts with no labels, which arrive later through novelFilterConditionList.
        mStatusAdapter = new FilterConditionAdapter(new ArrayList<>());
        rv_filter_status.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_filter_status.setAdapter(mStatusAdapter);
        // The position indexes mStatusValues, which is filled alongside the labels, so tapping
        // position 0 sets status back to null.
        mStatusAdapter.setOnItemClickListener((adapter, v, position) -> {
            mStatusAdapter.setSelectPosition(position);
            status = mStatusValues.get(position);
            refreshPages();
        });

        mExclusiveAdapter = new FilterConditionAdapter(new ArrayList<>());
        rv_filter_exclusive.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_filter_exclusive.setAdapter(mExclusiveAdapter);
        // Same flow as the status row, applied to the exclusive filter.
        mExclusiveAdapter.setOnItemClickListener((adapter, v, position) -> {
            mExclusiveAdapter.setSelectPosition(position);
            exclusive = mExclusiveValues.get(position);
            refreshPages();
        });
    }

    @Override
    protected void initData() {
        // The tag lists take no filters, so only categories ask for them.
        if (type == 1) {
            ((CategoryDetailPresenter) presenter).queryNovelFilterCondition();
        }
    }

    /**
     * Sends the current filters to every page. Note that refreshData takes exclusive before
     * status, the reverse of the order the arguments are written in.
     */
    private void refreshPages() {
        for (BookListFragment page : mPages) {
            // A page whose view is not built yet reads the filters from its arguments instead.
            if (page.getView() != null) {
                page.refreshData(exclusive, status);
            } else if (page.getArguments() != null) {
                page.getArguments().putString("status", status);
                page.getArguments().putString("exclusive", exclusive);
            }
        }
    }

    /**
     * Fills one filter row: "All" (no filter) first, then the server's options.
     */
    private void fillFilter(FilterConditionAdapter adapter, List<String> values,
                            List<NovelFilterConditionBean.ConditionBean> conditions) {
        List<String> names = new ArrayList<>();
        // Clearing first means a later reply replaces the old options instead of appending to
        // them.
        values.clear();
        names.add(getString(R.string.category_filter_all));
        values.add(null);
        if (conditions != null) {
            for (NovelFilterConditionBean.ConditionBean condition : conditions) {
                names.add(condition.getName());
                values.add(condition.getValue());
            }
        }
        adapter.setNewData(names);
        // Highlights "All", the entry at index 0.
        adapter.setSelectPosition(0);
    }

    @Override
    public void novelFilterConditionList(NovelFilterConditionBean bean) {
        // A reply without data changes nothing on screen.
        if (bean.getData() == null) {
            return;
        }
        fillFilter(mStatusAdapter, mStatusValues, bean.getData().getStatus());
        fillFilter(mExclusiveAdapter, mExclusiveValues, bean.getData().getExclusive());
        // Each list always holds the null "All" entry, so a size above 1 means the server sent at
        // least one option. Example: 3 status options and no exclusive options give sizes 4 and 1.
        // The status row is shown, the exclusive row is hidden, and the block stays visible
        // because one row is shown.
        rv_filter_status.setVisibility(mStatusValues.size() > 1 ? View.VISIBLE : View.GONE);
        rv_filter_exclusive.setVisibility(mExclusiveValues.size() > 1 ? View.VISIBLE : View.GONE);
        ll_category_filter.setVisibility(mStatusValues.size() > 1 || mExclusiveValues.size() > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getListDataSc(CategoryTagBookBean bean) {
        // The book pages load their own lists.
    }

    /**
     * This screen shows no error or loading state of its own for these callbacks.
     */
    @Override
    public void getListDataErr(String msg, int code) {

    }

    @Override
    public void showToast(String msg) {
        // Uses the application context, so the toast does not depend on this fragment's context.
        ToastUtil.show(MyApplication.getContext(), msg);
    }

    @Override
    public void getDataErr(String msg, Object data) {

    }

    @Override
    public void showNetDialog() {

    }

    @Override
    public void hideNetDialog() {

    }
}

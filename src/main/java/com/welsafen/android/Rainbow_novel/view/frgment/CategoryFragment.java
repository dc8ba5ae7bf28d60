/*
 * Lists all categories and tags in two three-column grids and opens the book list of whichever
 * entry is tapped. initData asks the presenter for the data. showCategoryList then refills the two
 * lists the adapters were built with and hands them back through setNewData, hiding the tag
 * heading when there are no tags. A tap sends type 1 for a category or 2 for a tag, with the
 * item's id and name, to FgtActivity.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.BookListBean;
import com.welsafen.android.Rainbow_novel.bean.CategoryTagBean;
import com.welsafen.android.Rainbow_novel.bean.CategoryTagItemBean;
import com.welsafen.android.Rainbow_novel.presenter.CategoryPresenter;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.TitleBuilder;
import com.welsafen.android.Rainbow_novel.view.FgtActivity;
import com.welsafen.android.Rainbow_novel.view.adapter.BookTagsAdapter;
import com.welsafen.android.Rainbow_novel.view.iview.ICategoryView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类页:所有分类和标签。点分类或标签打开它的书单(49,type 1 分类 / 2 标签)。
 */
public class CategoryFragment extends MySupportFragment implements ICategoryView {

    private RecyclerView rv_category_list;
    private RecyclerView rv_tag_list;
    private View tv_category_tag_title;
    private BookTagsAdapter mCategoryAdapter;
    private BookTagsAdapter mTagAdapter;
    /**
     * The adapters are built on these same list objects, and showCategoryList refills them in
     * place.
     */
    private List<CategoryTagItemBean> mCategories = new ArrayList<>();
    private List<CategoryTagItemBean> mTags = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.fragment_category;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return createCategoryPresenter();
    }

    protected CategoryPresenter createCategoryPresenter() {
        return new CategoryPresenter();
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(view)
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleText(getString(R.string.category_title))
                .setTitleLineVisible(true)
                .build();

        rv_category_list = view.findViewById(R.id.rv_category_list);
        rv_tag_list = view.findViewById(R.id.rv_tag_list);
        tv_category_tag_title = view.findViewById(R.id.tv_category_tag_title);

        mCategoryAdapter = new BookTagsAdapter(R.layout.item_book_tags, mCategories);
        rv_category_list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rv_category_list.setNestedScrollingEnabled(false);
        rv_category_list.setAdapter(mCategoryAdapter);
        // If getItem returns null, openBookList returns early and nothing opens.
        mCategoryAdapter.setOnItemClickListener((adapter, v, position) -> openBookList(1, mCategoryAdapter.getItem(position)));

        mTagAdapter = new BookTagsAdapter(R.layout.item_book_tags, mTags);
        rv_tag_list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rv_tag_list.setNestedScrollingEnabled(false);
        rv_tag_list.setAdapter(mTagAdapter);
        mTagAdapter.setOnItemClickListener((adapter, v, position) -> openBookList(2, mTagAdapter.getItem(position)));
    }

    @Override
    protected void initData() {
        ((CategoryPresenter) presenter).getNovelCategories();
    }

    /**
     * Opens the books of a category (type 1) or a tag (type 2); the name becomes the title there.
     */
    private void openBookList(int type, CategoryTagItemBean item) {
        if (item == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("id", item.getId());
        bundle.putString("name", item.getName());
        // The receiving screen reads the keys "type", "id" and "name", so they must match what
        // CategoryDetailsFragment reads from its arguments.
        FgtActivity.startActivity(getContext(), 49, bundle);
    }

    @Override
    public void showCategoryList(CategoryTagBean bean) {
        // The presenter hands over the reply without a null check.
        if (bean == null || bean.getData() == null) {
            return;
        }
        // The list is cleared and refilled rather than replaced, because the adapter holds this
        // same object.
        mCategories.clear();
        if (bean.getData().getCategories() != null) {
            mCategories.addAll(bean.getData().getCategories());
        }
        mCategoryAdapter.setNewData(mCategories);

        mTags.clear();
        if (bean.getData().getTags() != null) {
            mTags.addAll(bean.getData().getTags());
        }
        // The tag heading is shown only when at least one tag arrived.
        tv_category_tag_title.setVisibility(mTags.isEmpty() ? View.GONE : View.VISIBLE);
        mTagAdapter.setNewData(mTags);
    }

    @Override
    public void showBookList(BookListBean bean) {
        // No request of this screen answers with a book list.
    }

    @Override
    public void showToast(String msg) {
        // Uses the application context rather than the fragment's own.
        ToastUtil.show(MyApplication.getContext(), msg);
    }

    @Override
    public void getDataErr(String msg, Object data) {

    }

    @Override
    public void showNetDialog() {
        // The base fragment's helpers show and hide the loading dialog.
        showNetWorkDialog();
    }

    @Override
    public void hideNetDialog() {
        hideNetWorkDialog();
    }
}

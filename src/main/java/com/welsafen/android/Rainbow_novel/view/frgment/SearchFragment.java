/*
 * Search screen for books. While the input box is blank it shows popular searches and a search
 * history kept on disk; once it holds non-blank text it hides both and shows results. Each text
 * change trims the input, stores it in searchContent and asks the SearchPresenter for a search.
 * Argument type 1 selects an in-collection search and any other value a general one. The presenter
 * answers through showSearchResult and showPopularSearch. Clicking a book result opens the details
 * screen, adds the term to history, reports it to the presenter and logs a Firebase search event.
 * Clicking a collection result posts its id on the bus and closes the activity.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.PhoneUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.bean.PopularSearchBean;
import com.welsafen.android.Rainbow_novel.bean.SearchItemBean;
import com.welsafen.android.Rainbow_novel.bean.SearchResultBean;
import com.welsafen.android.Rainbow_novel.bean.rxbus.SearchToLibrary;
import com.welsafen.android.Rainbow_novel.presenter.SearchPresenter;
import com.welsafen.android.Rainbow_novel.reader.cache.DiskCache;
import com.welsafen.android.Rainbow_novel.util.KeyBoardUtil;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.view.NewBookDetailsActivity;
import com.welsafen.android.Rainbow_novel.view.adapter.SearchResultAdapter;
import com.welsafen.android.Rainbow_novel.view.iview.ISearchView;
import com.welsafen.android.Rainbow_novel.widget.EmptyView;
import com.welsafen.android.Rainbow_novel.widget.flowlayout.FlowLayout;
import com.welsafen.android.Rainbow_novel.widget.flowlayout.TagAdapter;
import com.welsafen.android.Rainbow_novel.widget.flowlayout.TagFlowLayout;
import com.welsafen.android.Rainbow_novel.widget.listener.OnTextChangeListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SearchFragment extends MySupportFragment implements ISearchView {
    /**
     * Key under which the history set is read, written and removed in diskCache.
     */
    private static String HISTORY = "search_history";
    @BindView(R.id.rv_popular_search)
    RecyclerView rv_popular_search;
    @BindView(R.id.tfl_search_history)
    TagFlowLayout tfl_search_history;
    @BindView(R.id.rv_search_result)
    RecyclerView rv_search_result;
    @BindView(R.id.et_search_edit)
    EditText et_search_edit;
    @BindView(R.id.cl_search_history)
    ConstraintLayout cl_search_history;
    @BindView(R.id.ll_search_popular)
    LinearLayout ll_search_popular;
    /**
     * Both adapters use the same class; popularAdapter holds popular items and resultAdapter holds
     * search results, and each item's itemType decides what a click on it does.
     */
    SearchResultAdapter popularAdapter;
    SearchResultAdapter resultAdapter;
    List<SearchItemBean> popularList = new ArrayList<>();
    List<SearchItemBean> resultList = new ArrayList<>();
    DiskCache diskCache;
    /**
     * Latest trimmed input; it is the term saved to history, sent to the presenter and set as the
     * search key on each result item.
     */
    private String searchContent;
    // 1: search within the collection
    private int type;

    @Override
    protected MvpPresenter createPresenter() {
        return createSearchPresenter();
    }

    @Override
    protected void initView(View rootView) {
        StatusBarUtil.setLightMode(getActivity());
        popularAdapter = new SearchResultAdapter(popularList);
        rv_popular_search.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_popular_search.setAdapter(popularAdapter);
        // A popular item always opens the details screen; unlike a book result it is not added to
        // history, reported or logged.
        popularAdapter.setOnItemClickListener((adapter, view, position) -> {
            SearchItemBean itemBean = (SearchItemBean) adapter.getItem(position);
            if (itemBean == null) {
                return;
            }

            Intent intent = new Intent(getActivity(), NewBookDetailsActivity.class);
            ArrayList<BookItemBean> list = new ArrayList<>();
            BookItemBean bean = new BookItemBean();
            // The novel id arrives as a string and must be a decimal integer, otherwise
            // Integer.valueOf throws NumberFormatException.
            bean.setId(Integer.valueOf(itemBean.getNovelId()));
            bean.setThumb(itemBean.getNovelThumb());
            list.add(bean);
            // The details screen receives a one-element list of books, and both click paths in
            // this class set "link" to 1.
            intent.putExtra("books", list);
            intent.putExtra("link", 1);
            startActivity(intent);
        });

        resultAdapter = new SearchResultAdapter(resultList);
        rv_search_result.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_search_result.setAdapter(resultAdapter);
        // The empty view can only be seen after a search, because the result list is hidden
        // whenever the input is blank.
        resultAdapter.setEmptyView(new EmptyView(this)
                .setEmptyImage(R.mipmap.no_search_result)
                .setEmptyStringPrompt("No results for your search.")
                .getView());
        et_search_edit.addTextChangedListener(new OnTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace counts as empty: "  " trims to "", which brings back the popular
                // panel and the history.
                searchContent = s.toString().trim();
                if (TextUtils.isEmpty(searchContent)) {
                    rv_search_result.setVisibility(View.GONE);
                    ll_search_popular.setVisibility(View.VISIBLE);
                    // Reloading here makes terms added by earlier result clicks appear when the
                    // input is cleared.
                    showHistory();
                } else {
                    rv_search_result.setVisibility(View.VISIBLE);
                    ll_search_popular.setVisibility(View.GONE);
                    cl_search_history.setVisibility(View.GONE);
                    // A request goes out on every change that leaves non-blank text; typing "abc"
                    // sends searches for "a", "ab" and "abc".
                    if (type == 1) {
                        ((SearchPresenter) mPresenter).collectionSearch(searchContent);
                    } else {
                        ((SearchPresenter) mPresenter).search(searchContent);
                    }
                }
            }
        });
        resultAdapter.setOnItemClickListener((adapter, view, position) -> {
            SearchItemBean itemBean = (SearchItemBean) adapter.getItem(position);
            if (itemBean == null) {
                return;
            }
            // itemType 1 is set on book results in showSearchResult; any other type, which is 2
            // for collection results, takes the else branch back to the library.
            if (itemBean.getItemType() == 1) {
                Intent intent = new Intent(getActivity(), NewBookDetailsActivity.class);
                ArrayList<BookItemBean> list = new ArrayList<>();
                BookItemBean bean = new BookItemBean();
                bean.setId(Integer.valueOf(itemBean.getNovelId()));
                bean.setThumb(itemBean.getNovelThumb());
                list.add(bean);
                intent.putExtra("books", list);
                intent.putExtra("link", 1);
                startActivity(intent);
                // History is a set, so searching the same term twice stores it once; the saved
                // value is the typed term, not the book title.
                Set<String> hashset = diskCache.get(HISTORY, Set.class);
                if (hashset != null) {
                    hashset.add(searchContent);
                } else {
                    hashset = new HashSet<>();
                    hashset.add(searchContent);
                }
                // The whole set is written back under the same key on each book click.
                diskCache.put(HISTORY, hashset);
                ((SearchPresenter) mPresenter).addSearchDataCount(Integer.valueOf(itemBean.getNovelId()));
                ((SearchPresenter) mPresenter).addSearchData(searchContent,
                        PhoneUtils.getUniqueId(getContext()),
                        SPUtils.getInstance(getContext(),
                                "login_info").getString("cache:token"));

                // Firebase's standard "search" event takes the query under the "search_term"
                // parameter.
                Bundle bundle = new Bundle();
                bundle.putString("search_term", searchContent);
                FirebaseAnalytics.getInstance(getContext()).logEvent("search", bundle);
            } else {
                // The novel id is posted on the bus for another screen to act on, then the
                // activity hosting this search closes.
                RxBusTransport.getInstance().post(new SearchToLibrary(itemBean.getNovelId()));
                getActivity().finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Without arguments type stays 0, which selects the general search.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        // Must run before showHistory, the history clicks or the delete button use diskCache; the
        // history lives in the app's cache directory.
        diskCache = new DiskCache(getContext().getCacheDir());
        ((SearchPresenter) mPresenter).popularSearch();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redrawn on each resume, so returning from the details screen shows the term just added.
        showHistory();
        et_search_edit.requestFocus();
        // The keyboard is opened from a runnable posted 300 ms later rather than at once, giving
        // the newly resumed view time to take focus first.
        et_search_edit.postDelayed(() -> KeyBoardUtil.openKeybord(et_search_edit, MyApplication.getContext()), 300);
        FirebaseAnalytics.getInstance(getContext()).setCurrentScreen(getActivity(), "搜索页", null);
    }

    /**
     * Draws the stored history as tags, or hides the history panel when the set is missing or
     * empty. A new adapter and tag listener are built on each call.
     */
    private void showHistory() {
        Set<String> hashset = diskCache.get(HISTORY, Set.class);
        if (hashset != null && hashset.size() > 0) {
            cl_search_history.setVisibility(View.VISIBLE);
            List<String> list = new ArrayList<>(hashset);
            // newest entries first
            Collections.reverse(list);
            TagAdapter tagAdapter = new TagAdapter<String>(list) {
                @Override
                public View getView(FlowLayout parent, int position, String o) {
                    TextView txtTag = (TextView) LayoutInflater.from(SearchFragment.this.getContext())
                            .inflate(R.layout.item_search_history,
                                    tfl_search_history, false);
                    if (o != null) {
                        txtTag.setText(o);
                    }
                    return txtTag;
                }
            };
            tfl_search_history.setAdapter(tagAdapter);
            // Putting the tag's text into the box fires the text watcher, so a tap runs a search
            // for that term; the cursor is moved to the end of the text.
            tfl_search_history.setOnTagClickListener((view, position, parent) -> {
                String listStr = (String) tagAdapter.getItem(position);
                et_search_edit.setText(listStr);
                et_search_edit.setSelection(et_search_edit.getText().length());
                return false;
            });
        } else {
            cl_search_history.setVisibility(View.GONE);
        }

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_search;
    }

    /**
     * mPresenter is cast to SearchPresenter throughout this class, so an override must return a
     * SearchPresenter or a subclass.
     */
    protected SearchPresenter createSearchPresenter() {
        return new SearchPresenter();
    }

    /**
     * The cancel text closes the activity. The delete icon removes the stored set and redraws,
     * which hides the history panel.
     */
    @OnClick({R.id.tv_cancel, R.id.iv_delete_history})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                getActivity().finish();
                break;
            case R.id.iv_delete_history:
                diskCache.remove(HISTORY);
                showHistory();
                break;
        }
    }

    @Override
    public void showSearchResult(SearchResultBean bean) {
        // A response whose main data part is null is dropped as a whole, even if it carries
        // collection results.
        if (bean == null || bean.getData() == null) {
            return;
        }
        // Collection results are placed before book results; each item gets the current term and
        // the itemType that routes its click (2 for collection, 1 for book).
        resultList.clear();
        if (bean.getCollectionList() != null && bean.getCollectionList().size() > 0) {
            for (SearchItemBean temp : bean.getCollectionList()) {
                temp.setSearchKey(searchContent);
                temp.setItemType(2);
            }
            resultList.addAll(bean.getCollectionList());

        }
        if (bean.getData().getList() != null && bean.getData().getList().size() > 0) {
            for (SearchItemBean temp : bean.getData().getList()) {
                temp.setSearchKey(searchContent);
                temp.setItemType(1);
            }
            resultList.addAll(bean.getData().getList());
        }
        resultAdapter.setNewData(resultList);
    }

    @Override
    public void getDataErr(String str, Object data) {

    }

    @Override
    public void showNetDialog() {

    }

    @Override
    public void hideNetDialog() {

    }

    @Override
    public void showPopularSearch(PopularSearchBean bean) {
        if (bean == null || bean.getData() == null) {
            return;
        }
        // Popular items get the same type as book search results.
        for (SearchItemBean temp : bean.getData()) {
            temp.setItemType(1);
        }
        popularAdapter.setNewData(bean.getData());
    }

    @Override
    public void showToast(String msg) {

    }
}

/*
 * Shows recommended books from the presenter and acts on taps on them. initData creates the
 * preferences helper and asks for the books, and showRecommendBooks replaces the adapter's rows
 * with the reply. A row tap sends a position statistic and then starts the details screen with the
 * whole list. An add tap remembers the book in mAddingBook and sends addCollection, and
 * addCollectionSuc later marks that book and tells the library to reload.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.bean.RecommendNovelsBean;
import com.welsafen.android.Rainbow_novel.bean.rxbus.BookLibraryRx;
import com.welsafen.android.Rainbow_novel.presenter.NewRecommendNovelPresenter;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.TitleBuilder;
import com.welsafen.android.Rainbow_novel.view.NewBookDetailsActivity;
import com.welsafen.android.Rainbow_novel.view.adapter.RecommendNovelAdapter;
import com.welsafen.android.Rainbow_novel.view.iview.INewRecommendNovelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 推荐书单(v2):每本书可直接加入书架;点书打开详情,并记一次位置统计。
 */
public class NewRecommendNovelFragment extends MySupportFragment implements INewRecommendNovelView {

    private RecyclerView rv_recommend_list;
    private RecommendNovelAdapter mAdapter;
    /**
     * Only the adapter's starting data: the click handlers read items through mAdapter, and
     * showRecommendBooks gives the adapter another list.
     */
    private final List<BookItemBean> mList = new ArrayList<>();
    private SPUtils spUtils;
    /**
     * The book whose add-to-library request is on its way.
     */
    private BookItemBean mAddingBook;

    @Override
    protected int getLayout() {
        return R.layout.fragment_recommend_novel;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return createNewRecommendNovelPresenter();
    }

    /**
     * createPresenter forwards here, so a subclass can override this to return its own
     * NewRecommendNovelPresenter.
     */
    protected NewRecommendNovelPresenter createNewRecommendNovelPresenter() {
        return new NewRecommendNovelPresenter();
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(view)
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleText(getString(R.string.recommend_novel_title))
                .setTitleLineVisible(true)
                .build();

        rv_recommend_list = view.findViewById(R.id.rv_recommend_list);
        mAdapter = new RecommendNovelAdapter(R.layout.item_recommend_novel, mList);
        rv_recommend_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_recommend_list.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, v, position) -> {
            BookItemBean book = mAdapter.getItem(position);
            // A position with no item, such as a stale tap, does nothing.
            if (book == null) {
                return;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("locationName", "recommend novel");
            // The statistic counts rows from 1, so the top row (position 0) is sent as
            // positionNumber 1.
            params.put("positionNumber", position + 1);
            params.put("statisticsName", "recommend novel");
            params.put("type", 1);
            params.put("remark", String.valueOf(book.getId()));
            ((NewRecommendNovelPresenter) presenter).locationStatistics(params);

            Intent intent = new Intent(getActivity(), NewBookDetailsActivity.class);
            // "bookId" is the index into "books".
            intent.putExtra("bookId", position);
            // Wrapped in a new ArrayList so the extra goes as a Serializable list whatever list
            // type the adapter holds.
            intent.putExtra("books", new ArrayList<>(mAdapter.getData()));
            startActivity(intent);
        });
        mAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            BookItemBean book = mAdapter.getItem(position);
            // Only the add button of a book not yet in the library (isAddCollection other than 1)
            // sends a request; taps on any other child view are ignored.
            if (v.getId() == R.id.tv_add_library && book != null && book.getIsAddCollection() != 1) {
                // Only one pending book is kept: a second add before the first reply replaces it,
                // and the reply then marks the later book.
                mAddingBook = book;
                // The second argument travels as the access token.
                ((NewRecommendNovelPresenter) presenter).addCollection(book.getId(), spUtils.getString("cache:token"));
            }
        });
    }

    @Override
    protected void initData() {
        // The handlers set up in initView read the token through spUtils, which is only created
        // here.
        spUtils = SPUtils.getInstance(getContext(), "login_info");
        ((NewRecommendNovelPresenter) presenter).getRecommendBooks();
    }

    @Override
    public void showRecommendBooks(RecommendNovelsBean model) {
        // A missing reply or data list leaves the current rows as they are.
        if (model == null || model.getData() == null) {
            return;
        }
        mAdapter.setNewData(new ArrayList<>(model.getData()));
    }

    @Override
    public void addCollectionSuc(BaseBean model) {
        // With no pending book, the list is left as it is but the library event is still posted.
        if (mAddingBook != null) {
            mAddingBook.setIsAddCollection(1);
            mAddingBook = null;
            // The whole list is refreshed because the added book's position is not kept.
            mAdapter.notifyDataSetChanged();
        }
        // The library reloads its list on this event.
        RxBusTransport.getInstance().post(new BookLibraryRx(1));
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(MyApplication.getContext(), msg);
    }

    @Override
    public void getDataErr(String msg, Object data) {

    }

    @Override
    public void showNetDialog() {
        showNetWorkDialog();
    }

    @Override
    public void hideNetDialog() {
        hideNetWorkDialog();
    }
}

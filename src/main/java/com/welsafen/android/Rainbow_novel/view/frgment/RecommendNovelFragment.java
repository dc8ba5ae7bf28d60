/*
 * Shows one list of recommended books. initData reads the guide choice from the default SPUtils
 * store and asks RecommendNovelPresenter for that list, and showRecommendBooks replaces the
 * adapter's data with the reply. A tap on a book opens NewBookDetailsActivity with a copy of the
 * adapter's current data. Errors and the network dialog produce nothing on screen; only showToast
 * does.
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
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.bean.RecommendNovelsBean;
import com.welsafen.android.Rainbow_novel.presenter.RecommendNovelPresenter;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.TitleBuilder;
import com.welsafen.android.Rainbow_novel.view.NewBookDetailsActivity;
import com.welsafen.android.Rainbow_novel.view.adapter.NewBookListAdapter;
import com.welsafen.android.Rainbow_novel.view.iview.IRecommendNovelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次进入时的推荐书单(MainActivity 在引导选了来源 13/14 后打开)。
 * 按引导里选的来源("cache:guide_select_from")请求推荐;点书打开详情。
 */
public class RecommendNovelFragment extends MySupportFragment implements IRecommendNovelView {

    private RecyclerView rv_recommend_list;
    private NewBookListAdapter mAdapter;
    /**
     * Given to the adapter at creation only: showRecommendBooks passes a new list to setNewData
     * instead of refilling this one, and the click handler reads mAdapter.getData() rather than
     * mList.
     */
    private final List<BookItemBean> mList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.fragment_recommend_novel;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return createRecommendNovelPresenter();
    }

    /**
     * Protected factory called from createPresenter, so a subclass can return a different
     * presenter.
     */
    protected RecommendNovelPresenter createRecommendNovelPresenter() {
        return new RecommendNovelPresenter();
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
        mAdapter = new NewBookListAdapter(R.layout.item_new_book_list, mList);
        rv_recommend_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_recommend_list.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, v, position) -> {
            Intent intent = new Intent(getActivity(), NewBookDetailsActivity.class);
            // "bookId" is the index into "books".
            intent.putExtra("bookId", position);
            // A copy, so the extra is a snapshot that later changes to the adapter's data do not
            // touch.
            intent.putExtra("books", new ArrayList<>(mAdapter.getData()));
            startActivity(intent);
        });
    }

    @Override
    protected void initData() {
        // The saved guide choice decides which recommendations the presenter asks for.
        int selectFrom = SPUtils.getInstance(MyApplication.getContext()).getInt("cache:guide_select_from");
        ((RecommendNovelPresenter) presenter).getRecommendBooks(selectFrom);
    }

    @Override
    public void showRecommendBooks(RecommendNovelsBean model) {
        // The presenter hands over the reply without a null check.
        if (model == null || model.getData() == null) {
            // A null reply or null list leaves whatever list is already shown.
            return;
        }
        // Copied so the adapter does not share a list object with the reply bean.
        mAdapter.setNewData(new ArrayList<>(model.getData()));
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(MyApplication.getContext(), msg);
    }

    /**
     * Errors produce no message here.
     */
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

/*
 * Lists the books of one theme section and opens book details when a book is tapped. initView
 * reads the title and section id from the fragment arguments and builds the title bar and list.
 * initData asks ThemeSectionPresenter for that section's books, which arrive in
 * getThemeSectionListData and replace the adapter's data. initData sends the id that initView
 * stored, so the id is 0 if initData runs before initView or if no arguments are given.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.bean.ThemeSectionBookListBean;
import com.welsafen.android.Rainbow_novel.presenter.ThemeSectionPresenter;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.TitleBuilder;
import com.welsafen.android.Rainbow_novel.view.NewBookDetailsActivity;
import com.welsafen.android.Rainbow_novel.view.adapter.ThemeSectionAdapter;
import com.welsafen.android.Rainbow_novel.view.iview.IThemeSectionView;

import java.util.ArrayList;
import java.util.List;

public class ThemeSectionFragment extends MySupportFragment implements IThemeSectionView {

    /**
     * Argument keys through which the caller passes the title string and the section id int.
     */
    public static final String TITLE_KEY = "TITLE_KEY";
    public static final String SELECT_THEME_ID = "SELECT_THEME_ID";
    private ThemeSectionAdapter mAdapter;
    private String mTitle;
    private int mThemeSectionId;
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;

    @Override
    protected MvpPresenter createPresenter() {
        return createThemeSectionPresenter();
    }

    @Override
    protected void initView(View v) {
        StatusBarUtil.setLightMode(getActivity());
        // Without arguments, mTitle stays null and mThemeSectionId stays 0; a missing
        // SELECT_THEME_ID also reads as 0.
        if (getArguments() != null) {
            mTitle = getArguments().getString(TITLE_KEY);
            mThemeSectionId = getArguments().getInt(SELECT_THEME_ID);
        }

        new TitleBuilder(v)
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleText(mTitle)
                .setTitleLineVisible(true)
                .build();

        mAdapter = new ThemeSectionAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);

        // All adapter items are copied into an ArrayList, so the detail screen receives the whole
        // section. The value under bookId is the tapped position in that list, not a book id.
        // Example: tapping the third of five rows sends a five-item list with bookId 2.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getContext(), NewBookDetailsActivity.class);
            ArrayList<BookItemBean> list = new ArrayList<>();
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                list.add((BookItemBean) mAdapter.getData().get(i));
            }
            intent.putExtra("books",list);

            intent.putExtra("bookId", position);
            startActivity(intent);
        });
    }

    @Override
    protected void initData() {
        ((ThemeSectionPresenter) presenter).getThemeSectionListData(mThemeSectionId);
    }

    protected ThemeSectionPresenter createThemeSectionPresenter() {
        return new ThemeSectionPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_theme_section;
    }

    @Override
    public void showToast(String msg) {
        // Uses the application context, so the toast does not depend on this fragment's activity.
        ToastUtil.show(MyApplication.getContext(), msg);
    }

    @Override
    public void showNetDialog() {
        showNetWorkDialog();
    }

    @Override
    public void hideNetDialog() {
        hideNetWorkDialog();
    }

    @Override
    public void getThemeSectionListData(ThemeSectionBookListBean bean) {
        // Data is replaced only for a non-empty novel list; a null or empty response leaves the
        // current rows in place.
        if (bean.getData() != null) {
            List<BookItemBean> novels = bean.getData().getNovels();
            if (novels != null && novels.size() > 0) {
                mAdapter.setNewData(novels);
            }
        }
    }

    @Override
    public void getDataErr(String msg, Object baseBean) {

    }

    public void getListDataSc(ThemeSectionBookListBean themeSectionBookListBean) {

    }

    @Override
    public void getListDataErr(String msg, int code) {

    }
}

/*
 * Shows one book's header and full chapter list. initData reads the "bookItem" argument, fills the
 * header and any cached catalogue, and then asks the presenter for the catalogue, the
 * continued-story info and the book details. The presenter answers through showBookCatalogue,
 * showChapterBroken and showBookDetails, which rebuild the list, add a header view or refresh the
 * book. The show methods use the views and adapter that initView creates. chapterList is owned by
 * the fragment and shared with the adapter, and bookItemBean is replaced when fresh details
 * arrive, so later taps use the newer book.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvenor.tool.ToastUtil;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.BookDetailsBean;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterBrokenBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterItemDataBean;
import com.welsafen.android.Rainbow_novel.bean.OrderByType;
import com.welsafen.android.Rainbow_novel.presenter.CataloguePresenter;
import com.welsafen.android.Rainbow_novel.reader.bean.BookNewRecordBean;
import com.welsafen.android.Rainbow_novel.reader.bean.ComicRecordBean;
import com.welsafen.android.Rainbow_novel.reader.helper.BookNewRecordHelper;
import com.welsafen.android.Rainbow_novel.reader.helper.ComicRecordHelper;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.TitleBuilder;
import com.welsafen.android.Rainbow_novel.view.NewBookDetailsActivity;
import com.welsafen.android.Rainbow_novel.view.ReadActivity;
import com.welsafen.android.Rainbow_novel.view.WebActivity;
import com.welsafen.android.Rainbow_novel.view.adapter.CatalogueAdapter;
import com.welsafen.android.Rainbow_novel.view.bisdialog.SubDialogUtil;
import com.welsafen.android.Rainbow_novel.view.iview.ICatalogueView;
import com.welsafen.android.Rainbow_novel.view.object.ImpDBHelper;
import com.welsafen.android.Rainbow_novel.widget.NovelCoverView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Catalogue of one book, opened from the details screen with the argument "bookItem". A chapter
 * opens the reader at that chapter; the header opens the book's details again.
 */
public class CatalogueFragment extends MySupportFragment<ICatalogueView, CataloguePresenter> implements ICatalogueView {

    /**
     * Stays null when the argument is missing; the click handlers check for that.
     */
    private BookItemBean bookItemBean;
    private SPUtils spUtils;

    private NovelCoverView iv_book_pic;
    private TextView tv_book_name;
    private TextView tv_book_all_chapter;
    private RecyclerView rv_catalogue;

    private CatalogueAdapter mCatalogueAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * The same list object the adapter holds; it is cleared and refilled in place, never replaced.
     */
    private final List<ChapterItemDataBean> chapterList = new ArrayList<>();
    /**
     * The continued-story header is added once.
     */
    private boolean brokenHeaderAdded;

    @Override
    protected int getLayout() {
        return R.layout.fragment_catalogue;
    }

    @Override
    protected CataloguePresenter createPresenter() {
        return new CataloguePresenter();
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(view)
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("Contents")
                .setTitleLineVisible(true)
                .build();
        iv_book_pic = view.findViewById(R.id.iv_book_pic);
        tv_book_name = view.findViewById(R.id.tv_book_name);
        tv_book_all_chapter = view.findViewById(R.id.tv_book_all_chapter);
        rv_catalogue = view.findViewById(R.id.rv_catalogue);

        mLayoutManager = new LinearLayoutManager(getActivity());
        rv_catalogue.setLayoutManager(mLayoutManager);
        mCatalogueAdapter = new CatalogueAdapter(chapterList, getActivity());
        mCatalogueAdapter.setLayoutManager(mLayoutManager);
        rv_catalogue.setAdapter(mCatalogueAdapter);
        mCatalogueAdapter.setOnItemClickListener((adapter, v, position) -> {
            ChapterItemDataBean item = mCatalogueAdapter.getItem(position);
            // Taps are ignored until a book is known.
            if (item == null || bookItemBean == null) {
                return;
            }
            if (item.getItemType() == 1) {
                // The read-ahead entry at the end of the catalogue sells the read-ahead chapters.
                SubDialogUtil.getInstance().showChapterSubProduct(getActivity(), bookItemBean.getId());
                return;
            }
            // The reader gets the whole book, the tapped chapter id and a flag marking that it was
            // opened from the catalogue.
            Bundle bundle = new Bundle();
            bundle.putSerializable("bookItem", bookItemBean);
            bundle.putInt("chapterId", item.getId());
            bundle.putBoolean("catalogue", true);
            ReadActivity.startActivity(getActivity(), bundle);
        });

        // Reverses the adapter's order; showBookCatalogue reads that order back on reload.
        view.findViewById(R.id.iv_chapter_sort).setOnClickListener(v -> mCatalogueAdapter.reverse());
        // Opens the details screen with a one-element list under "books".
        view.findViewById(R.id.cl_catalogue_header).setOnClickListener(v -> {
            if (bookItemBean != null) {
                ArrayList<BookItemBean> books = new ArrayList<>();
                books.add(bookItemBean);
                Intent intent = new Intent(getActivity(), NewBookDetailsActivity.class);
                intent.putExtra("books", books);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        spUtils = SPUtils.getInstance(getActivity(), "login_info");
        if (getArguments() != null) {
            // Without the argument no request is made and the screen stays empty.
            bookItemBean = (BookItemBean) getArguments().getSerializable("bookItem");
        }
        if (bookItemBean == null) {
            return;
        }
        showBookHeader();
        // The catalogue a reader of this book cached last shows at once; the fresh one replaces it.
        ChapterBean cache = (ChapterBean) new ImpDBHelper().getCacheData("novel_catalogue.obj" + bookItemBean.getId(), ChapterBean.class);
        if (cache != null && cache.getData() != null) {
            showBookCatalogue(cache);
        }
        String token = spUtils.getString("cache:token");
        // Page 1 with Integer.MAX_VALUE as the page size asks for every chapter in one page, in
        // ascending order.
        presenter.getBookCatalogue(1, Integer.MAX_VALUE, OrderByType.ASC, bookItemBean.getId(), token);
        presenter.getContinuedInfoByNovelId(bookItemBean.getId());
        // The details reply refreshes the header through showBookDetails.
        presenter.getBookDetails(bookItemBean.getId(), token);
    }

    private void showBookHeader() {
        iv_book_pic.setNovelData(bookItemBean);
        tv_book_name.setText(bookItemBean.getName());
        tv_book_all_chapter.setText(bookItemBean.getTotalChapterNumber() + " Chapters");
    }

    /**
     * The chapter the user reads now: the reader's own record of this book, else the server's.
     */
    private int currentChapterId() {
        // Type 2 reads the comic record and every other type reads the book record, keyed by the
        // id as a string. A record counts only with a chapter id above 0; otherwise the server's
        // current chapter is used.
        if (bookItemBean.getType() == 2) {
            ComicRecordBean comicRecord = ComicRecordHelper.getsInstance().findComicRecordById(bookItemBean.getId());
            if (comicRecord != null && comicRecord.getChapterId() > 0) {
                return comicRecord.getChapterId();
            }
        } else {
            BookNewRecordBean record = BookNewRecordHelper.getsInstance().findBookRecordById(bookItemBean.getId() + "");
            if (record != null && record.getChapterId() > 0) {
                return record.getChapterId();
            }
        }
        return bookItemBean.getCurrentChapterId();
    }

    @Override
    public void showBookCatalogue(ChapterBean bean) {
        if (bean == null || bean.getData() == null || bean.getData().getList() == null) {
            return;
        }
        // The server's total replaces the count in the header, which may have come from the book
        // item.
        tv_book_all_chapter.setText(bean.getData().getTotal() + " Chapters");
        chapterList.clear();
        chapterList.addAll(bean.getData().getList());
        // Each chapter takes the book's type, since the server list does not carry it.
        for (ChapterItemDataBean item : chapterList) {
            item.setType(bookItemBean.getType());
        }
        // The read-ahead entry comes after the chapters, like in the readers.
        if (bean.getChapterListOtherData() != null && !TextUtils.isEmpty(bean.getChapterListOtherData().getChapterListFirstLookImg())) {
            ChapterItemDataBean firstLookItem = new ChapterItemDataBean();
            firstLookItem.setItemType(1);
            firstLookItem.setNovelId(bookItemBean.getId());
            firstLookItem.setFirstLookImg(bean.getChapterListOtherData().getChapterListFirstLookImg());
            chapterList.add(firstLookItem);
        }
        // The server sends ascending order; a descending choice is kept across reloads.
        if (!mCatalogueAdapter.isOrderAsc()) {
            // Example: with descending chosen, chapters 1, 2, 3 plus the read-ahead entry become
            // the entry, 3, 2, 1.
            Collections.reverse(chapterList);
        }
        // Runs last, once the list has its final order, with the chapter chosen by
        // currentChapterId.
        mCatalogueAdapter.checkChapterId(currentChapterId());
    }

    @Override
    public void showBookDetails(BookDetailsBean bean) {
        // Without data the old header stays.
        if (bean.getData() != null) {
            bookItemBean = bean.getData();
            showBookHeader();
        }
    }

    @Override
    public void showChapterBroken(ChapterBrokenBean bean) {
        // Nothing is added when a header is already present or when the reply has no title.
        if (brokenHeaderAdded || bean.getData() == null || TextUtils.isEmpty(bean.getData().getContinuedNovelTitle())) {
            return;
        }
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.inflate_reader_chapter_broken, null);
        LinearLayout ll_chapter_broken = headerView.findViewById(R.id.ll_chapter_broken);
        TextView tv_chapter_broken = headerView.findViewById(R.id.tv_chapter_broken);
        // setFlags replaces every paint flag, which clears anti-aliasing, so the next line turns
        // it back on.
        tv_chapter_broken.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_chapter_broken.getPaint().setAntiAlias(true);
        tv_chapter_broken.setText(bean.getData().getContinuedNovelTitle());
        // The link comes from the same reply that supplied the title.
        ll_chapter_broken.setOnClickListener(v -> WebActivity.startActivity(getContext(), bean.getData().getContinuedNovelUrl()));
        mCatalogueAdapter.addHeaderView(headerView);
        brokenHeaderAdded = true;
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

/*
 * Builds one ViewPager page per module detail entry, showing the cover, name, HTML-stripped
 * description, score and category. Tapping the read button opens ReadActivity at the book's latest
 * chapter. Tapping elsewhere on the page opens NewBookDetailsActivity with a one-book list. Both
 * taps post the same tracking event on RxBusTransport with the book id and the one-based page
 * number. Pages are added in instantiateItem, removed in destroyItem, and matched by identity in
 * isViewFromObject.
 */
package com.welsafen.android.Rainbow_novel.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.bean.NewHomeModuleDataBean;
import com.welsafen.android.Rainbow_novel.bean.rxbus.NewHomeFragmentBuriedRx;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.util.StringUtils;
import com.welsafen.android.Rainbow_novel.view.NewBookDetailsActivity;
import com.welsafen.android.Rainbow_novel.view.ReadActivity;
import com.welsafen.android.Rainbow_novel.widget.NovelCoverView;

import java.util.ArrayList;
import java.util.List;

public class NewHomeNewArrivalsPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> mList;

    public NewHomeNewArrivalsPagerAdapter(Context context, List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing instead of failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_new_arrivals_adapter_layout, null);
        NovelCoverView img = view.findViewById(R.id.nc_img);
        TextView tv_book_name = view.findViewById(R.id.tv_book_name);
        TextView tv_book_des = view.findViewById(R.id.tv_book_des);
        TextView tv_score = view.findViewById(R.id.tv_score);
        TextView tv_author = view.findViewById(R.id.tv_author);
        TextView tv_read_now_btn = view.findViewById(R.id.tv_read_now_btn);
        NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean item = mList.get(position);
        // An entry without a novel still produces a page and adds it to the container, but with
        // the layout's default contents and no click handlers.
        if (item.getNovel() != null) {
            BookItemBean bookItemBean = item.getNovel();
            img.setNovelData(bookItemBean);
            tv_book_name.setText(bookItemBean.getName());
            tv_book_des.setText(StringUtils.stripHtml(bookItemBean.getDescription()));
            tv_score.setText(String.valueOf(bookItemBean.getScore()));
            tv_author.setText(bookItemBean.getCategory());
            tv_read_now_btn.setOnClickListener(v -> {
                // The read button goes straight into the reader at the latest chapter, skipping
                // the details screen.
                Bundle bundle = new Bundle();
                bundle.putSerializable("bookItem", bookItemBean);
                bundle.putInt("chapterId", bookItemBean.getLatestChapterId());
                bundle.putBoolean("catalogue", true);
                ReadActivity.startActivity(mContext, bundle);
                // position+1 makes the reported page number one-based, so the first page reports
                // 1. The remaining arguments are fixed constants.
                RxBusTransport.getInstance().post(new NewHomeFragmentBuriedRx("Index New Arrivals", "Index New Arrivals", 26, "首页New Arrivals", 2, (String.valueOf(bookItemBean.getId())),position+1));

            });
            view.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, NewBookDetailsActivity.class);
                // The details screen gets a list holding only this book and no "bookId" extra. The
                // completed pager, by contrast, sends every book plus an index.
                ArrayList<BookItemBean> books = new ArrayList<>();
                books.add(bookItemBean);

                intent.putExtra("books", books);
                mContext.startActivity(intent);
                RxBusTransport.getInstance().post(new NewHomeFragmentBuriedRx("Index New Arrivals", "Index New Arrivals", 26, "首页New Arrivals", 2, (String.valueOf(bookItemBean.getId())),position+1));
            });
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}

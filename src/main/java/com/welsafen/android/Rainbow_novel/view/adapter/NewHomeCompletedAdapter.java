/*
 * Pages a list of lists through a ViewPager, with each page inflating a vertical RecyclerView
 * bound to one inner list through NewHomeCompleteChildAdapter. A tap on a row flattens every page
 * into one book list and finds the tapped book's index in it. It then opens NewBookDetailsActivity
 * with that list and index and posts a tracking event on RxBusTransport. Page views are added to
 * the container in instantiateItem, removed in destroyItem, and matched by identity in
 * isViewFromObject.
 */
package com.welsafen.android.Rainbow_novel.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.bean.NewHomeModuleDataBean;
import com.welsafen.android.Rainbow_novel.bean.rxbus.NewHomeFragmentBuriedRx;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.view.NewBookDetailsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NewHomeCompletedAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * The outer list holds the pages and each inner list holds the rows on that page. The
     * constructor keeps the caller's list reference rather than a copy.
     */
    private List<List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean>> mList;
    public NewHomeCompletedAdapter(Context context,List<List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean>> list) {
        mContext = context;
        mList = list;
    }
    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_popular_list,
                null);

        // When the list is null or empty, the inflated view is returned without being added to the
        // container or given a RecyclerView adapter.
        if (mList != null && mList.size() > 0) {
            //对页数求余
            final int rotation = position % mList.size();
            RecyclerView recyclerView = view.findViewById(R.id.rv_home_popular_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            NewHomeCompleteChildAdapter newHomeCompleteChildAdapter = new NewHomeCompleteChildAdapter(mList.get(position));
            recyclerView.setAdapter(newHomeCompleteChildAdapter);
            newHomeCompleteChildAdapter.setOnItemClickListener((adapter, view12, position1) -> {
                //拿到当前点击的对象
                BookItemBean bookItemBean = Objects.requireNonNull(((NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean) newHomeCompleteChildAdapter.getItem(position1))).getNovel();
                // A row whose entry has no novel does nothing on tap. requireNonNull throws if the
                // adapter returns no item for that position.
                if (bookItemBean == null) return;
                // Flattens all pages in page order and skips entries whose type is 1 or that have
                // no novel, e.g. pages [[a,b],[c,d]] give [a,b,c,d].
                ArrayList<BookItemBean> bookItemBeans = new ArrayList<>();
                for (int i = 0; i < mList.size(); i++) {
                    for (int j = 0; j < mList.get(i).size(); j++) {
                        if ( (mList.get(i).get(j).getType()!=1) && mList.get(i).get(j).getNovel() != null) {
                            bookItemBeans.add(mList.get(i).get(j).getNovel());
                        }
                    }
                }
                /**
                 * 找到当前点击的书在书籍列表中的位置
                 */
                int id = bookItemBean.getId();
                // i1 starts at 0, so a tapped book missing from the flattened list (e.g. its entry
                // has type 1) is sent as index 0. When ids repeat, the last match wins.
                int i1 = 0;
                for (int i = 0; i < bookItemBeans.size(); i++) {
                    if (id == bookItemBeans.get(i).getId()) {
                        i1 = i;
                    }
                }
                Intent intent = new Intent(mContext, NewBookDetailsActivity.class);
                // The "bookId" extra carries the index i1 into the flattened list, not the book's
                // id. For example, tapping c in [a,b,c,d] sends 2 together with the whole list.
                intent.putExtra("bookId", i1);
                intent.putExtra("books", bookItemBeans);
                mContext.startActivity(intent);
                // The event carries the tapped book's id as a string and the page index rotation.
                // Its other arguments are fixed constants.
                RxBusTransport.getInstance().post(new NewHomeFragmentBuriedRx("Index Completed", "Index Completed", 30, "首页Completed", 2, String.valueOf(Objects.requireNonNull(((NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean) newHomeCompleteChildAdapter.getItem(position1))).getNovel().getId()),rotation));

            });
            container.addView(view);
        }
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}

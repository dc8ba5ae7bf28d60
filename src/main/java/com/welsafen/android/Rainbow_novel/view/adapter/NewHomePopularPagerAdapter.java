/*
 * Builds ViewPager pages for the home popular section, one page per inner list of detail entries,
 * with each page a vertical RecyclerView filled by NewHomePopularAdapter. A tap on a row flattens
 * every group into one book list and finds the tapped novel's index in it by id. It then opens
 * NewBookDetailsActivity with that list and index, and posts a tracking event on RxBusTransport.
 * Pages are inflated on demand and removed from the container when the pager destroys them. The
 * page view itself serves as the pager's key object.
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewHomePopularPagerAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * The outer list has one entry per page, and each inner list holds that page's rows. The
     * adapter keeps the caller's list reference, so changes the caller makes are seen on the next
     * instantiate or click.
     */
    private List<List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean>> mList;

    public NewHomePopularPagerAdapter(Context context, List<List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean>> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // Because pager positions stay below this count, the modulo in instantiateItem leaves the
        // position unchanged: with 3 groups the positions are 0 to 2.
        return mList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The layout is inflated without a parent and attached by addView below. With an empty
        // outer list, the bare layout is returned without being added to the container.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_popular_list, null);
        if (mList == null || mList.size() <= 0) return view;
        int currentPosition = position % mList.size();
        RecyclerView rvList = view.findViewById(R.id.rv_home_popular_list);
        // Fixed size tells the RecyclerView that its own size does not depend on adapter contents.
        // With nested scrolling off, the list does not take part in scrolling with its scrolling
        // parents.
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setHasFixedSize(true);
        rvList.setNestedScrollingEnabled(false);
        NewHomePopularAdapter newHomePopularAdapter = new NewHomePopularAdapter(mList.get(position));
        rvList.setAdapter(newHomePopularAdapter);
        // The handler reads the tapped row's novel. A row without a novel returns early, so
        // nothing opens and no event is posted.
        newHomePopularAdapter.setOnItemClickListener(((adapter, view1, position1) -> {
            NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean detailsListBeans = (NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean) newHomePopularAdapter.getItem(position1);
            BookItemBean bookItemBean = detailsListBeans.getNovel();
            if (bookItemBean == null) return;
            List<BookItemBean> books = new ArrayList<>();
            // Flattens all groups in page order into one list and skips entries whose type is 1
            // or that have no novel.
            // The details screen receives this list.
            for (int i = 0; i < mList.size(); i++) {
                for (int j = 0; j < mList.get(i).size(); j++) {
                    if (mList.get(i).get(j).getType() != 1 && mList.get(i).get(j).getNovel() != null) {
                        books.add(mList.get(i).get(j).getNovel());
                    }
                }
            }
            // This is the index of the tapped novel in the flattened list, found by id. With
            // duplicate ids the last match wins, and if nothing matches it stays 0. Example:
            // flattened ids [7, 9, 7] and a tap on id 7 give index 2.
            int bookId = 0;
            int beanId = ((NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean) newHomePopularAdapter.getItem(position1)).getNovel().getId();
            for (int i = 0; i < books.size(); i++) {
                if (beanId == books.get(i).getId()) {
                    bookId = i;
                }
            }
            Intent intent = new Intent(mContext, NewBookDetailsActivity.class);
            // The details screen gets the whole flattened list plus the start index. The cast
            // relies on the list being an ArrayList, which is Serializable.
            intent.putExtra("bookId", bookId);
            intent.putExtra("books", (Serializable) books);
            mContext.startActivity(intent);
            // The tracking event is posted after the activity is started. It carries the novel id
            // as text and the page index, and its other arguments are fixed for this section.
            RxBusTransport.getInstance().post(
                    new NewHomeFragmentBuriedRx("Index Popular",
                            "Index Popular",
                            22,
                            "首页Popular",
                            2,
                            String.valueOf(((NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean) newHomePopularAdapter.getItem(position1)).getNovel().getId()),
                            currentPosition));
        }));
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

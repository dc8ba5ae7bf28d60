/*
 * Supplies ViewPager pages for a looping row of book covers. It reports an effectively endless
 * count, maps each requested position back onto the list with a modulo, and inflates a fresh cover
 * view per page. Tapping a cover opens the book details screen with a copy of the whole list plus
 * the tapped index, then records a click event.
 */
package com.welsafen.android.Rainbow_novel.widget.viewpager;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.clickanalytics.EventClickAnalytics;
import com.welsafen.android.Rainbow_novel.clickanalytics.EventClickBean;
import com.welsafen.android.Rainbow_novel.clickanalytics.TargetType;
import com.welsafen.android.Rainbow_novel.view.NewBookDetailsActivity;
import com.welsafen.android.Rainbow_novel.widget.NovelCoverView;

import java.util.ArrayList;
import java.util.List;

public class MyViewPagerAdapter extends PagerAdapter {

    private List<BookItemBean> mList;
    private Context mContext;

    public MyViewPagerAdapter(Context context, List<BookItemBean> bookRecommendRowItemBeans) {
        mContext = context;
        mList = bookRecommendRowItemBeans;
    }

    @Override
    public int getCount() {
        // Effectively endless so the pager can scroll in either direction; instantiateItem folds
        // positions back into the list.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.inflate_home_top_item, null);
        if (mList!=null && mList.size()>0){
           // Example: with 3 books, pager position 7 maps to book 7 % 3 = 1.
           final int realPositon= position % mList.size();
            NovelCoverView imageView = (NovelCoverView) inflate.findViewById(R.id.iv_home_top);
            BookItemBean bookRecommendRowItemBean = mList.get(realPositon);
            if (bookRecommendRowItemBean!=null){
                imageView.setNovelData(bookRecommendRowItemBean);

                imageView.setOnClickListener(v -> {
                    // The detail screen receives every book, not just the tapped one, along with
                    // the index that picks it.
                    ArrayList<BookItemBean> books = new ArrayList<>();
                    for (int i = 0; i < mList.size(); i++) {
                        books.add(mList.get(i));
                    }
                    Intent intent=new Intent(mContext, NewBookDetailsActivity.class);
                    // The "bookId" extra carries the index within the list, not the book's own id.
                    intent.putExtra("bookId",realPositon);
                    intent.putExtra("books",books);
                    mContext.startActivity(intent);
                    // Analytics position is 1-based, so book index 0 is reported as "1".
                    EventClickAnalytics.clickAnalytics(new EventClickBean("HOME_TOP_BANNER",realPositon+1+"",TargetType.BOOK.name(),""+mList.get(realPositon).getId()));
                });
            }

            container.addView(inflate);

        }
        return inflate;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}

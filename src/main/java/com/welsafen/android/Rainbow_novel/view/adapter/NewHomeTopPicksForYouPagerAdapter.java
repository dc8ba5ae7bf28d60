/*
 * Supplies pages for a ViewPager that appears endless. getCount reports Integer.MAX_VALUE, and
 * each page shows the cover of the entry at position modulo list size. Each page takes a quarter
 * of the pager width, so four covers fit side by side. A tap reports the real list index to the
 * listener set through setOnClickListener.
 */
package com.welsafen.android.Rainbow_novel.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.NewHomeModuleDataBean;
import com.welsafen.android.Rainbow_novel.widget.NovelCoverView;

import java.util.List;

public class NewHomeTopPicksForYouPagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> mList;
    private OnClickListener mOnClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public NewHomeTopPicksForYouPagerAdapter(Context context, List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_new_home_top_picks_for_you, null);
        NovelCoverView ncImg = view.findViewById(R.id.iv_book_img);
        // The real index is computed once and captured by the click lambda: 4 entries and page 10
        // report index 2. The list must not be empty, or the modulo throws.
        int newPosition = position % mList.size();
        ncImg.setNovelData(mList.get(newPosition).getNovel());
        view.setOnClickListener(view1 -> {
            // The listener is read at click time, so one set after the page is built still
            // receives the tap.
            if (mOnClickListener != null) mOnClickListener.onClick(newPosition);
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public float getPageWidth(int position) {
        return 0.25f;
    }

    public interface OnClickListener {
        void onClick(int position);
    }
}

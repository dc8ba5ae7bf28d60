package com.welsafen.android.Rainbow_novel.view.newreader;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.widget.NovelCoverView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the books recommended at the end of a novel: cover and name. The page in front is shown
 * at full size, the others smaller and faded; tapping a cover hands its book to the listener.
 */
public class NovelReadRmdAdapter extends PagerAdapter {

    private static final float SIDE_SCALE = 0.85f;
    private static final float SIDE_ALPHA = 0.6f;

    private final Context context;
    private final List<BookItemBean> data = new ArrayList<>();
    /**
     * The pages made so far, by position, so the front page can be marked.
     */
    private final SparseArray<View> pages = new SparseArray<>();
    private int currentPosition;
    private OnBookClickListener listener;

    public NovelReadRmdAdapter(Context context) {
        this.context = context;
    }

    public List<BookItemBean> getData() {
        return data;
    }

    /**
     * Shows these books in place of those shown so far: the screen reads the book of a page by its
     * position in the latest list.
     */
    public void addAll(List<BookItemBean> books) {
        data.clear();
        if (books != null) {
            data.addAll(books);
        }
        notifyDataSetChanged();
    }

    public void setListener(OnBookClickListener listener) {
        this.listener = listener;
    }

    /**
     * Marks the page at this position as the one in front.
     */
    public void setCurrentViewStatus(int position) {
        currentPosition = position;
        for (int i = 0; i < pages.size(); i++) {
            applyStatus(pages.valueAt(i), pages.keyAt(i) == position);
        }
    }

    private void applyStatus(View page, boolean current) {
        float scale = current ? 1f : SIDE_SCALE;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(current ? 1f : SIDE_ALPHA);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.item_novel_read_rmd, container, false);
        BookItemBean book = data.get(position);
        NovelCoverView cover = page.findViewById(R.id.iv_book_img);
        TextView name = page.findViewById(R.id.tv_book_name);
        cover.setNovelData(book);
        name.setText(book.getName());
        cover.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBookClick(book);
            }
        });
        applyStatus(page, position == currentPosition);
        container.addView(page);
        pages.put(position, page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        if (pages.get(position) == object) {
            pages.remove(position);
        }
    }

    /**
     * Every page is made again after the books change.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    public interface OnBookClickListener {
        void onBookClick(BookItemBean bookItemBean);
    }
}

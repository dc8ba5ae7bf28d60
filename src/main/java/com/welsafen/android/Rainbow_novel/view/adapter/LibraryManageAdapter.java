/*
 * Binds the library books with a select mark and keeps the selection as a set of book ids. toggle,
 * selectAll and clearSelection change the set and then rebind every row, while convert reads the
 * set to mark each book. getSelectedBooks and isAllSelected walk the current list, so ids of books
 * no longer in the list are kept but not counted.
 */
package com.welsafen.android.Rainbow_novel.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.widget.NovelCoverView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The library grid of the batch edit screen: each book with a check mark. The selection is kept
 * by book id, so it survives changes of the list.
 */
public class LibraryManageAdapter extends BaseQuickAdapter<BookItemBean, BaseViewHolder> {

    /**
     * Books that share an id share one selection state.
     */
    private final Set<Integer> selectedIds = new HashSet<>();

    public LibraryManageAdapter(@Nullable List<BookItemBean> data) {
        super(R.layout.item_library_manage, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookItemBean item) {
        // Unlike the neighbouring adapters, this one does not check item for null before binding.
        NovelCoverView ivBookImg = helper.getView(R.id.iv_book_img);
        ivBookImg.setNovelData(item);
        helper.setText(R.id.tv_book_name, item.getName() == null ? "" : item.getName());
        helper.getView(R.id.iv_select).setSelected(selectedIds.contains(item.getId()));
    }

    public void toggle(int position) {
        BookItemBean item = getItem(position);
        if (item == null) {
            return;
        }
        // remove returns false when the id was absent, and then the id is added, so one call flips
        // the state: a selected id 7 is dropped, an unselected one is added.
        if (!selectedIds.remove(item.getId())) {
            selectedIds.add(item.getId());
        }
        // The whole list is rebound because a change to one id may affect several rows that share
        // it.
        notifyDataSetChanged();
    }

    public void selectAll() {
        for (BookItemBean item : mData) {
            selectedIds.add(item.getId());
        }
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selectedIds.clear();
        notifyDataSetChanged();
    }

    public boolean isAllSelected() {
        // An empty list is never "all selected". Because the count comes from getSelectedBooks,
        // stale ids cannot make it reach mData.size().
        return !mData.isEmpty() && getSelectedBooks().size() == mData.size();
    }

    /**
     * The selected books in list order.
     */
    public List<BookItemBean> getSelectedBooks() {
        List<BookItemBean> books = new ArrayList<>();
        for (BookItemBean item : mData) {
            if (selectedIds.contains(item.getId())) {
                books.add(item);
            }
        }
        return books;
    }
}

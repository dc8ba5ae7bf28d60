/*
 * Finds the fragment's book-list RecyclerView by id in the root view and assigns it. unbind clears
 * the field and throws IllegalStateException if it is called a second time.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsafen.android.Rainbow_novel.R;

public class BookListFragment_ViewBinding implements Unbinder {
    private BookListFragment target;

    @UiThread
    public BookListFragment_ViewBinding(BookListFragment target, View source) {
        this.target = target;

        // Throws IllegalStateException if the id is missing or the view is not a RecyclerView.
        target.rv_book_list = Utils.findRequiredViewAsType(source, R.id.rv_book_list, "field 'rv_book_list'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_book_list = null;
    }
}

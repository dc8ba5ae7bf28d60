/*
 * A fragment-scoped contract for a book's chapter list. It receives the book details, the chapter
 * catalogue as a ChapterBean, and a ChapterBrokenBean through separate callbacks.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.BookDetailsBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterBrokenBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface ICatalogueView extends BaseGeneralView<FragmentEvent> {

    void showBookDetails(BookDetailsBean bean);

    void showBookCatalogue(ChapterBean bean);

    void showChapterBroken(ChapterBrokenBean bean);
}

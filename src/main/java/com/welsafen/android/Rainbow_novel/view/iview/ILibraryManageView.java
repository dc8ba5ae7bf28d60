/*
 * A fragment-scoped contract for managing the bookshelf. It receives the collection list, download
 * checks, batch-download results, removal results, and the chapters already downloaded. Its
 * download callbacks mirror ICollectionView's, but they carry a list of positions in place of a
 * type string, so they can act on several selected entries at once.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.BookListBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterBean;
import com.welsafen.android.Rainbow_novel.bean.CheckDownloadBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;

public interface ILibraryManageView extends BaseGeneralView<FragmentEvent> {
    void showCollectionList(BookListBean bean);

    /**
     * positionList carries the selected list positions, so the implementer can apply the check
     * result to each of those rows.
     */
    void showCheckDownloadBean(CheckDownloadBean bean, List<Integer> positionList);


    /**
     * The same positionList comes back with the batch-download result, so success can be applied
     * to exactly the rows that were requested.
     */
    void showBatchDownloadSuc(BaseBean baseBean, List<Integer> positionList);

    void delCollectionSuc(BaseBean bean);

    void showAllDownloadChapters(List<ChapterBean> bean);
}

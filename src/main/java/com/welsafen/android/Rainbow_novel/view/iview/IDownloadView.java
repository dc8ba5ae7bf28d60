/*
 * A fragment-scoped contract for choosing chapters to download. It receives the book catalogue,
 * the download-check result, the unlock-chapters data, and a BaseBean when the download request
 * completes, each through its own callback.
 */
package com.welsafen.android.Rainbow_novel.view.iview;

import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterBean;
import com.welsafen.android.Rainbow_novel.bean.CheckDownloadBean;
import com.welsafen.android.Rainbow_novel.bean.UnlockChaptersBean;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IDownloadView extends BaseGeneralView<FragmentEvent> {
    void showBookCatalogue(ChapterBean bean);

    void showCheckDownload(CheckDownloadBean bean);

    void showUnlockChapters(UnlockChaptersBean bean);

    void showToDownload(BaseBean bean);
}

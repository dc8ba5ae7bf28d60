/*
 * Lets the user pick books from the library grid and either remove them from the library or queue
 * them for offline reading. Books come from the arguments or from presenter.getCollection, and
 * both paths pass through setBooks, which fills mList, the list the adapter shows. Every selection
 * change ends in onSelectionChanged, which keeps the title, the right action and the two bottom
 * buttons in step with the adapter's selection. Removing runs through a confirm dialog,
 * delCollection and delCollectionSuc. Downloading runs through batchDownloadCheck,
 * showCheckDownloadBean, batchDownload (possibly after a dialog), showBatchDownloadSuc and
 * getAllDownloadChapters, and ends in showAllDownloadChapters, which saves one task per book and
 * starts BookDownloadService.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvenor.tool.ToastUtil;
import com.selvenor.tool.UIUtil;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.bean.BookListBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterItemDataBean;
import com.welsafen.android.Rainbow_novel.bean.CheckDownloadBean;
import com.welsafen.android.Rainbow_novel.bean.rxbus.BookLibraryRx;
import com.welsafen.android.Rainbow_novel.presenter.LibraryManagePresenter;
import com.welsafen.android.Rainbow_novel.reader.bean.BookChapterBean;
import com.welsafen.android.Rainbow_novel.reader.bean.DownloadTaskBean;
import com.welsafen.android.Rainbow_novel.reader.helper.BookDownloadHelper;
import com.welsafen.android.Rainbow_novel.service.BookDownloadService;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.StringUtils;
import com.welsafen.android.Rainbow_novel.util.TitleBuilder;
import com.welsafen.android.Rainbow_novel.view.FgtActivity;
import com.welsafen.android.Rainbow_novel.view.adapter.LibraryManageAdapter;
import com.welsafen.android.Rainbow_novel.view.iview.ILibraryManageView;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.BaseNiceDialog;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.NiceDialog;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.ViewConvertListener;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Batch edit of the library: select books, then remove them from the library or download them.
 * Opened from the library with the arguments "books" (its BookListBean, banners included) and
 * "selectPosition" (the book long-pressed there, preselected); without books the collection is
 * loaded here.
 */
public class LibraryManageFragment extends MySupportFragment<ILibraryManageView, LibraryManagePresenter> implements ILibraryManageView {

    private RecyclerView rv_library_manage;
    private TextView tv_manage_download;
    private TextView tv_manage_remove;
    /**
     * Kept after build() so onSelectionChanged can rewrite the title and the right text later.
     */
    private TitleBuilder titleBuilder;

    /**
     * The same list object goes to the adapter's constructor and to setNewData. delCollectionSuc
     * removes books from it directly.
     */
    private final List<BookItemBean> mList = new ArrayList<>();
    private LibraryManageAdapter mAdapter;
    /**
     * Set in initData, not initView. Every request here reads the "cache:token" value from it.
     */
    private SPUtils spUtils;

    @Override
    protected int getLayout() {
        return R.layout.fragment_library_manage;
    }

    @Override
    protected LibraryManagePresenter createPresenter() {
        return new LibraryManagePresenter();
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        titleBuilder = new TitleBuilder(view)
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("Edit Library")
                .setRightText("Select All")
                .setRightTextColor(Color.parseColor("#000000"))
                .setTitleLineVisible(true)
                .setRightOnClickListener(v -> {
                    // Clears the selection only when every book is selected; a partial selection
                    // turns into a full one. For example, 2 of 5 selected becomes 5 of 5.
                    if (mAdapter.isAllSelected()) {
                        mAdapter.clearSelection();
                    } else {
                        mAdapter.selectAll();
                    }
                    // The adapter calls change only the selection, so the title and the buttons
                    // are refreshed here.
                    onSelectionChanged();
                });
        titleBuilder.build();
        rv_library_manage = view.findViewById(R.id.rv_library_manage);
        tv_manage_download = view.findViewById(R.id.tv_manage_download);
        tv_manage_remove = view.findViewById(R.id.tv_manage_remove);

        mAdapter = new LibraryManageAdapter(mList);
        // Three books per row.
        rv_library_manage.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rv_library_manage.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, v, position) -> {
            mAdapter.toggle(position);
            onSelectionChanged();
        });

        tv_manage_remove.setOnClickListener(v -> confirmRemove());
        tv_manage_download.setOnClickListener(v -> {
            // Holds only the selected novels. An empty result means no novel is among the
            // selection, so no request is sent.
            List<Integer> ids = downloadableIds();
            if (ids.isEmpty()) {
                ToastUtil.showCustomToast(MyApplication.getContext(), "Comics can't be downloaded.");
                return;
            }
            // The check's result comes back through showCheckDownloadBean, which decides whether
            // to download at once, ask first or refuse.
            presenter.batchDownloadCheck(ids);
        });
    }

    @Override
    protected void initData() {
        spUtils = SPUtils.getInstance(getContext(), "login_info");
        BookListBean books = null;
        // -1 means no book is preselected; it is also the default when the argument is absent.
        int selectPosition = -1;
        if (getArguments() != null) {
            books = (BookListBean) getArguments().getSerializable("books");
            selectPosition = getArguments().getInt("selectPosition", -1);
        }
        if (books != null && books.getData() != null) {
            // The book is taken from the raw list before filtering, because selectPosition counts
            // the banners too. With banners at 0 and 1, selectPosition 3 is the book that setBooks
            // places at mList index 1. An out-of-range position gives no selection.
            BookItemBean selected = selectPosition >= 0 && selectPosition < books.getData().size() ? books.getData().get(selectPosition) : null;
            setBooks(books.getData());
            // A banner is never in mList, so it is never toggled. For any other book, indexOf
            // finds its position after filtering.
            if (selected != null && selected.getId() != -1) {
                mAdapter.toggle(mList.indexOf(selected));
            }
            // Runs even with nothing selected, so the title and the dimmed, disabled buttons start
            // in the right state.
            onSelectionChanged();
        } else {
            // Queried like the library itself: all books, the recently read first.
            presenter.getCollection(spUtils.getString("cache:token"), 0, 1);
        }
    }

    /**
     * The books of the library without the banners that lead its list (id -1).
     */
    private void setBooks(List<BookItemBean> books) {
        // Cleared first, so a reload replaces the books instead of appending to them.
        mList.clear();
        for (BookItemBean item : books) {
            if (item.getId() != -1) {
                mList.add(item);
            }
        }
        mAdapter.setNewData(mList);
    }

    private void onSelectionChanged() {
        // The selection count drives every state below: the title, the right action and whether
        // the buttons are enabled.
        int count = mAdapter.getSelectedBooks().size();
        // For example, 3 selected out of 10 gives the title "3 Selected" and the right text
        // "Select All". Selecting all 10 turns the right text to "Cancel".
        titleBuilder.setTitleText(count > 0 ? count + " Selected" : "Edit Library");
        titleBuilder.setRightText(mAdapter.isAllSelected() ? "Cancel" : "Select All");
        // With nothing selected, both buttons are disabled and drawn at 40% opacity.
        tv_manage_download.setEnabled(count > 0);
        tv_manage_remove.setEnabled(count > 0);
        tv_manage_download.setAlpha(count > 0 ? 1f : 0.4f);
        tv_manage_remove.setAlpha(count > 0 ? 1f : 0.4f);
    }

    /**
     * Only novels are downloaded; comics (type 2) are read online.
     */
    private List<Integer> downloadableIds() {
        List<Integer> ids = new ArrayList<>();
        for (BookItemBean item : mAdapter.getSelectedBooks()) {
            if (item.getType() != 2) {
                ids.add(item.getId());
            }
        }
        return ids;
    }

    private void confirmRemove() {
        // Unlike a download, a removal takes every selected book, comics included.
        List<Integer> ids = new ArrayList<>();
        for (BookItemBean item : mAdapter.getSelectedBooks()) {
            ids.add(item.getId());
        }
        if (ids.isEmpty()) {
            return;
        }
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_confirm)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView tv_dialog_title = holder.getView(R.id.tv_dialog_title);
                        ImageView iv_dialog_line = holder.getView(R.id.iv_dialog_line);
                        TextView tv_intro = holder.getView(R.id.tv_intro);
                        TextView tv_confirm = holder.getView(R.id.tv_confirm);
                        TextView tv_cancel = holder.getView(R.id.tv_cancel);
                        tv_dialog_title.setVisibility(View.GONE);
                        iv_dialog_line.setVisibility(View.GONE);
                        // The message names the count when more than one book is removed. For
                        // example, 4 books give "these 4 stories".
                        tv_intro.setText(ids.size() > 1 ? "Are you sure to remove these " + ids.size() + " stories from your Library?"
                                : "Are you sure to remove this story from your Library?");
                        tv_confirm.setText("Remove");
                        tv_confirm.setOnClickListener(view -> {
                            // LibraryManagePresenter sends its first argument as the ids.
                            presenter.delCollection(StringUtils.listToString(ids), spUtils.getString("cache:token"));
                            // The dialog closes as soon as the request is sent. The result arrives
                            // later in delCollectionSuc.
                            dialog.dismiss();
                        });
                        tv_cancel.setOnClickListener(view -> dialog.dismiss());
                    }
                }).setWidth(UIUtil.getScreenWidth(getContext()))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.CENTER)
                .show(getFragmentManager());
    }

    @Override
    public void showCollectionList(BookListBean bean) {
        // A reply without data keeps the current books, but the title and buttons are still
        // refreshed.
        if (bean.getData() != null) {
            setBooks(bean.getData());
        }
        onSelectionChanged();
    }

    @Override
    public void delCollectionSuc(BaseBean bean) {
        ToastUtil.showCustomToast(MyApplication.getContext(), "You have removed the stories from your Library.");
        // The library reloads on this event.
        RxBusTransport.getInstance().post(new BookLibraryRx(2));
        // The selection is read before clearSelection, which would otherwise leave nothing to
        // remove. The books are dropped from mList locally instead of being reloaded.
        List<BookItemBean> removed = mAdapter.getSelectedBooks();
        mList.removeAll(removed);
        mAdapter.clearSelection();
        onSelectionChanged();
    }

    /**
     * Like the library's single download: blocked books only explain themselves, an unlimited or
     * large allowance downloads at once, a small one asks first.
     */
    @Override
    public void showCheckDownloadBean(CheckDownloadBean bean, List<Integer> positionList) {
        // A missing reply or missing data ends the download silently.
        if (bean == null || bean.getData() == null) {
            return;
        }
        CheckDownloadBean.DataBean data = bean.getData();
        // One blocked book stops the whole batch. Only canNotDownloadType 1 shows the server's
        // message; other types show nothing.
        if (data.getNotAllowedNovelIds() != null && data.getNotAllowedNovelIds().size() > 0) {
            if (data.getCanNotDownloadType() == 1) {
                ToastUtil.showCustomToast(MyApplication.getContext(), data.getCanNotDownloadMsg());
            }
        } else if (data.getDownloadNum() == -1 || data.getDownloadNum() > 10) {
            presenter.batchDownload(positionList);
        } else if (data.getNovelDownloadNum() > 0) {
            // isUse compares the allowance with the novels asked for. downloadNum 5 against
            // novelDownloadNum 3 offers "Download Now", while 2 against 3 falls to the check-in
            // messages.
            showDownloadDialog(data.getDownloadNum() >= data.getNovelDownloadNum(), data.isChecked(), data.getDownloadNum(), positionList);
        } else {
            // A novelDownloadNum of 0 or less downloads without asking.
            presenter.batchDownload(positionList);
        }
    }

    /**
     * isUse: the allowance covers the books. Otherwise isSign tells whether the user has checked
     * in today (wait for tomorrow) or not (check in now).
     */
    private void showDownloadDialog(boolean isUse, boolean isSign, int downloadNum, List<Integer> ids) {
        NiceDialog.init().setLayoutId(R.layout.inflate_dialog_confirm)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView tv_dialog_title = holder.getView(R.id.tv_dialog_title);
                        TextView tv_intro = holder.getView(R.id.tv_intro);
                        TextView tv_confirm = holder.getView(R.id.tv_confirm);
                        TextView tv_cancel = holder.getView(R.id.tv_cancel);
                        // Only this branch starts the download, and only once the user confirms.
                        if (isUse) {
                            tv_dialog_title.setText("Download Tips");
                            tv_intro.setText("Only " + downloadNum + " books are available to download. Check-in for continuous 5 days, get the unlimited Offline Reading privilege!");
                            tv_confirm.setText("Download Now");
                            tv_confirm.setOnClickListener(view -> {
                                presenter.batchDownload(ids);
                                dialog.dismissAllowingStateLoss();
                            });
                        } else if (isSign) {
                            tv_dialog_title.setText("Oops!");
                            tv_intro.setText("You have no chance left to download new books today, please check-in tomorrow to earn more.");
                            tv_confirm.setText("OK");
                            tv_confirm.setOnClickListener(view -> dialog.dismissAllowingStateLoss());
                        } else {
                            tv_dialog_title.setText("Oops!");
                            tv_intro.setText("Sorry, you don't have enough privilege to download books, check-in now to unlock!");
                            tv_confirm.setText("Checking-in Now");
                            tv_confirm.setOnClickListener(view -> {
                                // Opens screen 39 for checking in. No download is started from
                                // this path.
                                FgtActivity.startActivity(getContext(), 39);
                                dialog.dismissAllowingStateLoss();
                            });
                        }
                        tv_cancel.setText("Cancel");
                        tv_cancel.setOnClickListener(view -> dialog.dismiss());
                    }
                }).setWidth(UIUtil.getScreenWidth(getContext()))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.CENTER)
                .show(getFragmentManager());
    }

    @Override
    public void showBatchDownloadSuc(BaseBean baseBean, List<Integer> positionList) {
        // Second step of a download: once the batch is accepted, the chapter lists are fetched for
        // the same positionList.
        presenter.getAllDownloadChapters(positionList, spUtils.getString("cache:token"));
    }

    /**
     * One download task per book with its readable chapters (free or unlocked), then the service.
     */
    @Override
    public void showAllDownloadChapters(List<ChapterBean> chapterBeans) {
        // An empty reply starts no task and leaves the selection as it is.
        if (chapterBeans == null || chapterBeans.isEmpty()) {
            return;
        }
        for (ChapterBean chapterBean : chapterBeans) {
            if (chapterBean == null || chapterBean.getData() == null || chapterBean.getData().getList() == null) {
                continue;
            }
            List<BookChapterBean> chapters = new ArrayList<>();
            // Ends as the novel id of the last chapter in the list. It stays 0 when the list is
            // empty, which the check below skips.
            int novelId = 0;
            for (ChapterItemDataBean item : chapterBean.getData().getList()) {
                novelId = item.getNovelId();
                // A chapter is queued if it is not a paid one (isPayment other than 1) or if it
                // has been unlocked.
                if (item.getIsPayment() != 1 || item.isUnlockStatus()) {
                    BookChapterBean chapter = new BookChapterBean();
                    chapter.setId(item.getId() + "");
                    chapter.setBookId(item.getNovelId() + "");
                    chapters.add(chapter);
                }
            }
            // Books with no readable chapter get no task.
            if (novelId == 0 || chapters.isEmpty()) {
                continue;
            }
            DownloadTaskBean task = new DownloadTaskBean();
            // The task name and the book id both derive from the novel id; novel 42 gives
            // "download42" and "42".
            task.setTaskName("download" + novelId);
            task.setBookId(novelId + "");
            task.setBookChapters(chapters);
            BookDownloadHelper.getsInstance().saveBookDownload(task);
        }
        // The service is started once, after every task has been saved, even if every book was
        // skipped.
        getActivity().startService(new Intent(getActivity(), BookDownloadService.class));
        ToastUtil.showCustomToast(MyApplication.getContext(), "Downloading. You can read the stories offline when it is done.");
        // The selection is cleared only after the tasks are queued, which also disables the
        // buttons again.
        mAdapter.clearSelection();
        onSelectionChanged();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(MyApplication.getContext(), msg);
    }

    @Override
    public void getDataErr(String msg, Object data) {
    }

    @Override
    public void showNetDialog() {
        showNetWorkDialog();
    }

    @Override
    public void hideNetDialog() {
        hideNetWorkDialog();
    }
}

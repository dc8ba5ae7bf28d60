package com.welsafen.android.Rainbow_novel.view.frgment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.selvenor.tool.UIUtil;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.orhanobut.logger.Logger;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.AlertDataItem;
import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterItemDataBean;
import com.welsafen.android.Rainbow_novel.bean.CheckDownloadBean;
import com.welsafen.android.Rainbow_novel.bean.DialogDataBean;
import com.welsafen.android.Rainbow_novel.bean.DownloadGroupItem;
import com.welsafen.android.Rainbow_novel.bean.DownloadOptionItem;
import com.welsafen.android.Rainbow_novel.bean.OrderByType;
import com.welsafen.android.Rainbow_novel.bean.UnlockChaptersBean;
import com.welsafen.android.Rainbow_novel.bean.rxbus.BookLibraryRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.DisCountRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.NewHomeFragmentBuriedRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.RefreshScoreRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.UnLockDownLoadChapterSuc;
import com.welsafen.android.Rainbow_novel.presenter.DownloadPresenter;
import com.welsafen.android.Rainbow_novel.reader.bean.BookChapterBean;
import com.welsafen.android.Rainbow_novel.reader.bean.DownloadTaskBean;
import com.welsafen.android.Rainbow_novel.reader.download.DownProgressEvent;
import com.welsafen.android.Rainbow_novel.reader.download.RxBus;
import com.welsafen.android.Rainbow_novel.reader.helper.BookDownloadHelper;
import com.welsafen.android.Rainbow_novel.service.BookDownloadService;
import com.welsafen.android.Rainbow_novel.util.MainHandler;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.TitleBuilder;
import com.welsafen.android.Rainbow_novel.view.DialogTaskActivity;
import com.welsafen.android.Rainbow_novel.view.FgtActivity;
import com.welsafen.android.Rainbow_novel.view.adapter.ExpandableItemAdapter;
import com.welsafen.android.Rainbow_novel.view.iview.IDownloadView;
import com.welsafen.android.Rainbow_novel.view.object.ImpDBHelper;
import com.welsafen.android.Rainbow_novel.widget.PictureProgressBar;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.BaseNiceDialog;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.NiceDialog;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.ViewConvertListener;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.ViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class DownLoadFragment extends MySupportFragment implements IDownloadView {
    /**
     * Book id read from the arguments; it is passed to every presenter call and forms the cache
     * key 'novel_catalogue.obj' plus this id.
     */
    private int novelId;
    /**
     * Book read from the arguments; only its VIP status is used, to choose the top-up route in
     * onClick.
     */
    private BookItemBean bookItemBean;
    @BindView(R.id.rv_download_list)
    RecyclerView rv_download_list;
    @BindView(R.id.ll_down)
    LinearLayout ll_down;
    @BindView(R.id.tv_download_all_chapter)
    TextView tv_download_all_chapter;
    @BindView(R.id.tv_download_all_sp)
    TextView tv_download_all_sp;
    @BindView(R.id.tv_user_sp)
    TextView tv_user_sp;
    @BindView(R.id.tv_download_no_balance)
    TextView tv_download_no_balance;
    @BindView(R.id.tv_download_btn)
    TextView tv_download_btn;

    /**
     * Item list handed to the adapter; showBookCatalogue appends one DownloadGroupItem to it per
     * twenty chapters.
     */
    private ArrayList<MultiItemEntity> res = new ArrayList<>();

    private ExpandableItemAdapter mAdapter;
    /**
     * Copy of the latest catalogue list, replaced on each showBookCatalogue call.
     */
    private List<ChapterItemDataBean> chapterItemDataBeans = new ArrayList<>();
    private List<BookChapterBean> downloadChapter = new ArrayList<>();
    /**
     * Counters rebuilt from scratch by the adapter callback: all chapters, selected ones (status
     * 1), the cost of selected paid locked ones, and downloaded ones (status 2, below). The Select
     * All button reads them to decide between selecting and clearing.
     */
    private int allChapterNum;
    private int selectChapterNum;
    private int selectChapterPay;
    /**
     * RxBus subscription for download progress, disposed in onDestroy.
     */
    private Disposable downloadSubscribe;
    private int downloadChapterNum;
    /**
     * Views of the progress dialog, set when it is shown; downloadOp updates progress only while
     * both are non-null.
     */
    private PictureProgressBar pb_download;
    private TextView tv_download_pg;
    private int progress;
    private BaseNiceDialog downloadDialog;
    /**
     * Reward score and text from the last unlock reply; a positive score opens a reward dialog
     * after a finished download.
     */
    private int activityScore;
    private String activityBoxContent;
    private TitleBuilder titleBuilder;
    /**
     * Last catalogue received; written to the cache when a download finishes.
     */
    private ChapterBean mChapterBean;
    private boolean downloadSuc;//是否缓存成功，成功则缓存章节目录

    @Override
    protected MvpPresenter createPresenter() {
        // Builds the presenter through pI; the rest of the class casts presenter back to
        // DownloadPresenter.
        return pI();
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        titleBuilder = new TitleBuilder(view)
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("Download")
                .setRightText("Select All")
                .setRightTextColor(Color.parseColor("#000000"))
                .setTitleLineVisible(true)
                .setRightOnClickListener(v -> {
                    // Acts as a toggle. When every chapter not yet downloaded is already selected,
                    // and at least one is, it clears all selections; otherwise it selects them
                    // all. Chapters with status 2 are left alone either way. Example: 30 chapters,
                    // 10 downloaded and 20 selected give 30 == 10 + 20, so the press clears the
                    // 20.
                    if (allChapterNum == downloadChapterNum + selectChapterNum && selectChapterNum > 0) {
                        for (MultiItemEntity multiItemEntity : mAdapter.getData()) {
                            if (multiItemEntity.getItemType() == 0) {
                                DownloadGroupItem item = (DownloadGroupItem) multiItemEntity;
                                for (DownloadOptionItem option : item.getSubItems()) {
                                    if (option.getStatus() != 2) {
                                        option.setStatus(0);
                                    }
                                }
                            }
                        }
                    } else {
                        for (MultiItemEntity multiItemEntity : mAdapter.getData()) {
                            if (multiItemEntity.getItemType() == 0) {
                                DownloadGroupItem item = (DownloadGroupItem) multiItemEntity;
                                for (DownloadOptionItem option : item.getSubItems()) {
                                    if (option.getStatus() != 2) {
                                        option.setStatus(1);
                                    }
                                }
                            }
                        }
                    }
                    // The counters above are recomputed only in the adapter callback, not in this
                    // listener.
                    mAdapter.customNotifyDataSetChanged();
                });
        titleBuilder.build();
        // Callback given to the adapter. It recounts every option, shows or hides the bottom bar,
        // and switches the title button between Select All and Cancel using the same test the
        // button uses.
        mAdapter = new ExpandableItemAdapter(res, () -> {
            allChapterNum = 0;
            selectChapterNum = 0;
            selectChapterPay = 0;
            downloadChapterNum = 0;
            for (MultiItemEntity multiItemEntity : mAdapter.getData()) {
                if (multiItemEntity.getItemType() == 0) {
                    DownloadGroupItem item = (DownloadGroupItem) multiItemEntity;
                    for (DownloadOptionItem option : item.getSubItems()) {
                        if (option.getStatus() == 1) {
                            selectChapterNum++;
                            // Only paid chapters that are still locked cost score. Example:
                            // selecting a free chapter, an unlocked paid one and a locked one
                            // costing 5 gives 3 chapters and 5 SP.
                            if (!option.isUnlockStatus() && option.getIsPayment() == 1) {
                                selectChapterPay += option.getPaymentAmount();
                            }
                        }
                        if (option.getStatus() == 2) {
                            downloadChapterNum++;
                        }
                        allChapterNum++;
                    }
                }
            }
            Logger.i("selectChapterNum" + selectChapterNum);
            if (selectChapterNum > 0) {
                ll_down.setVisibility(View.VISIBLE);
                tv_download_all_chapter.setText(selectChapterNum + " chapters");
                tv_download_all_sp.setText("" + selectChapterPay);
                // Compares the cost with the score cached under 'cache:user_score'. When the cost
                // is higher, the button becomes Top Up with tag 1; otherwise it becomes Download
                // with tag 0. onClick reads this tag to pick its path.
                if (selectChapterPay > SPUtils.getInstance(getContext(), "login_info").getInt("cache:user_score")) {
                    tv_download_no_balance.setVisibility(View.VISIBLE);
                    tv_download_all_sp.setTextColor(getActivity().getResources().getColor(R.color.rede));
                    tv_download_btn.setText("Top Up");
                    tv_download_btn.setTag(1);
                    tv_download_btn.setBackgroundResource(R.drawable.bg_red_radius20);
                } else {
                    tv_download_all_sp.setTextColor(getActivity().getResources().getColor(R.color.black));
                    tv_download_no_balance.setVisibility(View.GONE);
                    tv_download_btn.setText("Download");
                    tv_download_btn.setTag(0);
                    tv_download_btn.setBackgroundResource(R.drawable.bg_pink_radius20);
                }
            } else {
                // With nothing selected the bar is hidden, so its button cannot be pressed.
                ll_down.setVisibility(View.GONE);
            }

            if (allChapterNum == downloadChapterNum + selectChapterNum && selectChapterNum > 0) {
                titleBuilder.setRightText("Cancel");
            } else {
                titleBuilder.setRightText("Select All");
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rv_download_list.setLayoutManager(manager);
        rv_download_list.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Without arguments, novelId stays 0 and no catalogue is requested. Otherwise the whole
        // catalogue is fetched at once in ascending order, with Integer.MAX_VALUE as the size
        // argument and the cached login token.
        if (getArguments() != null) {
            novelId = getArguments().getInt("novelId");
            bookItemBean = (BookItemBean) getArguments().getSerializable("bookItemBean");
            ((DownloadPresenter) presenter).getBookCatalogue(1, Integer.MAX_VALUE, OrderByType.ASC, novelId, SPUtils.getInstance(getContext(), "login_info").getString("cache:token"));
        }
        // The score label is set only here, from the cached value.
        tv_user_sp.setText(SPUtils.getInstance(getContext(), "login_info").getInt("cache:user_score") + " SP");

        //初始化下载事件监听
        downloadSubscribe = RxBus.getInstance()
                .toObservable(DownProgressEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(downProgressEvent -> {
                    // Events are moved to the main thread before downloadOp touches the adapter
                    // items and views.
                    downloadOp(downProgressEvent.getStatus(), downProgressEvent.getChapterId(), downProgressEvent.getProgress(), downProgressEvent.getChapterSize());
                });
    }

    protected DownloadPresenter pI() {
        return new DownloadPresenter();
    }

    @Override
    public void showToast(String s) {
        ToastUtil.show(getContext(), s);
    }

    @Override
    public void showNetDialog() {
        showNetWorkDialog();
    }

    @Override
    public void hideNetDialog() {
        hideNetWorkDialog();
    }

    @Override
    public void getDataErr(String msg, Object code) {
        if ((int) code == 631) {
            toDownload();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_download;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops progress events from reaching this fragment after it is destroyed.
        if (downloadSubscribe != null) {
            downloadSubscribe.dispose();
        }
    }

    @OnClick({R.id.tv_download_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_download_btn:
                // Tag 1 means top-up and is set by the adapter callback; a missing tag counts as
                // download.
                int status = tv_download_btn.getTag() == null ? 0 : (int) tv_download_btn.getTag();
                if (status == 1) {
                    //充值
                    if (bookItemBean.getVipStatus() == 1) {
                        // VIP books open FgtActivity screen 52 with tab 1 selected; other books
                        // post a DisCountRx carrying the cached 'recharge' value. Each route also
                        // posts a NewHomeFragmentBuriedRx event naming the Bottom Top Up button.
                        Bundle bundle = new Bundle();
                        bundle.putInt("tabSelect", 1);
                        FgtActivity.startActivity(getContext(), 52, bundle);
                        RxBusTransport.getInstance().post(new NewHomeFragmentBuriedRx("Download",
                                "Download", 48, "Bottom Top Up", 2,
                                "VIP\u8ba2\u9605\u70b9\u51fb-VIP\u5c0f\u8bf4", 1));
                    } else {
                        int recharge = SPUtils.getInstance(getContext(), "login_info").getInt("recharge", 0);
                        RxBusTransport.getInstance().post(new DisCountRx(recharge));
                        RxBusTransport.getInstance().post(new NewHomeFragmentBuriedRx("Download",
                                "Download", 47, "Bottom Top Up", 2,
                                "\u7075\u7fbd\u5145\u503c\u70b9\u51fb-\u975eVIP\u5c0f\u8bf4", 1));
                    }
                } else {
                    boolean cache = SPUtils.getInstance(getContext(), "login_info").getBoolean("cache:user_unlimited_download_novel");
                    if (cache) {
                        ((DownloadPresenter) presenter).toDownload(novelId);
                    } else {
                        ((DownloadPresenter) presenter).checkDownload(novelId);
                    }
                }
                break;
        }
    }

    /**
     * 开始下载任务
     *
     * @param list
     */
    private void startDownload(List<BookChapterBean> list) {
        // Wraps the chapter list in one DownloadTaskBean with the book id as a string. It clears
        // earlier tasks from BookDownloadHelper, saves this one, and only then starts
        // BookDownloadService.
        DownloadTaskBean downloadTaskBean = new DownloadTaskBean();
        downloadTaskBean.setTaskName("download");
        downloadTaskBean.setBookId(novelId + "");
        downloadTaskBean.setBookChapters(list);
        BookDownloadHelper.getsInstance().removeAllDownloadTask();
        BookDownloadHelper.getsInstance().saveBookDownload(downloadTaskBean);

        Intent intent = new Intent(getActivity(), BookDownloadService.class);
        getActivity().startService(intent);
        Logger.i("准备启动下载服务");
        // The progress dialog opens right after the service is asked to start.
        showDownloadDialog();
    }

    /**
     * 进度条对话框
     */
    private void showDownloadDialog() {
        // Full-width bottom dialog. convertView stores the bar and label in fields so downloadOp
        // can update them, and seeds both from the progress field. Touching outside cancels it.
        downloadDialog = NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_downlaod_progress)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        pb_download = holder.getView(R.id.pb_download);
                        tv_download_pg = holder.getView(R.id.tv_download_pg);
                        pb_download.setProgress(progress);
                        tv_download_pg.setText("Downloading " + progress + "%");
                    }
                })
                .setWidth(UIUtil.getScreenWidth(getContext()))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.BOTTOM)
                .setOutCancel(true)
                .show(getFragmentManager());
    }

    @Override
    public void showBookCatalogue(ChapterBean chapterBean) {
        // Replies missing the data or its list are ignored.
        if (chapterBean != null && chapterBean.getData() != null && chapterBean.getData().getList() != null) {
            mChapterBean = chapterBean;
            // downloadSuc is set in the status 3 block, which also requests this catalogue again,
            // so that second reply is the one cached here.
            if (downloadSuc) {//下载成功才缓存章节目录
                ImpDBHelper dbHelper = new ImpDBHelper();
                dbHelper.insertOrUpdateCacheData("novel_catalogue.obj" + novelId, chapterBean);
            }
            chapterItemDataBeans.clear();
            chapterItemDataBeans.addAll(chapterBean.getData().getList());
            // Later replies, such as the refetch after a finished download, refresh only
            // chapterItemDataBeans and mChapterBean; the option statuses set by downloadOp are
            // kept.
            if (mAdapter.getData().size() <= 0) {//只初始化一次
                DownloadGroupItem item = null;
                for (int i = 0; i < chapterBean.getData().getList().size(); i++) {
                    // A new group starts at every twentieth index. Example: 45 chapters give
                    // groups for indexes 0 to 19, 20 to 39 and 40 to 44. Each group's start number
                    // comes from its first chapter, and its end number is overwritten by each
                    // later chapter, so it ends at the last one.
                    if (i % 20 == 0) {
                        item = new DownloadGroupItem();
                        res.add(item);
                    }
                    ChapterItemDataBean chapterItemData = chapterBean.getData().getList().get(i);
                    DownloadOptionItem option = new DownloadOptionItem();
                    option.setId(chapterItemData.getId());
                    option.setNovelId(chapterItemData.getNovelId());
                    option.setChapterNumber(chapterItemData.getChapterNumber());
                    option.setTitle(chapterItemData.getTitle());
                    option.setDiscount(chapterItemData.getDiscount());
                    option.setIsDiscount(chapterItemData.getIsDiscount());
                    option.setIsPayment(chapterItemData.getIsPayment());
                    option.setOriginalPaymentAmount(chapterItemData.getOriginalPaymentAmount());
                    option.setPaymentAmount(chapterItemData.getPaymentAmount());
                    option.setUnlockStatus(chapterItemData.isUnlockStatus());
                    //免费和已解锁的章节默认选中
                    if (chapterItemData.getIsPayment() == 0) {
                        option.setStatus(1);
                    } else if (chapterItemData.getIsPayment() == 1 && chapterItemData.isUnlockStatus()) {
                        option.setStatus(1);
                    } else {
                        // Paid locked chapters start unselected, so they cost nothing until the
                        // user picks them.
                        option.setStatus(0);
                    }
                    item.addSubItem(option);
                    if (i % 20 == 0) {
                        item.setStartChapterNum(chapterItemData.getChapterNumber());
                    }
                    item.setEndChapterNum(chapterItemData.getChapterNumber());
                }
                mAdapter.customNotifyDataSetChanged();
            }
        }
    }

    @Override
    public void showToDownload(BaseBean baseBean) {
        // Any non-null reply counts as permission to go ahead with the download.
        if (baseBean != null) {
            toDownload();
        }
    }

    /**
     * 准备下载
     */
    private void toDownload() {
        // Walks every selected option (status 1) and turns each into a BookChapterBean with string
        // ids; paid locked ones are also listed for unlocking. Downloaded chapters (status 2) are
        // never included.
        List<Integer> unlockChapters = new ArrayList<>();
        downloadChapter.clear();
        for (MultiItemEntity multiItemEntity : mAdapter.getData()) {
            if (multiItemEntity.getItemType() == 0) {
                DownloadGroupItem item = (DownloadGroupItem) multiItemEntity;
                for (DownloadOptionItem option : item.getSubItems()) {
                    if (option.getStatus() == 1) {
                        BookChapterBean chapterBean = new BookChapterBean();
                        chapterBean.setId(option.getId() + "");
                        chapterBean.setBookId(option.getNovelId() + "");
                        if (option.getIsPayment() == 1 && !option.isUnlockStatus()) {
                            unlockChapters.add(option.getId());
                        }
                        downloadChapter.add(chapterBean);
                    }
                }
            }
        }
        // When anything must be unlocked, the download waits for showUnlockChapters, which reuses
        // downloadChapter.
        if (unlockChapters.size() > 0) {//需要购买
            ((DownloadPresenter) presenter).unlockChapters(novelId, unlockChapters);
        } else {//直接下载
            startDownload(downloadChapter);
        }
    }

    @Override
    public void showUnlockChapters(UnlockChaptersBean unlockChaptersBean) {
        RxBusTransport.getInstance().post(new RefreshScoreRx(3));
        RxBusTransport.getInstance().post(new UnLockDownLoadChapterSuc());
        //开始下载
        startDownload(downloadChapter);
        // The reward values are kept for the completion block in downloadOp; a null reply or null
        // data leaves the earlier values in place.
        if (unlockChaptersBean != null && unlockChaptersBean.getData() != null) {
            activityScore = unlockChaptersBean.getData().getActivityScore();
            activityBoxContent = unlockChaptersBean.getData().getActivityBoxContent();
        }
    }

    @Override
    public void showCheckDownload(CheckDownloadBean checkDownloadBean) {
        if (checkDownloadBean != null && checkDownloadBean.getData() != null) {
            // The download proceeds when the book's status is 1, when downloadNum is -1, or when
            // downloadNum is above 10. Any other count, such as 3, first shows the tip dialog with
            // that count. A null reply or null data does nothing.
            if (checkDownloadBean.getData().getNovelDownloadStatus() == 1) {
                ((DownloadPresenter) presenter).toDownload(novelId);
            } else {
                if (checkDownloadBean.getData().getDownloadNum() == -1) {
                    ((DownloadPresenter) presenter).toDownload(novelId);
                } else if (checkDownloadBean.getData().getDownloadNum() > 10) {
                    ((DownloadPresenter) presenter).toDownload(novelId);
                } else {
                    showDownloadTip(checkDownloadBean.getData().getDownloadNum());
                }
            }
        }
    }

    private void downloadOp(int status, String chapterId, int progress, int allSize) {
        Logger.i("onDownloadProgress:" + "status:" + status + "---allSize:" + allSize);
        if (!TextUtils.isEmpty(chapterId)) {
            //每下载一章修改一次数据状态，并且更新progressBar
            for (MultiItemEntity multiItemEntity : mAdapter.getData()) {
                if (multiItemEntity.getItemType() == 0) {
                    DownloadGroupItem item = (DownloadGroupItem) multiItemEntity;
                    for (DownloadOptionItem option : item.getSubItems()) {
                        if (chapterId.equals(option.getId() + "")) {
                            option.setStatus(2);
                            option.setUnlockStatus(true);
                        }
                    }
                }
            }
        }
        // The percentage is progress over allSize: 5 of 20 gives (int)(0.25 * 100) = 25. The
        // update is posted through MainHandler and skipped until the dialog views exist.
        if (pb_download != null && tv_download_pg != null) {
            MainHandler.getInstance().post(() -> {
                int pValue = (int) ((1.0 * progress / allSize) * 100);
                pb_download.setProgress(pValue);
                tv_download_pg.setText("Downloading " + pValue + "%");
            });
        }

        // Status 3 runs the finish steps after a 500 ms delay posted on tv_download_btn.
        if (status == 3) {
            tv_download_btn.postDelayed(() -> {
                RxBusTransport.getInstance().post(new BookLibraryRx(1));
                // Set before the refetch below so that showBookCatalogue caches the new reply.
                downloadSuc = true;
                ToastUtil.showInCenter(MyApplication.getContext(), "Download completed!");
                mAdapter.customNotifyDataSetChanged();
                //更新缓存
                ImpDBHelper dbHelper = new ImpDBHelper();
                // Caches the catalogue that was held before this download, keyed by novelId.
                dbHelper.insertOrUpdateCacheData("novel_catalogue.obj" + novelId, mChapterBean);
                //更新本地数据
                ((DownloadPresenter) presenter).getBookCatalogue(1, Integer.MAX_VALUE, OrderByType.ASC, novelId, SPUtils.getInstance(getContext(), "login_info").getString("cache:token"));
                if (downloadDialog != null) {
                    // dismissAllowingStateLoss lets the dialog close even if the fragment state
                    // was already saved when the delay ends.
                    downloadDialog.dismissAllowingStateLoss();
                }
                if (activityScore > 0) {
                    DialogDataBean dataBean = new DialogDataBean();
                    List<AlertDataItem> list = new ArrayList<>();
                    AlertDataItem item = new AlertDataItem();
                    item.setTaskName(activityBoxContent);
                    item.setScore(activityScore);
                    list.add(item);
                    dataBean.setAlertData(list);
                    // The reward dialog is started from the application context, with a one-item
                    // list built from the unlock reply.
                    DialogTaskActivity.startDialogActivity(MyApplication.getContext(), dataBean, 0);
                }
            }, 500);
        }
    }

    /**
     * 下载余量提示
     */
    private void showDownloadTip(int count) {
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_download_tip)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tv_download_tip = holder.getView(R.id.tv_confirm);
                        TextView tv_intro = holder.getView(R.id.tv_intro);
                        ImageView iv_close = holder.getView(R.id.iv_close);
                        tv_download_tip.setText("Download Now");
                        tv_intro.setText("Only " + count + " books are available to download. " +
                                "Check-in for continuous 5 days, get the unlimited Offline Reading privilege!");
                        tv_download_tip.setOnClickListener(v -> {
                            dialog.dismiss();
                            ((DownloadPresenter) presenter).toDownload(novelId);
                        });
                        iv_close.setOnClickListener(v -> dialog.dismiss());
                    }
                })
                .setWidth(UIUtil.getScreenWidth(getContext()))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.CENTER)
                .show(getFragmentManager());
    }
}

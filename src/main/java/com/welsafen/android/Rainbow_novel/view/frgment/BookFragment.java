/*
 * Shows the user's library as a three-column grid and lets the user read, download, clean up and
 * remove books from it. Around the grid are a filter bar, a recommendation grid, a featured book,
 * a check-in header and a reading-time banner. The CollectionPresenter is asked for data in
 * loadData, on refresh and on bus events, and it answers through the ICollectionView callbacks
 * below, which write into the shared fields bookListBean, mList and the two adapters. bookListBean
 * holds the full unfiltered library, while mList is the list the grid shows, rebuilt by
 * bookFilter. Per-book management is a chain: a tap on the manage icon fetches the catalogue,
 * showBookCatalogue opens the bottom sheet, and the sheet's download leads to the download check,
 * batch download, task creation and the download service. RxBus progress events update the grid,
 * and a finished download triggers a silent catalogue fetch that leaves the marker the downloaded
 * filter reads.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.NetworkUtils;
import com.selvenor.tool.ToastUtil;
import com.selvenor.tool.UIUtil;
import com.selvenor.widget.GridSpacingItemDecoration;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.bean.BookListBean;
import com.welsafen.android.Rainbow_novel.bean.BookRecommendBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterItemDataBean;
import com.welsafen.android.Rainbow_novel.bean.CheckDownloadBean;
import com.welsafen.android.Rainbow_novel.bean.HomeActivityItem;
import com.welsafen.android.Rainbow_novel.bean.IndexSignIn;
import com.welsafen.android.Rainbow_novel.bean.OrderByType;
import com.welsafen.android.Rainbow_novel.bean.ReadingCountDownBean;
import com.welsafen.android.Rainbow_novel.bean.SignInSucBean;
import com.welsafen.android.Rainbow_novel.bean.rxbus.BookLibraryRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.BookUpdateRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.CheckInDataRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.LoginSucRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.LogoutSucRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.RefreshCheckInStatusRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.SearchToLibrary;
import com.welsafen.android.Rainbow_novel.bean.rxbus.SpeedReadRx;
import com.welsafen.android.Rainbow_novel.presenter.CollectionPresenter;
import com.welsafen.android.Rainbow_novel.reader.bean.BookChapterBean;
import com.welsafen.android.Rainbow_novel.reader.bean.DownloadTaskBean;
import com.welsafen.android.Rainbow_novel.reader.download.DownProgressEvent;
import com.welsafen.android.Rainbow_novel.reader.download.RxBus;
import com.welsafen.android.Rainbow_novel.reader.helper.BookDownloadHelper;
import com.welsafen.android.Rainbow_novel.reader.helper.BookNewRecordHelper;
import com.welsafen.android.Rainbow_novel.reader.utils.BookManager;
import com.welsafen.android.Rainbow_novel.reader.utils.BookSaveUtils;
import com.welsafen.android.Rainbow_novel.service.BookDownloadService;
import com.welsafen.android.Rainbow_novel.util.BannerUtil;
import com.welsafen.android.Rainbow_novel.util.DeviceUtils;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.view.DialogLevelActivity;
import com.welsafen.android.Rainbow_novel.view.FgtActivity;
import com.welsafen.android.Rainbow_novel.view.LoginActivity;
import com.welsafen.android.Rainbow_novel.view.NewBookDetailsActivity;
import com.welsafen.android.Rainbow_novel.view.ReadActivity;
import com.welsafen.android.Rainbow_novel.view.adapter.BookLibraryAdapter;
import com.welsafen.android.Rainbow_novel.view.adapter.SingninActivityAdapter;
import com.welsafen.android.Rainbow_novel.view.iview.ICollectionView;
import com.welsafen.android.Rainbow_novel.view.object.ImpDBHelper;
import com.welsafen.android.Rainbow_novel.widget.EmptyView;
import com.welsafen.android.Rainbow_novel.widget.NovelCoverView;
import com.welsafen.android.Rainbow_novel.widget.RadiusImageView;
import com.welsafen.android.Rainbow_novel.widget.dialog.DialogUtil;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.BaseNiceDialog;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.NiceDialog;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.ViewConvertListener;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.ViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BookFragment extends MySupportFragment implements ICollectionView {


    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.rv_book_library)
    RecyclerView rv_book_library;
    @BindView(R.id.rv_book_recommend)
    RecyclerView rv_book_recommend;
    @BindView(R.id.ll_book_filter)
    LinearLayout ll_book_filter;
    @BindView(R.id.rg_book_filter)
    RadioGroup rg_book_filter;
    @BindView(R.id.ll_book_recommend)
    LinearLayout ll_book_recommend;
    @BindView(R.id.iv_novel_img)
    RadiusImageView iv_novel_img;
    @BindView(R.id.tv_novel_name)
    TextView tv_novel_name;
    @BindView(R.id.cl_book_recommend)
    ConstraintLayout cl_book_recommend;
    @BindView(R.id.tv_check_in_day)
    TextView tv_check_in_day;
    @BindView(R.id.tv_check_in)
    TextView tv_check_in;
    @BindView(R.id.iv_check_in_title)
    ImageView iv_check_in_title;
    @BindView(R.id.ll_remain_time)
    LinearLayout ll_remain_time;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.tv_remain_time)
    TextView tv_remain_time;
    @BindView(R.id.tv_free_text)
    TextView tv_free_text;
  @BindView(R.id.tv_unit)
  TextView tv_unit;


    /**
     * Book whose manage icon was last tapped. showBookCatalogue opens the sheet for this book when
     * the catalogue arrives, so it must be set before getBookCatalogue is called.
     */
    private BookItemBean mBookItemBean;
    /**
     * Backing list of the library grid adapter, passed to its constructor. Clearing or filling it
     * changes what the grid shows once the adapter is notified.
     */
    private List<BookItemBean> mList = new ArrayList<>();
    /**
     * Backing list for the recommendation grid at construction. showRecommendBookListBean later
     * replaces the adapter data with setNewData rather than filling this list.
     */
    private List<BookItemBean> mRecommendList = new ArrayList<>();

    /**
     * Preferences named login_info. They are assigned in initData and read by loadData and most
     * click handlers for the token, user id, login flag and score.
     */
    SPUtils spUtils;

    /**
     * Subscription to download progress events, created in initData and disposed in onDestroy.
     */
    private Disposable downloadDisposable;

    private BookLibraryAdapter mAdapter;
    private BookRecommendAdapter recommendAdapter;

    /**
     * The notification toggle and its status text belong to the single-book sheet. They are
     * assigned in that sheet's convertView and updated later by showNotificationSwitch.
     */
    ImageView iv_notify;
    TextView tv_notify_show;

    /**
     * Currently open single-book sheet, kept so that delCollectionSuc, showAllDownloadChapters and
     * the check-in prompt can close it.
     */
    private BaseNiceDialog singleManageDialog;
    /**
     * Id of the book whose sheet was built last. showBatchDownloadSuc uses it to request chapters
     * after a batch download is accepted.
     */
    int mNovelId;
    /**
     * Full unfiltered library from the last result. It is null while logged out or after error
     * 700, and the filter, search and speed-read handlers check for that before reading it.
     */
    private BookListBean bookListBean = new BookListBean();

    private int sortType = 1; //1：最近阅读，2：更新时间，3：书名排序, 4 : 添加时间

    /**
     * Current filter used by bookFilter. It starts at 0, which matches no case, so the grid keeps
     * the full list that showCollectionList put in until a filter button is checked.
     */
    int bookFilterType;

    @Override
    protected int getLayout() {
        return R.layout.fragment_book;
    }

    /**
     * Presenter messages sent to this hook are discarded.
     */
    @Override
    public void showToast(String msg) {

    }

    @Override
    protected MvpPresenter createPresenter() {
        // Every presenter call in this class casts mPresenter to CollectionPresenter, so
        // createCollectionPresenter must return that type.
        return createCollectionPresenter();
    }

    @Override
    protected void initView(View v) {

        initSwipeRefreshLayout(swipe_refresh);

        // Library grid: three columns with 14dp and 10dp spacing, fixed size and nested scrolling
        // off. Its data is mList, which already exists as a field.
        rv_book_library.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rv_book_library.addItemDecoration(new GridSpacingItemDecoration(3, UIUtil.dp2px(getContext(), 14), UIUtil.dp2px(getContext(), 10), false));
        rv_book_library.setHasFixedSize(true);
        rv_book_library.setNestedScrollingEnabled(false);
        mAdapter = new BookLibraryAdapter(mList);
        rv_book_library.setAdapter(mAdapter);

        // Opening a book from the grid. When no reading record exists for the book, the bundle
        // also carries the collection's current chapter id and the catalogue flag. When a record
        // exists, only the book and the subscribed flag are sent.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            BookItemBean bookItem = mAdapter.getItem(position);

            Bundle bundle = new Bundle();
            if (BookNewRecordHelper.getsInstance().findBookRecordById(bookItem.getId() + "") == null) {
                bundle.putInt("chapterId", bookItem.getCurrentChapterId());
                bundle.putBoolean("catalogue", true);
            }
            bundle.putSerializable("bookItem", bookItem);
            bundle.putBoolean("isSubscribed", true);
            ReadActivity.startActivity(getActivity(), bundle);
        });
        // A long press opens the same FgtActivity page 4 as the pop menu's edit entry and adds the
        // pressed position. With bookListBean null the bundle is empty.
        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            if (bookListBean != null) {
                bundle.putSerializable("books", bookListBean);
                bundle.putInt("selectPosition", position);
            }
            FgtActivity.startActivity(getContext(), 4, bundle);
            return true;
        });
        // Only the manage icon on a cell reacts. The catalogue is fetched non-silently, so
        // showBookCatalogue opens the sheet once it arrives.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            BookItemBean item = mAdapter.getItem(position);
            if (view.getId() == R.id.iv_book_manage1) {
                if (NetworkUtils.isAvailable(getContext())) {
                    mBookItemBean = item;
                    ((CollectionPresenter) mPresenter).getBookCatalogue(1, Integer.MAX_VALUE, OrderByType.ASC, item.getId(), SPUtils.getInstance(getContext(), "login_info").getString("cache:token"), false);
                } else {
                    // Without network only a toast is shown, and mBookItemBean keeps its previous
                    // value.
                    ToastUtil.show(getContext(), getString(R.string.no_network));
                }

            }
        });

        // Recommendation grid: the same three-column layout with wider 18dp and 20dp spacing.
        recommendAdapter = new BookRecommendAdapter(mRecommendList);
        rv_book_recommend.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rv_book_recommend.addItemDecoration(new GridSpacingItemDecoration(3, UIUtil.dp2px(getContext(), 18), UIUtil.dp2px(getContext(), 20), false));
        rv_book_recommend.setHasFixedSize(true);
        rv_book_recommend.setNestedScrollingEnabled(false);
        rv_book_recommend.setAdapter(recommendAdapter);

        // Copies every recommended book in order and passes the clicked position under the key
        // bookId, so the details screen receives the whole list plus where to start.
        recommendAdapter.setOnItemClickListener((adapter, view, i) -> {
            Intent intent = new Intent(getContext(), NewBookDetailsActivity.class);
            ArrayList<BookItemBean> books = new ArrayList<>();
            int total = recommendAdapter.getItemCount();
            for (int z = 0; z < total; z++) {
                books.add((BookItemBean) recommendAdapter.getItem(z));
            }
            intent.putExtra("bookId", i);
            intent.putExtra("books", books);
            startActivity(intent);
        });

        // Filter buttons map to 1 for the download id, 2 for the update id and 3 for any other
        // checked id, and the grid is rebuilt at once.
        rg_book_filter.setOnCheckedChangeListener((radioGroup, i) -> {

            switch (i) {
                case R.id.rb_filter_download:
                    bookFilterType = 1;
                    break;
                case R.id.rb_filter_update:
                    bookFilterType = 2;
                    break;
                default:
                    bookFilterType = 3;
                    break;
            }
            bookFilter(bookFilterType);

        });

        // Pull to refresh reloads the library with the current sort, the recommendations and the
        // reading countdown. Sign-in status is not requested here.
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((CollectionPresenter) mPresenter).getBannerAndCollection(spUtils.getString("cache:token"), 0, sortType);
                ((CollectionPresenter) mPresenter).getRecommendBook();
                ((CollectionPresenter) mPresenter).getReadingCountDown();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data reloads on every resume, so returning from another screen refreshes the library and
        // the check-in header.
        loadData();
    }

    private void loadData() {
        // The user counts as logged out only when the login flag is false and no user id is
        // stored. Either one alone counts as signed in.
        if (!spUtils.getBoolean("cache:is_login") && TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
            ll_book_filter.setVisibility(View.GONE);
            // The grid is emptied and bookListBean is dropped, so the filters and bus handlers
            // have no books to act on. The collection is still requested with whatever token is
            // stored.
            mList.clear();
            mAdapter.notifyDataSetChanged();
            bookListBean = null;
            swipe_refresh.setRefreshing(false);
            ((CollectionPresenter) mPresenter).getBannerAndCollection(spUtils.getString("cache:token"), 0, sortType);
        } else {
            ll_book_filter.setVisibility(View.VISIBLE);
            // Shows the last saved library from the local cache at once, before the network result
            // replaces it. showCollectionList writes this cache entry.
            BookListBean booksCache = (BookListBean) new ImpDBHelper().getCacheData("library_feed_card.obj", BookListBean.class);
            if (booksCache != null) {
                showCollectionList(booksCache);
            }
            ((CollectionPresenter) mPresenter).getBannerAndCollection(spUtils.getString("cache:token"), 0, sortType);
        }
        ((CollectionPresenter) mPresenter).indexSignIn();
        ((CollectionPresenter) mPresenter).getReadingCountDown();
    }

    /**
     * Raw BaseQuickAdapter for the recommendation grid. Items are cast to BookItemBean when bound,
     * so only that type may be placed in its data.
     */
    public class BookRecommendAdapter extends BaseQuickAdapter  {


        public BookRecommendAdapter(List list) {
            super(R.layout.item_book_library_recommend,list);
        }



        @Override
        @SuppressLint("CheckResult")
        protected void convert(BaseViewHolder helper, Object item) {
           bindBookItem(helper, (BookItemBean) item);
        }

   
        @SuppressLint("CheckResult")
        protected void bindBookItem(BaseViewHolder holder, BookItemBean bookItem) {
            NovelCoverView ivBookImg = holder.getView(R.id.iv_book_img);
            TextView tvBookName = holder.getView(R.id.tv_book_name);

           ivBookImg.setNovelData(bookItem);
            tvBookName.setText(bookItem.getName());

        }
    }

    /**
     * Rebuilds mList from bookListBean for the given filter and refreshes the grid. Unknown types,
     * including the initial 0, leave the grid as it is.
     */
    final void bookFilter(int filterType) {
        switch (filterType) {
            case 1:
                // Downloaded means a catalogue is kept under novel_download_catalogue.obj plus the
                // book id. The silent catalogue fetch writes that entry after a download finishes,
                // and the clean action removes it. (The readers cache every catalogue they open
                // under novel_catalogue.obj, so that key cannot tell downloads apart.)
                mAdapter.setEmptyView(new EmptyView(BookFragment.this)
                        .setEmptyImage(R.mipmap.ic_no_filter_book)
                        .setEmptyStringPrompt("You haven't downloaded any stories yet.")
                        .getView());
                mList.clear();
                if (bookListBean != null && bookListBean.getData() != null) {
                    for (BookItemBean bookItemBean : bookListBean.getData()) {
                        // Costs one cache read per library book each time this filter is applied.
                        ChapterBean chapterBean = (ChapterBean) new ImpDBHelper().getCacheData("novel_download_catalogue.obj" + bookItemBean.getId(), ChapterBean.class);
                        if (chapterBean != null) {
                            mList.add(bookItemBean);
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            case 2:
                mAdapter.setEmptyView(new EmptyView(BookFragment.this)
                        .setEmptyImage(R.mipmap.ic_no_filter_book)
                        .setEmptyStringPrompt("We are sorry that these stories in your Library haven't updated yet.")
                        .getView());
                mList.clear();
                if (bookListBean != null && bookListBean.getData() != null) {
                    for (BookItemBean bookItemBean : bookListBean.getData()) {
                        // A book is kept when it has at least one updated chapter. For example,
                        // counts 0, 3, 0 keep only the second book.
                        if (bookItemBean.getUpdatedChapterNumber() > 0) {
                            mList.add(bookItemBean);
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            case 3:
                // Case 3 sets no empty view, so whatever empty view was set last stays in place.
                mList.clear();
                if (bookListBean != null && bookListBean.getData() != null) {
                    mList.addAll(bookListBean.getData());
                }
                // setNewData with mList keeps mList as the adapter's backing list for the other
                // cases.
                mAdapter.setNewData(mList);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // spUtils is assigned here and read by loadData from onResume, so this must have run
        // before the first resume.
        spUtils = SPUtils.getInstance(getContext(), "login_info");
        // A BookLibraryRx, such as the one delCollectionSuc posts, reloads the collection with the
        // current sort.
        RxBusTransport.getInstance().subscribe(this, BookLibraryRx.class, bookLibraryRx -> ((CollectionPresenter) mPresenter).getBannerAndCollection(spUtils.getString("cache:token"), 0, sortType), throwable -> {
        });
        // A RefreshCheckInStatusRx asks for sign-in status again. The answer arrives in
        // showIndexSignData.
        RxBusTransport.getInstance().subscribe(this, RefreshCheckInStatusRx.class, signRx -> ((CollectionPresenter) mPresenter).indexSignIn(), throwable -> {
        });
        // After login the sort resets to 1 and the countdown reloads. After logout only the
        // countdown reloads.
        RxBusTransport.getInstance().subscribe(this, LoginSucRx.class, aBoolean -> {
            sortType = 1;
            ((CollectionPresenter) mPresenter).getReadingCountDown();
        }, throwable -> {

        });
        RxBusTransport.getInstance().subscribe(this, LogoutSucRx.class, aBoolean -> {
            ((CollectionPresenter) mPresenter).getReadingCountDown();
        }, throwable -> {

        });
        // A search hit that is already in the library opens straight in the reader, with the same
        // bundle rules as a grid tap. Ids are compared as strings, and only the first match opens.
        RxBusTransport.getInstance().subscribe(this, SearchToLibrary.class, new Consumer<SearchToLibrary>() {
            @Override
            public void accept(SearchToLibrary library) {
                if (library != null && !TextUtils.isEmpty(library.getNovelId()) && bookListBean != null && bookListBean.getData() != null) {
                    for (BookItemBean bookItemBean : bookListBean.getData()) {
                        if (library.getNovelId().equals(bookItemBean.getId() + "")) {
                            Bundle bundle = new Bundle();
                            if (BookNewRecordHelper.getsInstance().findBookRecordById(bookItemBean.getId() + "") == null) {
                                bundle.putInt("chapterId", bookItemBean.getCurrentChapterId());
                                bundle.putBoolean("catalogue", true);
                            }
                            bundle.putSerializable("bookItem", bookItemBean);
                            bundle.putBoolean("isSubscribed", true);
                            ReadActivity.startActivity(getActivity(), bundle);
                            break;
                        }
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {

            }
        });
        // Updates the check-in header from the status event that showIndexSignData posts. Each
        // event replaces the button's click listener.
        RxBusTransport.getInstance().subscribe(this, CheckInDataRx.class, new Consumer<CheckInDataRx>() {
            @Override
            public void accept(CheckInDataRx rxCheckIn) {
                if (rxCheckIn != null && rxCheckIn.getSignInData() != null && rxCheckIn.getSignInData().getData() != null) {
                    IndexSignIn.DataBean data = rxCheckIn.getSignInData().getData();
                    // When the status reports checked, the header shows the locally stored
                    // user_score, which showCheckInResult raises, and the button opens FgtActivity
                    // page 39.
                    if (data.isChecked()) {
                        iv_check_in_title.setImageResource(R.mipmap.ic_sp_balance);
                        tv_check_in_day.setText(spUtils.getInt("cache:user_score") + "");
                        tv_check_in.setText("Do tasks");
                        tv_check_in.setOnClickListener(view -> {
                            FgtActivity.startActivity(getContext(), 39);
                        });
                    } else {
                        iv_check_in_title.setImageResource(R.mipmap.ic_check_in_days);
                        tv_check_in_day.setText(data.getCheckInDays() + "");
                        tv_check_in.setText("Check-in");
                        // When not checked, the button signs in through the presenter if a user id
                        // exists and otherwise opens login. The sign-in result comes back in
                        // signInSuccess.
                        tv_check_in.setOnClickListener(view -> {
                            if (!TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                                ((CollectionPresenter) mPresenter).toSignIn(spUtils.getString("cache:token"));
                            } else {
                                startIntent(LoginActivity.class);
                            }
                        });
                    }
                }
            }
        }, throwable -> {

        });

        // Answers a type 1 speed-read query with a type 2 event that says whether the given novel
        // id is in the library. With no library loaded, no answer is posted.
        RxBusTransport.getInstance().subscribe(this, SpeedReadRx.class, new Consumer<SpeedReadRx>() {
            @Override
            public void accept(SpeedReadRx speedReadRx) {
                if (speedReadRx.getType() == 1) {
                    if (bookListBean == null) {
                        return;
                    }
                    int novelId = speedReadRx.getNovelId();
                    boolean result = false;
                    // The loop does not stop at the first match, which leaves the boolean result
                    // unchanged.
                    for (int i = 0; i < bookListBean.getData().size(); i++) {
                        if (novelId == bookListBean.getData().get(i).getId()) {
                            result = true;
                        }
                    }
                    if (result) {
                        RxBusTransport.getInstance().post(new SpeedReadRx(2, true));
                    } else {
                        RxBusTransport.getInstance().post(new SpeedReadRx(2, false));
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {

            }
        });

        ((CollectionPresenter) mPresenter).getRecommendBook();

        // Progress events are observed on the main thread. Every grid item whose id matches the
        // event's novel id is updated, and then the whole grid is redrawn.
        downloadDisposable = RxBus.getInstance().toObservable(DownProgressEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((event -> {
                    if (event != null) {
                        for (BookItemBean bookItemBean : mAdapter.getData()) {
                            if (event.getNovelId().equals(bookItemBean.getId() + "")) {
                                if (event.getStatus() == 3) { //下载完成后静默缓存该小说的目录
                                    // On completion the item's flag is cleared and its catalogue
                                    // is requested silently. showBookCatalogue then stores the
                                    // marker that the downloaded filter checks.
                                    bookItemBean.setDownloading(false); //关闭当前活动的下载
                                    ((CollectionPresenter) mPresenter).getBookCatalogue(1, Integer.MAX_VALUE, OrderByType.ASC, Integer.parseInt(event.getNovelId()), SPUtils.getInstance(getContext(), "login_info").getString("cache:token"), true);
                                } else {
                                    bookItemBean.setDownloading(true); //激活当前活动的下载
                                    // Percent done, rounded down by the int cast. 5 of 20 chapters
                                    // gives 0.25 × 100 = 25, shown as 25%, and 1 of 3 gives 33%.
                                    int progress = (int) ((event.getProgress() * 1.0f / event.getChapterSize()) * 100);
                                    bookItemBean.setDownloadPro(progress + "%");
                                }
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }));
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reports the library screen to Firebase Analytics each time the fragment becomes visible.
        FirebaseAnalytics.getInstance(getContext()).setCurrentScreen(getActivity(), "书架页", "LibraryPage");
    }

    protected CollectionPresenter createCollectionPresenter() {
        return new CollectionPresenter();
    }

    @Override
    public void showNetDialog() {
        // The blocking network dialog is skipped while the pull-to-refresh spinner is already
        // showing.
        if (!swipe_refresh.isRefreshing())
            showNetWorkDialog();
    }

    @Override
    public void hideNetDialog() {
        hideNetWorkDialog();
    }

    @OnClick({R.id.iv_book_manage, R.id.iv_book_history})
    public void onClick(View v) {
        // The manage icon opens the sort and edit pop menu with the current sort checked. History
        // opens FgtActivity page 54 with type 1.
        switch (v.getId()) {
            case R.id.iv_book_manage:
                showManagePop(v, sortType);
                break;
            case R.id.iv_book_history: //history
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", 1);
                FgtActivity.startActivity(getContext(), 54, bundle1);
                break;
        }
    }

    /**
     * Builds the pop menu anew on each open. It dims the activity window while shown and wires
     * batch edit, reading history and the four sort options.
     */
    private void showManagePop(View v, int sortTypes) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_pop_book_manage, null, false);
        PopupWindow mPopWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setAnimationStyle(R.anim.slide_top_in);
        mPopWindow.setTouchable(true);
        mPopWindow.setTouchInterceptor((v1, event) -> false);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0));

        // A negative x offset of 154dp places the menu to the left of the anchor icon, 5dp below
        // it.
        int xOff = -UIUtil.dp2px(getContext(), 154);
        int yOff = UIUtil.dp2px(getContext(), 5);
        mPopWindow.showAsDropDown(v, xOff, yOff);
        // The same LayoutParams object is set to 0.6 alpha now and reapplied at 1 on dismiss,
        // restoring full opacity.
        final Window window = getActivity().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.6f;
        window.setAttributes(lp);
        mPopWindow.setOnDismissListener(() -> {
            lp.alpha = 1f;
            window.setAttributes(lp);
        });
        TextView tv_pop_edit = view.findViewById(R.id.tv_pop_edit);//批量管理
        tv_pop_edit.setOnClickListener(view1 -> {
            Bundle bundle = new Bundle();
            if (bookListBean != null) {
                bundle.putSerializable("books", bookListBean);
            }
            // Batch edit opens FgtActivity page 4 with the full library. The bundle is empty when
            // bookListBean is null.
            FgtActivity.startActivity(getContext(), 4, bundle);
            mPopWindow.dismiss();
        });
        TextView tv_pop_history = view.findViewById(R.id.tv_pop_history);//阅读历史
        tv_pop_history.setOnClickListener(view2 -> {
            // Reading history needs a stored user id. Otherwise the login screen opens.
            if (!TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                FgtActivity.startActivity(getContext(), 6);
            } else {
                startIntent(LoginActivity.class);
            }
            mPopWindow.dismiss();
        });
        RadioGroup rg_pop_sort = view.findViewById(R.id.rg_pop_sort);
        // The saved sort is checked before the change listener is attached, so this preselection
        // does not trigger a reload.
        if (sortTypes == 1) {
            ((RadioButton) view.findViewById(R.id.rb_recent_read)).setChecked(true);
        } else if (sortTypes == 2) {
            ((RadioButton) view.findViewById(R.id.rb_new_update)).setChecked(true);
        } else if (sortTypes == 3) {
            ((RadioButton) view.findViewById(R.id.rb_novel_title)).setChecked(true);
        } else {
            ((RadioButton) view.findViewById(R.id.rb_add_time)).setChecked(true);
        }
        // Picking a sort stores it in sortType, closes the menu and reloads the library in that
        // order. An unknown id keeps the previous sort but still reloads.
        rg_pop_sort.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.rb_recent_read:
                    sortType = 1;
                    break;
                case R.id.rb_new_update:
                    sortType = 2;
                    break;
                case R.id.rb_novel_title:
                    sortType = 3;
                    break;
                case R.id.rb_add_time:
                    sortType = 4;
                    break;
                default:
                    break;
            }
            mPopWindow.dismiss();
            ((CollectionPresenter) mPresenter).getBannerAndCollection(spUtils.getString("cache:token"), 0, sortType);
        });
    }

    /**
     * Library result. It is cached for the next loadData, stored as bookListBean and copied into
     * the grid. The unread total is then published, the current filter reapplied, and the filter
     * bar and empty view updated.
     */
    @Override
    public void showCollectionList(BookListBean bookListBean) {
        if (bookListBean != null) {
            new ImpDBHelper().insertOrUpdateCacheData("library_feed_card.obj", bookListBean);

            this.bookListBean = bookListBean;

            // Announces the new library on the bus with a type 3 speed-read event.
            RxBusTransport.getInstance().post(new SpeedReadRx(3));

            mList.clear();
            mList.addAll(bookListBean.getData());
            mAdapter.setNewData(mList);
            // Sum of updated chapters over all books, for example 2 + 0 + 5 = 7, posted as a
            // BookUpdateRx.
            int unreadSum = 0;
            if (mAdapter.getData() != null) {
                for (BookItemBean bookItemBean : mAdapter.getData()) {
                    unreadSum += bookItemBean.getUpdatedChapterNumber();
                }

                RxBusTransport.getInstance().post(new BookUpdateRx(unreadSum));
            }

            // The filter runs after setNewData, so a checked downloaded or updated filter narrows
            // the fresh list at once.
            bookFilter(bookFilterType);
            showRecommendBooks();
            swipe_refresh.setRefreshing(false);
            // The filter bar is hidden for an empty library or for a single book whose id is -1,
            // and shown otherwise. The empty view with the discover button is set only for the
            // empty case.
            if (bookListBean.getData() != null && bookListBean.getData().size() > 0) {
                if (bookListBean.getData().size() == 1) {
                    if (bookListBean.getData().get(0).getId() != -1) {
                        ll_book_filter.setVisibility(View.VISIBLE);
                    } else {
                        ll_book_filter.setVisibility(View.GONE);
                    }
                } else {
                    ll_book_filter.setVisibility(View.VISIBLE);
                }
            } else {
                ll_book_filter.setVisibility(View.GONE);
                mAdapter.setEmptyView(new EmptyView(BookFragment.this)
                        .setEmptyStringPrompt("Your Library is starving. Subscribe now and never miss an update.")
                        .setEmptyImage(R.mipmap.ic_no_book)
                        .setCustomEmptyBtnPrompt("DISCOVER", view -> {
                            // Discover opens FgtActivity page 87 for a user with a stored id, and
                            // login otherwise.
                            if (!TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                                Bundle bundle = new Bundle();
                                FgtActivity.startActivity(getActivity(), 87, bundle);
                            } else {
                                startIntent(LoginActivity.class);
                            }
                        })
                        .getView());
            }
        }
    }

    /**
     * Recommendations appear only for small lists. Both the library and the recommendation
     * callbacks call this, so the result is right whichever arrives first.
     */
    private void showRecommendBooks() {
        // mList is the filtered list, so 4 shown books with 9 recommendations shows the block,
        // while 7 books or no recommendations hides it. A filter with few matches can also reveal
        // the block.
        if (mList.size() <= 6 && recommendAdapter.getData().size() > 0) {
            ll_book_recommend.setVisibility(View.VISIBLE);
        } else {
            ll_book_recommend.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the featured book header. Its click opens the details screen with a one-book list and
     * no bookId extra.
     */
    @Override
    public void showBookRecommendBean(BookRecommendBean bean) {
        if (bean != null && bean.getData() != null) {
            Glide.with(getActivity()).load(bean.getData().getThumb()).into(iv_novel_img);
            tv_novel_name.setText(bean.getData().getName());
            cl_book_recommend.setOnClickListener(view -> {
                ArrayList<BookItemBean> list = new ArrayList<>();
                list.add(bean.getData());
                Intent intent = new Intent(getActivity(), NewBookDetailsActivity.class);
                intent.putExtra("books", list);
                startActivity(intent);
            });
        }
    }

    /**
     * Replaces the recommendation grid's data and checks again whether the block should show.
     */
    @Override
    public void showRecommendBookListBean(BookListBean bean) {
        if (bean != null && bean.getData() != null) {
            recommendAdapter.setNewData(bean.getData());
            showRecommendBooks();
        }
    }

    /**
     * Result of a notification toggle for novelId, where type 1 is shown as on. The sheet's toggle
     * and status line update, the line hides after 3 seconds, and the flag is written into the
     * matching book in bookListBean and mList so a reopened sheet shows the new state.
     */
    @Override
    public void showNotificationSwitch(BaseBean baseBean, int type, int novelId) {
        if (baseBean != null) {
            iv_notify.setSelected(type == 1);

            // The status line exists only after a sheet has been built. The delayed hide checks
            // again before touching it.
            if (tv_notify_show != null) {
                tv_notify_show.setVisibility(View.VISIBLE);
                tv_notify_show.setText("Updates Notification turned " + (type == 1 ? "on" : "off") + ".");
                tv_notify_show.postDelayed(() -> {
                    if (tv_notify_show != null) {
                        tv_notify_show.setVisibility(View.INVISIBLE);
                    }
                }, 3000);
            }

            for (BookItemBean bookItemBean : bookListBean.getData()) {
                if (bookItemBean.getId() == novelId) {
                    bookItemBean.setNotificationSwitchStatus(type);
                }
            }

            for (BookItemBean datum : mList) {
                if (datum.getId() == novelId) {
                    datum.setNotificationSwitchStatus(type);
                }
            }

        }
    }

    /**
     * Removal succeeded. The sheet closes and a BookLibraryRx is posted, which the subscription in
     * initData turns into a fresh collection request.
     */
    @Override
    public void delCollectionSuc(BaseBean baseBean) {
        if (singleManageDialog != null) {
            singleManageDialog.dismissAllowingStateLoss();
            singleManageDialog = null;
        }
        ToastUtil.showCustomToast(MyApplication.getContext(), "You have removed the story from your Library.");
        RxBusTransport.getInstance().post(new BookLibraryRx(2));

    }

    /**
     * Error callback: the spinner always stops. The cast requires o to be an Integer. Code 700
     * switches to the empty library state and clears the adapter data, mList and bookListBean;
     * other codes leave the grid as it was.
     */
    @Override
    public void getDataErr(String result, Object o) {
        swipe_refresh.setRefreshing(false);
        if ((Integer) o == 700) {
            ll_book_filter.setVisibility(View.GONE);
            mAdapter.setEmptyView(new EmptyView(BookFragment.this)
                    .setEmptyStringPrompt("Your Library is starving. Subscribe now and never miss an update.")
                    .setEmptyImage(R.mipmap.ic_no_book)
                    .setCustomEmptyBtnPrompt("DISCOVER", view -> {
                        if (!TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                            Bundle bundle = new Bundle();
                            FgtActivity.startActivity(getActivity(), 87, bundle);
                        } else {
                            startIntent(LoginActivity.class);
                        }
                    })
                    .getView());
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mList.clear();
            bookListBean = null;
        }
    }

    /**
     * Catalogue result. Silent requests come from a finished download and store the catalogue
     * under the reading key and the downloaded marker key. Non-silent requests come from the
     * manage icon and open the sheet.
     */
    @Override
    public void showBookCatalogue(ChapterBean chapterBean, int novelId, boolean isSilence) {
        if (isSilence) { //缓存阅读目录
            new ImpDBHelper().insertOrUpdateCacheData("novel_catalogue.obj" + novelId, chapterBean);
            new ImpDBHelper().insertOrUpdateCacheData("novel_download_catalogue.obj" + novelId, chapterBean);
        } else {
            if (chapterBean != null && chapterBean.getData() != null) {
                List<ChapterItemDataBean> chapterList = chapterBean.getData().getList();
                boolean isAllDownLoad = true;
                if (chapterList != null) {
                    // The list is reversed in place before the scan, and the scan stops at the
                    // first readable chapter that is not cached.
                    Collections.reverse(chapterList);
                    for (ChapterItemDataBean chapterItemDataBean : chapterList) {
                        // Readable means free, or paid and unlocked; locked paid chapters are
                        // ignored. Free cached, paid locked, free not cached gives false. An empty
                        // or missing list leaves true, which hides the download row.
                        if (chapterItemDataBean.getIsPayment() == 0 || (chapterItemDataBean.getIsPayment() == 1 && chapterItemDataBean.isUnlockStatus())) {
                            boolean isCache = BookManager.isChapterCached(novelId + "", chapterItemDataBean.getId() + "");
                            if (!isCache) { //未缓存
                                isAllDownLoad = false;
                                break;
                            }
                        }
                    }
                }

                // The sheet opens for mBookItemBean, the book saved when the icon was tapped, not
                // for a lookup of novelId.
                showSingleManage(mBookItemBean, isAllDownLoad);

            }
        }
    }

    @Override
    public void showIndexSignData(IndexSignIn indexSignIn) {
        // Sign-in status is relayed on the bus rather than applied here. The CheckInDataRx
        // subscription in initData updates the header.
        RxBusTransport.getInstance().post(new CheckInDataRx(indexSignIn));
    }

    /**
     * Download check result for novelIds. If any id is refused, a toast appears only when the
     * refusal type is 1. Otherwise downloadNum decides: -1 or above 10 downloads at once. With
     * novelDownloadNum above 0 a dialog opens that offers the download when downloadNum is at
     * least novelDownloadNum (3 against 1) and refuses otherwise (0 against 1). Any other case
     * downloads at once.
     */
    @Override
    public void showCheckDownloadBean(CheckDownloadBean baseBean, String novelIds) {
        if (baseBean != null && baseBean.getData() != null) {
            if (baseBean.getData().getNotAllowedNovelIds() != null && baseBean.getData().getNotAllowedNovelIds().size() > 0) {
                if (1 == baseBean.getData().getCanNotDownloadType()) {
                    ToastUtil.showCustomToast(MyApplication.getContext(), baseBean.getData().getCanNotDownloadMsg());
                }
            } else {
                if (baseBean.getData().getDownloadNum() == -1) {

                    ((CollectionPresenter) mPresenter).batchDownload(novelIds);

                } else if (baseBean.getData().getDownloadNum() > 10) {
                    ((CollectionPresenter) mPresenter).batchDownload(novelIds);
                } else if (baseBean.getData().getNovelDownloadNum() > 0) {

                    if (baseBean.getData().getDownloadNum() >= baseBean.getData().getNovelDownloadNum()) {

                        showSingleDownloadDialog(true, baseBean.getData().isChecked(), baseBean.getData().getDownloadNum(), novelIds);

                    } else {

                        showSingleDownloadDialog(false, baseBean.getData().isChecked(), baseBean.getData().getDownloadNum(), novelIds);
                    }
                } else {
                    ((CollectionPresenter) mPresenter).batchDownload(novelIds);
                }
            }
        }
    }

    /**
     * The batch download was accepted. Chapters are requested for mNovelId, the book of the last
     * built sheet, not parsed from the ids sent.
     */
    @Override
    public void showBatchDownloadSuc(BaseBean baseBean) {
        if (baseBean != null) {
            List<Integer> novels = new ArrayList<>();
            novels.add(mNovelId);
            ((CollectionPresenter) mPresenter).getAllDownloadChapters(novels, spUtils.getString("cache:token"));
        }
    }

    /**
     * Turns each returned catalogue into a download task that holds only readable chapters and
     * saves it. It then starts BookDownloadService once and closes the sheet.
     */
    @Override
    public void showAllDownloadChapters(List<ChapterBean> chapterBeans) {
        if (chapterBeans != null && chapterBeans.size() > 0) {
            for (ChapterBean chapterBean : chapterBeans) {
                List<BookChapterBean> catalogs = new ArrayList<>();

                if (chapterBean != null && chapterBean.getData() != null) {
                    // The task's book id comes from the last kept chapter. If no chapter is kept,
                    // it stays 0 and the task is saved with an empty chapter list.
                    int novelId = 0;
                    for (ChapterItemDataBean chapterItemDataBean : chapterBean.getData().getList()) {//跳过未解锁的收费章节
                        if (chapterItemDataBean.getIsPayment() != 1 || (chapterItemDataBean.getIsPayment() == 1 && chapterItemDataBean.isUnlockStatus())) {
                            BookChapterBean bookChap = new BookChapterBean();
                            bookChap.setId(chapterItemDataBean.getId() + "");
                            bookChap.setBookId(chapterItemDataBean.getNovelId() + "");
                            novelId = chapterItemDataBean.getNovelId();

                            catalogs.add(bookChap);
                        }
                    }
                    DownloadTaskBean task = new DownloadTaskBean();
                    // The task name is download followed by the book id, for example download42.
                    task.setTaskName("download" + novelId);
                    task.setBookId(novelId + "");
                    task.setBookChapters(catalogs);
                    BookDownloadHelper.getsInstance().saveBookDownload(task);
                }
            }

            // The service starts only when the returned list is non-empty.
            Intent intent = new Intent(getActivity(), BookDownloadService.class);
            getActivity().startService(intent);

            if (singleManageDialog != null) {
                singleManageDialog.dismissAllowingStateLoss();
            }
        }
    }


    /**
     * Sign-in succeeded. A status refresh is posted first, then one of three dialogs opens: the
     * activity dialog when activityStatus is 1, the offline privilege dialog from 5 days on when
     * its text is present, and the plain reward dialog otherwise.
     */
    @Override
    public void signInSuccess(SignInSucBean signInSucBean) {
        if (signInSucBean != null && signInSucBean.getData() != null) {
            RxBusTransport.getInstance().post(new RefreshCheckInStatusRx()); //签到成功后刷新状态

            if (signInSucBean.getData().getActivityStatus() == 1) {//有签到活动
                showCheckInResult(signInSucBean.getData());

            } else {

                if (signInSucBean.getData().getCheckInDays() >= 5 && !TextUtils.isEmpty(signInSucBean.getData().getSignDownloadMySpiritPlumeBoxContent())) {
                    showOfflineCheckInSuccess(signInSucBean.getData().getSignDownloadMySpiritPlumeBoxContent());
                } else {
                    Dialog dialog = DialogUtil.showCenterDialog(getActivity(), R.layout.custom_check_in_view);
                    if (dialog != null) {
                        TextView tv_check_in_day = dialog.findViewById(R.id.tv_check_in_day);
                        TextView tv_check_in_exp = dialog.findViewById(R.id.tv_check_in_exp);
                        TextView tv_check_in_sp = dialog.findViewById(R.id.tv_check_in_sp);
                        TextView tv_check_in_extra = dialog.findViewById(R.id.tv_check_in_extra);

                        // Singular only for one day or fewer: 1 gives "1 day", 3 gives "3 days".
                        if (signInSucBean.getData().getCheckInDays() > 1) {
                            tv_check_in_day.setText("Continuous check-in for " + signInSucBean.getData().getCheckInDays() + " days");
                        } else {
                            tv_check_in_day.setText("Continuous check-in for " + signInSucBean.getData().getCheckInDays() + " day");
                        }
                        // Growth value and score are shown with a leading plus, for example +10.
                        tv_check_in_exp.setText("+" + signInSucBean.getData().getGrowValue());
                        tv_check_in_sp.setText("+" + signInSucBean.getData().getScore());

                        // The extra line is shown only when offline privilege text exists, which
                        // here means fewer than 5 days.
                        if (TextUtils.isEmpty(signInSucBean.getData().getSignDownloadMySpiritPlumeBoxContent())) {
                            tv_check_in_extra.setVisibility(View.GONE);
                        } else {
                            tv_check_in_extra.setVisibility(View.VISIBLE);
                            tv_check_in_extra.setText(signInSucBean.getData().getSignDownloadMySpiritPlumeBoxContent());
                        }

                        // Confirm closes the dialog and, for a level above 0, opens the level
                        // dialog activity.
                        dialog.findViewById(R.id.tv_confirm).setOnClickListener(view -> {
                            dialog.dismiss();
                            if (signInSucBean.getData().getLevel() > 0) {
                                DialogLevelActivity.startDialogActivity(getContext(), signInSucBean.getData().getLevel());
                            }
                        });
                    }

                }
            }
        }
    }

    /**
     * Countdown banner. It is hidden when the remaining time is 0. The arrow shows and the click
     * acts only when jumpType is not 0, in which case the jump type and parameter go to BannerUtil
     * as a banner item.
     */
    @Override
    public void showReadingCountDown(ReadingCountDownBean bean) {
        int remainTime = bean.getData().getRemainingTime();
        ll_remain_time.setVisibility(remainTime == 0 ? View.GONE : View.VISIBLE);
        tv_remain_time.setText(remainTime + "");
        iv_right.setVisibility(bean.getData().getJumpType() == 0 ? View.GONE : View.VISIBLE);
        tv_free_text.setText(bean.getData().getPromptTitle() + ":");
    tv_unit.setText(bean.getData().getRemainingTimeUnit());
    ll_remain_time.setOnClickListener(view -> {
      if (bean.getData().getJumpType() == 0) return;
      HomeActivityItem item = new HomeActivityItem();
      item.setContentType(bean.getData().getJumpType());
      item.setJumpToUrl(bean.getData().getJumpParam());
      BannerUtil.bannerJump(item, getActivity());
    });
    }

    /**
     * Both bus links are released here: the progress disposable and the RxBusTransport
     * subscriptions registered in initData under this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (downloadDisposable != null) {
            downloadDisposable.dispose();
        }
        RxBusTransport.getInstance().unSubscribe(this);
    }


    /**
     * Builds the bottom sheet for one book. Download is hidden for type 2 or when every readable
     * chapter is cached, clean follows only the downloaded marker, and notify reflects the book's
     * stored switch. Each row leads to a dialog or a presenter call whose result returns through
     * the callbacks above.
     */
    private void showSingleManage(final BookItemBean bookItem, final boolean isAllDown) {
        singleManageDialog = NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_single_book)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        // These fields, and mNovelId, are shared with showNotificationSwitch and
                        // showBatchDownloadSuc, so they refer to the most recently built sheet.
                        tv_notify_show = holder.getView(R.id.tv_notify_show);
                        LinearLayout ll_view_story = holder.getView(R.id.ll_view_story);
                        LinearLayout ll_download = holder.getView(R.id.ll_download);
                        LinearLayout ll_clean = holder.getView(R.id.ll_clean);
                        LinearLayout ll_remove = holder.getView(R.id.ll_remove);
                        iv_notify = holder.getView(R.id.iv_notify);
                        mNovelId = bookItem.getId();

                        if (bookItem.getType() == 2) {
                            ll_download.setVisibility(View.GONE);
                            ll_clean.setVisibility(View.GONE);
                        } else if (isAllDown) {
                            ll_download.setVisibility(View.GONE);
                        } else {
                            ll_download.setVisibility(View.VISIBLE);
                        }
                        // Clean visibility ends up following the downloaded marker the downloaded
                        // filter uses.
                        ChapterBean chapterBean = (ChapterBean) new ImpDBHelper().getCacheData("novel_download_catalogue.obj" + bookItem.getId(), ChapterBean.class);
                        if (chapterBean != null) {
                            ll_clean.setVisibility(View.VISIBLE);
                        } else {
                            ll_clean.setVisibility(View.GONE);
                        }

                        // View story opens details with this one book at position 0.
                        ll_view_story.setOnClickListener(view -> {
                            ArrayList<BookItemBean> books = new ArrayList<>();
                            books.add(bookItem);

                            Intent intent = new Intent(getContext(), NewBookDetailsActivity.class);
                            intent.putExtra("bookId", 0);
                            intent.putExtra("books", books);
                            startActivity(intent);
                        });

                        iv_notify.setSelected(bookItem.getNotificationSwitchStatus() == 1 ? true : false);

                        // Switching needs system notifications to be enabled. The call sends the
                        // opposite of the toggle's current state, and the result lands in
                        // showNotificationSwitch. Without permission, a prompt offers the app
                        // settings instead.
                        iv_notify.setOnClickListener(v -> {
                            boolean enabled = NotificationManagerCompat.from(getContext()).areNotificationsEnabled();
                            if (enabled) {
                                if (v.isSelected()) {
                                    ((CollectionPresenter) mPresenter).notificationSwitch(0, bookItem.getId());
                                } else {
                                    ((CollectionPresenter) mPresenter).notificationSwitch(1, bookItem.getId());
                                }

                            } else {
                                NiceDialog.init()
                                        .setLayoutId(R.layout.inflate_dialog_system)
                                        .setConvertListener(new ViewConvertListener() {
                                            @Override
                                            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                                                holder.setText(R.id.tv_msg, "You haven't turned on System Notifications. Turn it on and never miss an update!");
                                                holder.setText(R.id.tv_confirm, "Go to Setting");
                                                TextView tv_confirm = (TextView) holder.getView(R.id.tv_confirm);
                                                tv_confirm.setBackgroundColor(Color.WHITE);
                                                tv_confirm.setTextColor(Color.parseColor("#FF91E0D9"));

                                                holder.setText(R.id.tv_cancel, "Later");
                                                holder.setOnClickListener(R.id.tv_cancel, v -> {
                                                    dialog.dismissAllowingStateLoss();
                                                });
                                                holder.setOnClickListener(R.id.tv_confirm, v -> {
                                                    dialog.dismissAllowingStateLoss();
                                                    DeviceUtils.openAppSetting(getContext());
                                                });

                                            }
                                        }).setWidth(UIUtil.getScreenWidth(getActivity()))
                                        .setDimAmount(0.5f)
                                        .setAnimStyle(R.style.anim_center_menu)
                                        .setPosition(Gravity.CENTER)
                                        .setOutCancel(false)
                                        .show(getFragmentManager());
                            }

                        });

                        // Download first asks the server whether this book may be downloaded.
                        // showCheckDownloadBean continues from the answer.
                        ll_download.setOnClickListener(v -> {
                            ((CollectionPresenter) mPresenter).batchDownloadCheck("" + bookItem.getId());

                        });

                        ll_clean.setOnClickListener(v -> NiceDialog.init()
                                .setLayoutId(R.layout.inflate_dialog_delete_download)
                                .setConvertListener(new ViewConvertListener() {
                                    @Override
                                    protected void convertView(ViewHolder holder, BaseNiceDialog deleteDialog) {
                                        // In this layout tv_confirm only closes the prompt, while
                                        // tv_cancel performs the deletion.
                                        holder.setOnClickListener(R.id.tv_confirm, v -> {
                                            deleteDialog.dismissAllowingStateLoss();
                                        });
                                        holder.setOnClickListener(R.id.tv_cancel, v -> {
                                            // Deletes the stored chapters and the downloaded
                                            // marker, then reapplies the filter so the book
                                            // leaves the downloaded view. Both dialogs close.
                                            BookSaveUtils.getInstance().deleteBookById("" + bookItem.getId());
                                            new ImpDBHelper().removeCacheData("novel_download_catalogue.obj" + bookItem.getId());
                                            ToastUtil.showCustomToast(MyApplication.getContext(), "You have deleted downloaded contents.");
                                            bookFilter(bookFilterType);
                                            deleteDialog.dismissAllowingStateLoss();
                                            dialog.dismissAllowingStateLoss();
                                        });

                                    }
                                }).setWidth(UIUtil.getScreenWidth(getContext()))
                                .setDimAmount(0.5f)
                                .setAnimStyle(R.style.anim_bottom_menu)
                                .setPosition(Gravity.CENTER)
                                .show(getFragmentManager()));

                        ll_remove.setOnClickListener(v -> NiceDialog.init()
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
                                        tv_intro.setText("Are you sure to remove this story from your Library?");
                                        tv_confirm.setText("Remove");

                                        // Remove asks the presenter to delete the book from the
                                        // collection. delCollectionSuc closes the sheet on
                                        // success.
                                        tv_confirm.setOnClickListener(view -> {
                                            ((CollectionPresenter) mPresenter).delSingleCollection(bookItem.getId() + "", spUtils.getString("cache:token"));
                                            dialog.dismiss();
                                        });
                                        tv_cancel.setOnClickListener(view -> {
                                            dialog.dismiss();
                                        });
                                    }
                                }).setWidth(UIUtil.getScreenWidth(getContext()))
                                .setDimAmount(0.5f)
                                .setAnimStyle(R.style.anim_bottom_menu)
                                .setPosition(Gravity.CENTER)
                                .show(getFragmentManager()));
                    }
                }).setWidth(UIUtil.getScreenWidth(getContext()))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.BOTTOM)
                .show(getFragmentManager());
    }

    /**
     * Download limit dialog. When isUse is true it offers Download Now and quotes downloadNum.
     * Otherwise isSign chooses between a close-only message and a button that opens check-in page
     * 39 and also closes the book sheet.
     */
    private void showSingleDownloadDialog(boolean isUse, boolean isSign, int downloadNum, String novelIds) {
        NiceDialog.init().setLayoutId(R.layout.inflate_dialog_confirm)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView tv_dialog_title = holder.getView(R.id.tv_dialog_title);
                        ImageView iv_dialog_line = holder.getView(R.id.iv_dialog_line);
                        TextView tv_intro = holder.getView(R.id.tv_intro);
                        TextView tv_confirm = holder.getView(R.id.tv_confirm);
                        TextView tv_cancel = holder.getView(R.id.tv_cancel);

                        if (isUse) {  // 使用机会
                            tv_dialog_title.setText("Download Tips");
                            tv_intro.setText("Only " + downloadNum + " books are available to download. Check-in for continuous 5 days, get the unlimited Offline Reading privilege!");
                            tv_confirm.setText("Download Now");

                            tv_confirm.setOnClickListener(view -> {
                                ((CollectionPresenter) mPresenter).batchDownload(novelIds);
                                dialog.dismissAllowingStateLoss();
                            });

                        } else { //没有机会
                            if (isSign) { // is checking-in
                                tv_dialog_title.setText("Oops!");
                                tv_intro.setText("You have no chance left to download new books today, please check-in tomorrow to earn more.");
                                tv_confirm.setText("Back to Reading");
                                tv_confirm.setOnClickListener(view -> {
                                    dialog.dismissAllowingStateLoss();
                                });
                            } else { // go to check-in
                                tv_dialog_title.setText("Oops!");
                                tv_intro.setText("Sorry, you don't have enough privilege to download books, check-in now to unlock!");
                                tv_confirm.setText("Checking-in Now");
                                tv_confirm.setOnClickListener(view -> {
                                    FgtActivity.startActivity(getContext(), 39); // go to check-in
                                    dialog.dismissAllowingStateLoss();
                                    if (singleManageDialog != null) {
                                        singleManageDialog.dismissAllowingStateLoss();
                                    }
                                });
                            }
                        }
                        tv_cancel.setText("Cancel");
                        tv_cancel.setOnClickListener(view -> {
                            dialog.dismiss();
                        });
                    }
                }).setWidth(UIUtil.getScreenWidth(getContext()))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.CENTER)
                .show(getFragmentManager());
    }

    /**
     * Dialog for a sign-in during a check-in activity, listing the activity's dates horizontally.
     * The stored user_score then rises by twice the reward, for example 10 adds 20. Another status
     * refresh is posted so that the header can show the new score.
     */
    private void showCheckInResult(SignInSucBean.SignInSucData data) {
        NiceDialog.init().setLayoutId(R.layout.inflate_dialog_singnin_activity)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView tv_signin_title = holder.getView(R.id.tv_singnin_title);
                        TextView tv_signin_content = holder.getView(R.id.tv_singnin_content);
                        RecyclerView rv_signin = holder.getView(R.id.rv_singnin);
                        Button btn_singin = holder.getView(R.id.btn_singnin);

                        tv_signin_title.setText(data.getActivityBoxTitle());
                        tv_signin_content.setText(data.getActivityBoxContent());
                        SingninActivityAdapter adapter = new SingninActivityAdapter(R.layout.item_singnin_activity, data.getDateList());
                        rv_signin.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                        rv_signin.setAdapter(adapter);

                        btn_singin.setOnClickListener(view -> {
                            dialog.dismiss();
                        });

                    }
                }).setWidth(UIUtil.getScreenWidth(MyApplication.getContext()) - 100)
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_center_menu)
                .setPosition(Gravity.CENTER)
                .setOutCancel(false)
                .show(getFragmentManager());

        SPUtils spUtils = SPUtils.getInstance(getContext(), "login_info");
        spUtils.put("cache:user_score", spUtils.getInt("cache:user_score") + data.getScore() * 2);

        RxBusTransport.getInstance().post(new RefreshCheckInStatusRx());
    }

    /**
     * Shown after a sign-in of 5 or more days that carries offline privilege text. The close icon
     * and OK both only dismiss.
     */
    private void showOfflineCheckInSuccess(String content) {
        NiceDialog.init().setLayoutId(R.layout.inflate_dialog_offline_check_in_success)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView tv_intro = holder.getView(R.id.tv_intro);
                        TextView tv_confirm = holder.getView(R.id.tv_confirm);
                        ImageView iv_close = holder.getView(R.id.iv_close);

                        tv_intro.setText(content);

                        iv_close.setOnClickListener(view -> {
                            dialog.dismiss();
                        });
                        tv_confirm.setText("OK");
                        tv_confirm.setOnClickListener(view -> {
                            dialog.dismiss();
                        });

                    }
                }).setWidth(UIUtil.getScreenWidth(getContext()))
                .setDimAmount(0.5f) // 灰度深浅
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.CENTER)
                .show(getFragmentManager());
    }


}

package com.welsafen.android.Rainbow_novel.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.selvenor.tool.ToastUtil;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.base.MySupportActivity;
import com.welsafen.android.Rainbow_novel.bean.BookDetailsBean;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.bean.BookListBean;
import com.welsafen.android.Rainbow_novel.bean.FirstPurchaseBean;
import com.welsafen.android.Rainbow_novel.bean.GoogleRatingBean;
import com.welsafen.android.Rainbow_novel.bean.HomeActivityDoBean;
import com.welsafen.android.Rainbow_novel.bean.LimitFreeBean;
import com.welsafen.android.Rainbow_novel.bean.UpdateReadTimeBean;
import com.welsafen.android.Rainbow_novel.bean.rxbus.BookBackRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.ShareRx;
import com.welsafen.android.Rainbow_novel.presenter.ReadPresenter;
import com.welsafen.android.Rainbow_novel.util.OSUtils;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.view.frgment.ComicReadFragment;
import com.welsafen.android.Rainbow_novel.view.interfaces.IOnBackPressed;
import com.welsafen.android.Rainbow_novel.view.interfaces.MyTouchListener;
import com.welsafen.android.Rainbow_novel.view.iview.IReadView;
import com.welsafen.android.Rainbow_novel.view.newreader.NewNovelReadFragment;
import com.welsafen.android.Rainbow_novel.widget.dialog.DialogUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Reading screen. It hosts the comic reader (book type 2) or the novel reader with the arguments
 * it was started with:
 * "bookItem" (BookItemBean), "chapterId" (int, the chapter to open; 0 lets the reader resume from
 * its own record), "isSubscribed" (boolean, the book is already in the library), "catalogue"
 * (boolean, the chapter was picked outside the reader: from a catalogue, the server's reading
 * record or a list), "sharePath" (String, the book's share link) and "reCreate" (boolean, the
 * reader restarts itself after a display setting changed).
 * Started with only a novel id and a chapter id, it first loads the book's details to learn what
 * kind of book it is.
 */
public class ReadActivity extends MySupportActivity<IReadView, ReadPresenter> implements IReadView {

    private static final String KEY_NOVEL_ID = "novelId";

    /**
     * Touch listeners of the hosted reader; every touch of the screen reaches them before the
     * views see it.
     */
    private final List<MyTouchListener> myTouchListeners = new ArrayList<>();

    private Bundle args;
    private BookItemBean bookItemBean;
    private String sharePath;
    private SPUtils spUtils;
    private CallbackManager callbackManager;

    /**
     * Bus events are answered only while this screen is in front, since a second reader can be
     * open below (a recommended book opened from the end of another).
     */
    private boolean isFront;
    /**
     * Start of the reading time not yet sent, 0 while the screen is not in front.
     */
    private long readStartTime;

    public static void startActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ReadActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Some callers only hold a non-activity context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the given chapter of a book known only by its id; the book is loaded first.
     */
    public static void startActivity(Context context, int novelId, int chapterId) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_NOVEL_ID, novelId);
        bundle.putInt("chapterId", chapterId);
        bundle.putBoolean("catalogue", true);
        startActivity(context, bundle);
    }

    public void registerMyTouchListener(MyTouchListener listener) {
        if (listener != null && !myTouchListeners.contains(listener)) {
            myTouchListeners.add(listener);
        }
    }

    public void unRegisterMyTouchListener(MyTouchListener listener) {
        myTouchListeners.remove(listener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A copy, so a listener may unregister itself while being called.
        for (MyTouchListener listener : new ArrayList<>(myTouchListeners)) {
            listener.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected ReadPresenter createPresenter() {
        return new ReadPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read;
    }

    @Override
    protected void initView() {
        spUtils = SPUtils.getInstance(this, "login_info");
        args = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        sharePath = args.getString("sharePath");
        bookItemBean = (BookItemBean) args.getSerializable("bookItem");
        // A chapter picked outside the reader is only a choice when there is one: without it the
        // reader resumes from its own record.
        if (args.getBoolean("catalogue", false) && args.getInt("chapterId", 0) <= 0) {
            args.remove("chapterId");
            args.remove("catalogue");
        }
    }

    @Override
    protected void initData() {
        // The back of the readers only announces leaving (with the progress to keep); leaving is
        // done here. The progress goes on to MainActivity, which uploads it.
        RxBusTransport.getInstance().subscribe(this, BookBackRx.class, bookBackRx -> {
            if (!isFront) {
                return;
            }
            if (bookBackRx.getUpdateReadProgressRe() != null) {
                RxBusTransport.getInstance().post(bookBackRx.getUpdateReadProgressRe());
            }
            finish();
        }, throwable -> {
        });
        // "Share" in the novel reader's menu: the link handed over by the details screen.
        RxBusTransport.getInstance().subscribe(this, ShareRx.class, shareRx -> {
            if (isFront) {
                showShareDialog();
            }
        }, throwable -> {
        });

        // After a re-creation the fragment manager has already put the reader back.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.fl_read_container);
        if (restored != null) {
            if (bookItemBean == null && restored.getArguments() != null) {
                bookItemBean = (BookItemBean) restored.getArguments().getSerializable("bookItem");
            }
            return;
        }
        if (bookItemBean != null) {
            showReader();
        } else if (args.getInt(KEY_NOVEL_ID, 0) > 0) {
            presenter.getBookDetails(args.getInt(KEY_NOVEL_ID), spUtils.getString("cache:token"));
        } else {
            finish();
        }
    }

    /**
     * Puts the reader for the book's kind into the screen: type 2 is a comic.
     */
    private void showReader() {
        args.putSerializable("bookItem", bookItemBean);
        Fragment fragment = bookItemBean.getType() == 2 ? new ComicReadFragment() : new NewNovelReadFragment();
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_read_container, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isFront = true;
        readStartTime = SystemClock.elapsedRealtime();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFront = false;
        uploadReadDuration();
    }

    /**
     * Sends the seconds read since the screen came to the front, for a signed-in user with a known
     * book. Rewards earned by it come back in the reply and are shown by MainActivity.
     */
    private void uploadReadDuration() {
        if (readStartTime <= 0) {
            return;
        }
        long duration = (SystemClock.elapsedRealtime() - readStartTime) / 1000;
        readStartTime = 0;
        String token = spUtils.getString("cache:token");
        if (duration <= 0 || bookItemBean == null || TextUtils.isEmpty(token) || presenter == null) {
            return;
        }
        presenter.updateReadDuration(duration, token, bookItemBean.getId());
    }

    @Override
    public void onBackPressedSupport() {
        // The reader closes its own panels first and otherwise announces leaving (BookBackRx).
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_read_container);
        if (fragment instanceof IOnBackPressed && ((IOnBackPressed) fragment).onBackPressed()) {
            return;
        }
        super.onBackPressedSupport();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        RxBusTransport.getInstance().unSubscribe(this);
        myTouchListeners.clear();
        super.onDestroy();
    }

    /**
     * Facebook, Twitter and Pinterest buttons for the book's share link. Without a link (the
     * reader was not opened from the details screen) the buttons do nothing.
     */
    private void showShareDialog() {
        Dialog shareDialog = DialogUtil.showBottomDialog(this, R.layout.custom_fragment_share_view);
        if (shareDialog == null) {
            return;
        }
        shareDialog.findViewById(R.id.iv_share_facebook).setOnClickListener(view -> {
            if (TextUtils.isEmpty(sharePath)) {
                return;
            }
            callbackManager = CallbackManager.Factory.create();
            ShareDialog facebookDialog = new ShareDialog(this);
            facebookDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                @Override
                public void onSuccess(Sharer.Result result) {
                    ToastUtil.show(MyApplication.getContext(), "Success");
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onError(FacebookException error) {
                }
            });
            if (ShareDialog.canShow(ShareLinkContent.class)) {
                facebookDialog.show(new ShareLinkContent.Builder().setContentUrl(Uri.parse(sharePath)).build());
            }
            logShare("facebook分享");
            shareDialog.dismiss();
        });
        shareDialog.findViewById(R.id.iv_share_twitter).setOnClickListener(view -> {
            if (TextUtils.isEmpty(sharePath)) {
                return;
            }
            try {
                new TweetComposer.Builder(this).url(new URL(sharePath)).show();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            logShare("twitter分享");
            shareDialog.dismiss();
        });
        shareDialog.findViewById(R.id.iv_share_pinterest).setOnClickListener(view -> {
            if (TextUtils.isEmpty(sharePath)) {
                return;
            }
            if (OSUtils.checkInstall("com.pinterest")) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, sharePath);
                intent.setPackage("com.pinterest");
                startActivity(Intent.createChooser(intent, ""));
                logShare("pinterest分享");
            } else {
                ToastUtil.show(MyApplication.getContext(), "Please install Pinterest");
            }
            shareDialog.dismiss();
        });
    }

    private void logShare(String contentType) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "小说阅读");
        FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SHARE, bundle);
    }

    @Override
    public void showBookDetails(BookDetailsBean bookDetailsBean) {
        if (bookDetailsBean.getData() == null) {
            finish();
            return;
        }
        bookItemBean = bookDetailsBean.getData();
        showReader();
    }

    @Override
    public void updateReadDurationSuc(UpdateReadTimeBean updateReadTimeBean) {
        // Nothing to show here: a reward earned by the reading time comes in the reply's data1,
        // which the request callback already re-posts for MainActivity.
    }

    // The reading screen does not ask for the reading challenge, the first-purchase guide, the
    // rating box, the favourite list or the limited-free prompt, so these replies never come.

    @Override
    public void showActivityReadingChallengeBean(HomeActivityDoBean activityReadingChallengeBean) {
    }

    @Override
    public void showFirstPurchaseBean(FirstPurchaseBean model) {
    }

    @Override
    public void showGoogleRatingBean(GoogleRatingBean model) {
    }

    @Override
    public void showReadingFavoriteBooks(BookListBean model) {
    }

    @Override
    public void showLimitFreeBean(LimitFreeBean model) {
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(MyApplication.getContext(), msg);
    }

    @Override
    public void getDataErr(String msg, Object data) {
        // Only the book-details request reports here: without the book there is nothing to read.
        if (bookItemBean == null) {
            finish();
        }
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

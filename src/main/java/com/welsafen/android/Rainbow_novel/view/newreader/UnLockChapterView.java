/*
 * Shows the chapter-unlock panel of the reader: it fills the panel from a PageViewData and the
 * "login_info" preferences, and passes each button tap to the listener carried by that
 * PageViewData. setPageData should run before taps matter, since every click path reads the stored
 * PageViewData and returns or skips the listener call while it is null. A shared touch listener
 * decides on each touch whether the tapped view may click, based on whether the parent page is the
 * one on screen. isClickView lets the reader ask whether a touch falls on any of the six tappable
 * controls.
 */
package com.welsafen.android.Rainbow_novel.view.newreader;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.UnlockMoreInfoBean;
import com.welsafen.android.Rainbow_novel.bean.rxbus.NewHomeFragmentBuriedRx;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.view.LoginActivity;
import com.welsafen.android.Rainbow_novel.view.newreader.bottomview.FunctionViewHandleUtils;

public class UnLockChapterView extends FrameLayout implements View.OnClickListener, ReadClickCheckListener {


    public UnLockChapterView(@NonNull Context context) {
        this(context, null);
    }

    public UnLockChapterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private View mView;
    private Context mContext;
    //自动解锁下一章
    private ImageView mIvAutoChapter;

    //批量解锁章节
    private TextView mTvUnlockMass;

    private TextView mTvVipMoney;
    //阅币余额
    private TextView mTvSp;

    private LinearLayout mLlUnLock1;

    private LinearLayout mLlUnLock2;

    //提前解锁下一章
    private LinearLayout mLlUnlockAdvance;
    private ConstraintLayout mTvFreeText;
    //开通vip
    private ConstraintLayout mClVip;
    private ConstraintLayout mClUnLock;
    private ImageView mIvSubVip;
    private LinearLayout mLlAutoUnlock;
    private TextView mTvExploreMore;

    private PageViewData mPageViewData;

    private SPUtils instance;

    public UnLockChapterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mView = LayoutInflater.from(context).inflate(R.layout.inflate_unlock_chapter, this);
        // The touch listener must exist before initView, because initView attaches it to every
        // tappable view; swapping these two lines would attach a null listener.
        mCustomTouchEvent = new CustomTouchEvent();
        initView(mView);
    }


    private void initView(View mView) {

        mLlUnLock1 = findViewById(R.id.ll_un_lock_1);
        mIvSubVip = findViewById(R.id.iv_sub_vip);
        mLlAutoUnlock = findViewById(R.id.ll_auto_unlock);

        mIvAutoChapter = findViewById(R.id.iv_auto_chapter);

        mTvFreeText = findViewById(R.id.tv_free_text);
        mTvVipMoney = findViewById(R.id.tv_vip_money);
        mTvSp = findViewById(R.id.tv_sp);
        mTvUnlockMass = findViewById(R.id.tv_unlock_mass);
        mClVip = findViewById(R.id.cl_vip);
        mClUnLock = findViewById(R.id.cl_unLock);
        mLlUnLock2 = findViewById(R.id.ll_un_lock_2);
        mLlUnlockAdvance = findViewById(R.id.ll_unlock_advance);
        mTvExploreMore = findViewById(R.id.tv_explore_more);

        // These six views are the same set that isClickView hit-tests, so adding a tappable
        // control means updating both places.
        View[] views = {mClVip, mClUnLock, mTvUnlockMass, mIvAutoChapter, mLlUnlockAdvance, mTvExploreMore};

        for (View view1 : views) {
            //默认不可点击,触摸时再判断
            view1.setClickable(false);
            // The touch listener runs before each view's own touch handling, so clickability is
            // re-decided on every touch before a click can be dispatched.
            view1.setOnTouchListener(mCustomTouchEvent);
        }

        mClVip.setOnClickListener(this);
        mClUnLock.setOnClickListener(this);
        mTvUnlockMass.setOnClickListener(this);
        mIvAutoChapter.setOnClickListener(this);
        mLlUnlockAdvance.setOnClickListener(this);
        mTvExploreMore.setOnClickListener(this);
    }


    /**
     * 刷新页面数据
     */
    public void setPageData(PageViewData mPageViewData) {
        // The new value is stored before the null checks, so taps use it even when the early
        // returns below leave the views showing older data.
        this.mPageViewData = mPageViewData;
        if (this.mPageViewData == null) {
            return;
        }
        if (this.mPageViewData.getChapterData() == null) {
            return;
        }
        if (this.mPageViewData.getChapterData().getUnlockMoreInfoBean() == null) {
            return;
        }
        mClVip.setVisibility(mPageViewData.isShowVip() ? VISIBLE : GONE);
        // The two unlock layouts are mutually exclusive: on the first-look case only the second is
        // visible, otherwise only the first.
        mLlUnLock1.setVisibility(mPageViewData.isFirstLookChapterOne() ? GONE : VISIBLE);
        mLlUnLock2.setVisibility(mPageViewData.isFirstLookChapterOne() ? VISIBLE : GONE);
        instance = SPUtils.getInstance(getContext(), "login_info");
        instance.getBoolean("cache:is_login");

        int score = instance.getInt("cache:user_score", 0);
        int paymentAmount = mPageViewData.getChapterData().getPaymentAmount();

        // Zero or negative scores show as "0"; for example, a score of 120 and a cost of 30 give
        // "Balance: 120 SP  Cost: 30 SP ".
        String balance = "0";
        if (score > 0) {
            balance = score + "";
        }
        mTvSp.setText("Balance: " + balance + " SP  Cost: " + paymentAmount + " SP ");
        mTvFreeText.setVisibility(TextUtils.isEmpty(mPageViewData.getChapterData().getNewUserVipFreeMes()) ? GONE : VISIBLE);
        mTvUnlockMass.setVisibility(mPageViewData.isShowMass() ? VISIBLE : GONE);
        // The discount is inserted as a bare number, so a discount of 20 reads "Mass Unlock
        // Chapters (20% off)".
        mTvUnlockMass.setText("Mass Unlock Chapters (" + mPageViewData.getChapterData().getUnlockMoreInfoBean().getData().getDiscount() + "% off)");

        // Without a listener the icon keeps whatever selection it already had.
        if (this.mPageViewData.getListener() != null) {
            mIvAutoChapter.setSelected(this.mPageViewData.getListener().getAutoLockChapter());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_auto_chapter:
                //自动解锁
                SPUtils instance = SPUtils.getInstance(getContext(), "login_info");
                String userId = instance.getString("cache:user_id");
                // An empty stored user id counts as logged out; the icon then flips locally and no
                // listener is told.
                if (TextUtils.isEmpty(userId)) {
                    //未登录,仅切换状态
                    mIvAutoChapter.setSelected(!mIvAutoChapter.isSelected());
                    return;
                }
                if (mPageViewData == null) {
                    return;
                }
                if (this.mPageViewData.getListener() != null) {
                    // For a logged-in user the icon is not toggled here; its selection changes
                    // only through setAutoUnLockChapter or the next setPageData.
                    this.mPageViewData.getListener().toAutoLockChapter(mPageViewData);
                }
                break;
            case R.id.ll_unlock_advance:
                //提前解锁下一章
                if (this.mPageViewData != null && this.mPageViewData.getListener() != null) {
                    this.mPageViewData.getListener().unlockAdvance(mPageViewData);
                }
                break;
            case R.id.cl_vip:
                //vip订阅
                if (this.mPageViewData != null && this.mPageViewData.getListener() != null) {
                    this.mPageViewData.getListener().toBuyVip(mPageViewData);
                }
                // The analytics event is posted even when there is no page data or listener.
                RxBusTransport.getInstance().post(new NewHomeFragmentBuriedRx("novel read", "novel read", 42, "Purchased VIP", 2, "VIP\u8ba2\u9605\u70b9\u51fb", 1));
                break;
            case R.id.cl_unLock:
                //重新充值
                if (mPageViewData == null) {
                    return;
                }
                if (this.mPageViewData.getListener() != null) {
                    this.mPageViewData.getListener().toUnlockChapter(mPageViewData);
                }
                RxBusTransport.getInstance().post(new NewHomeFragmentBuriedRx("novel read", "novel read", 45, "Bottom Top Up", 2, "\u7075\u7fbd\u5145\u503c\u70b9\u51fb", 1));
                break;
            case R.id.tv_unlock_mass:
                //批量解锁章节
                if (TextUtils.isEmpty(SPUtils.getInstance(getContext(), "login_info").getString("cache:user_id"))) {//去登陆
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                } else if (mPageViewData != null) {
                    UnlockMoreInfoBean bean = mPageViewData.getChapterData().getUnlockMoreInfoBean();
                    //打开解锁弹框
                    BatchUnlockDialogUtil.getInstance().showUnlockDialog((FragmentActivity) mContext, mPageViewData.getBookItemBean(), bean, (chapterId, chapterNum, price) -> {
                        // The callback reads the field when the dialog answers, so if setPageData
                        // replaced the data meanwhile, the newer data is passed to toBatchUnlock.
                        if (this.mPageViewData.getListener() != null) {
                            this.mPageViewData.getListener().toBatchUnlock(mPageViewData, chapterId, chapterNum, price);
                        }
                    });
                }
                // This event is posted on both branches, including after sending the user to
                // login.
                RxBusTransport.getInstance().post(new NewHomeFragmentBuriedRx("novel read", "novel read", 46, "Bottom Top Up", 2, "\u7075\u7fbd\u5145\u503c\u70b9\u51fb", 1));
                break;
            case R.id.tv_explore_more:
                if (this.mPageViewData != null && this.mPageViewData.getListener() != null) {
                    this.mPageViewData.getListener().exploreMore(mPageViewData);
                }
                break;
        }
    }


    //自动解锁接口,供给外部调用获取状态
    public boolean isAutoUnLockChapter(){
        // Reports the icon's selected state, which may have been set locally for a logged-out user
        // or by setAutoUnLockChapter.
        return mIvAutoChapter.isSelected();
    }

    //更新自动解锁的状态
    public void setAutoUnLockChapter(boolean isCheck){
        mIvAutoChapter.setSelected(isCheck);
    }

    private CustomTouchEvent mCustomTouchEvent;

    /**
     * 判断触摸点是否落在可点击的控件上
     */
    @Override
    public boolean isClickView(MotionEvent event) {
        // All six checks run before the result is combined; the touch counts as a control tap if
        // it lands inside any of them.
        boolean b = FunctionViewHandleUtils.inRangeOfView(mTvUnlockMass, event);
        boolean b1 = FunctionViewHandleUtils.inRangeOfView(mClVip, event);
        boolean b2 = FunctionViewHandleUtils.inRangeOfView(mClUnLock, event);
        boolean b3 = FunctionViewHandleUtils.inRangeOfView(mIvAutoChapter, event);
        boolean b4 = FunctionViewHandleUtils.inRangeOfView(mLlUnlockAdvance, event);
        boolean b5 = FunctionViewHandleUtils.inRangeOfView(mTvExploreMore, event);
        return b || b1 || b2 || b3 || b4 || b5;
    }

    private class CustomTouchEvent implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            //当前页面正在显示时才允许点击
            if (FunctionViewHandleUtils.isShowCurrentView(getParent())) {
                view.setClickable(true);
            } else {
                view.setClickable(false);
            }
            // Returning false leaves the event to the view's own handling, which fires the click
            // only if the view is clickable.
            return false;
        }
    }
}

/*
 * Scrolling reader page that hosts a ContentSwitchScrollView under a chapter title, a battery
 * indicator and a background image. The switch view reports chapter changes, which update the
 * title and show or hide the battery. The background colour comes from ReaderSettingUtils; it is
 * applied once at start and again whenever a ContentBgColorRx event is posted. Touches are
 * watched, without being consumed, to tell a short tap from a drag, and a tap outside the page's
 * own controls opens the menu.
 */
package com.welsafen.android.Rainbow_novel.view.newreader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.rxbus.ContentBgColorRx;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.view.newreader.bottomview.CommentBtnView;
import com.welsafen.android.Rainbow_novel.view.newreader.bottomview.FunctionView;

/**
 * All four constructors end in init, so the view is fully set up whichever inflation path creates
 * it.
 */
public class ScrollContentView extends FrameLayout {
    private ContentSwitchScrollView mContentSwitchScrollView;
    private View mView;
    private ImageView mIvBg;
    private TextView mTvTitle;
    private BatteryView mVBatter;
    private Context mContext;
    //按下的时间
    private long currentMS;
    //按下去的X坐标
    private float DownX;
    //按下去的Y坐标
    private float DownY;
    //移动的X
    private float moveX;
    //移动的Y
    private float moveY;

    public ScrollContentView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ScrollContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScrollContentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ScrollContentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        // Inflating with this as root attaches the layout to this view, so the findViewById
        // lookups search this view's children.
        mView = LayoutInflater.from(context).inflate(R.layout.inflate_reader_scroll_view, this);
        mIvBg = mView.findViewById(R.id.iv_bg);
        mTvTitle = mView.findViewById(R.id.tv_title);
        mContentSwitchScrollView= mView.findViewById(R.id.switch_view);

        mVBatter = mView.findViewById(R.id.v_batter);
        // The switch view receives the battery view so it can drive the indicator itself.
        mContentSwitchScrollView.setBatterView(mVBatter);
        // For both a title change and a load change, the battery is hidden while the current
        // content is locked and shown otherwise.
        mContentSwitchScrollView.setOnChapterChangeListener(new OnChapterChangeListener() {
            @Override
            public void onChapterTitleChange(BookScrollContentView durBookScrollContentView, String chapterTitle) {
                mTvTitle.setText(chapterTitle);
                mVBatter.setVisibility(durBookScrollContentView.getLockStatus() ? View.GONE: View.VISIBLE);
            }

            @Override
            public void onLoadChangeListener(BookScrollContentView durBookScrollContentView, boolean isRefresh) {

                mVBatter.setVisibility(durBookScrollContentView.getLockStatus() ?   View.GONE: View.VISIBLE);
            }
        });
        // The subscription is keyed on this view. Every posted ContentBgColorRx reapplies the
        // saved colour, and errors are swallowed.
        RxBusTransport.getInstance().subscribe(this,ContentBgColorRx.class,contentBgColorRx ->changeContentBgColor(),throwable -> {});
        // Applies the saved colour once at creation, so the page is coloured before any event
        // arrives.
        changeContentBgColor();
    }

    private void changeContentBgColor() {
        // The colour resource id the reader settings saved (ReaderSettingUtils).
        int res = ReaderSettingUtils.getInstance(getContext()).getContentBgColor();
        // A saved value of -1 leaves the background unchanged. Any other value is treated as a
        // colour resource id.
        if(res != -1 ){
            mIvBg.setBackgroundColor(getResources().getColor(res));
        }

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                DownX = ev.getX();
                DownY = ev.getY();
                moveX = 0;
                moveY = 0;
                currentMS = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement is summed as absolute steps between successive events, not as net
                // displacement. Moving 12 px right and then 12 px left gives moveX 24, so the
                // touch is no longer a tap even though it ends where it began.
                moveX += Math.abs(ev.getX() - DownX);
                moveY += Math.abs(ev.getY() - DownY);
                DownX = ev.getX();
                DownY = ev.getY();
                break;

            case MotionEvent.ACTION_UP:
                // Counts as a tap when it lasts under 200 ms and both axes travelled under 20
                // px. Taps on the unlock, function or comment controls do not open the menu.
                if (System.currentTimeMillis() - currentMS < 200 && (moveX < 20 && moveY < 20)) {
                    if(!isClickChildView(ev) ){
                        mContentSwitchScrollView.getLoadDataListener().showMenu();
                    }

                }
                break;
        }

        // The event is always passed on, so the scroll view and its children still receive every
        // touch. Tap detection only observes.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断是否点击在子view的范围
     * @param ev
     * @return
     */
    private boolean isClickChildView(MotionEvent ev) {
        // Looks up the unlock view, function view and comment button inside the page currently
        // shown. Any of them may be absent, and an absent control never counts as hit.
        BaseBookContentView durPageView = mContentSwitchScrollView.getDurPageView();
        UnLockChapterView unLockView = durPageView.findViewById(R.id.unLockView);
        FunctionView functionView = durPageView.findViewById(R.id.read_function_view);
        CommentBtnView commentBtnView = durPageView.findViewById(R.id.read_comment_btn_view);
        if(unLockView !=null && unLockView.isClickView(ev)) {
            return true;
        }
        if(functionView != null&&functionView.isClickView(ev)){
            return  true;
        }
        return commentBtnView != null && commentBtnView.isClickView(ev);
    }


    /**
     * Both setters only forward to the inner switch view, which holds the listeners.
     */
    public void setLoadLimitListener(OnLoadLimitListener loadLimitListener){
        mContentSwitchScrollView.setLoadLimitListener(loadLimitListener);
    }
    public void setLoadDataListener(LoadDataListener loadDataListener){
        mContentSwitchScrollView.setLoadDataListener(loadDataListener);
    }

    public BaseSwitchContentView getContentSwitchView() {
        return mContentSwitchScrollView;
    }
}

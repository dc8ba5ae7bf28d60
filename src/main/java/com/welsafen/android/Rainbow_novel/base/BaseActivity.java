package com.welsafen.android.Rainbow_novel.base;

import android.content.Intent;
import android.os.Bundle;

import com.selvenor.base.IBaseView;
import com.selvenor.base.MvpActivity;
import com.selvenor.base.MvpPresenter;
import com.selvenor.ui.DialogMaker;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.welsafen.android.Rainbow_novel.bean.StatisticsBean;
import com.welsafen.android.Rainbow_novel.constants.ExtraConstants;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.util.ScreenUtils;
import com.welsafen.android.Rainbow_novel.view.LoginActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every activity of the app. onCreate runs in this order: the presenter is created and
 * attached (MvpActivity), the layout is set and its views bound, the activity is put on the
 * AppManager stack, then initView, initData and onReady. So initView already sees its bound views
 * and mPresenter.
 */
public abstract class BaseActivity<V extends IBaseView<ActivityEvent>, P extends MvpPresenter<V>> extends MvpActivity<V, P> {

    /**
     * The same object as MvpActivity's presenter; null again after onDestroy.
     */
    protected P mPresenter;

    /**
     * Statistics record of this page, created before initView. Pages fill it and hand it to
     * StatisticsUtil.putCollectData.
     */
    protected StatisticsBean statisticsBean;

    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = presenter;
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        // Night mode is a global setting: SettingFragment switches the activities already open,
        // every activity opened later takes it up here.
        ScreenUtils.setIsNight(SPUtils.getInstance(this, "global_info").getBoolean("cache:global_is_night"), this);
        statisticsBean = new StatisticsBean();
        initView();
        initData();
        onReady();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateStatisticsNovel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter = null;
        if (unbinder != null) {
            unbinder.unbind();
        }
        AppManager.getAppManager().removeActivity(this);
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Runs once at the end of onCreate, after initData.
     */
    protected void onReady() {
    }

    /**
     * Runs each time the page comes to the front, so a page can bring the book data of
     * statisticsBean up to date.
     */
    protected void updateStatisticsNovel() {
    }

    protected void startIntent(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * Opens the login screen; after a successful login it opens FgtActivity with the target
     * fragment id and its arguments (args may be null).
     */
    protected void startLogin(int targetFragment, Bundle args) {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra(ExtraConstants.TARGET_FRAGMENT, targetFragment);
        if (args != null) {
            intent.putExtra(ExtraConstants.TARGET_BUNDLE, args);
        }
        startActivity(intent);
    }

    /**
     * Progress dialog shown while a request runs; the back key closes it.
     */
    public void showNetWorkDialog() {
        if (isFinishing()) {
            return;
        }
        DialogMaker.getInstance().setCanCancelable(true).showProgressDialog(this);
    }

    public void hideNetWorkDialog() {
        if (DialogMaker.isShowing()) {
            DialogMaker.dismissProgressDialog();
        }
    }
}

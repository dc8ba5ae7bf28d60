/*
 * startActivity puts a screen id and an optional Bundle in the intent. initView reads them back,
 * asks FragmentFactory for the fragment and places it in fl_container. The id is kept in a field
 * so getId can report it. When the factory returns null, the activity logs the id and finishes
 * instead of staying open empty.
 */
package com.welsafen.android.Rainbow_novel.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.orhanobut.logger.Logger;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MySupportActivity;
import com.welsafen.android.Rainbow_novel.constants.ExtraConstants;
import com.welsafen.android.Rainbow_novel.presenter.GeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.factory.FragmentFactory;
import com.welsafen.android.Rainbow_novel.view.iview.IGeneralView;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * Shows one screen made by FragmentFactory from its id (constants/FragmentID). Started with
 * arguments, the screen comes from FragmentFactory.createById(id, args), without from
 * createById(id).
 */
public class FgtActivity extends MySupportActivity<IGeneralView, GeneralPresenter> implements IGeneralView {

    /**
     * The id is 0 until initView runs, and 0 if the intent carried no id.
     */
    private int fragmentId;

    /**
     * This is the same as passing null arguments, which selects the one-argument createById.
     */
    public static void startActivity(Context context, int fragmentId) {
        startActivity(context, fragmentId, null);
    }

    public static void startActivity(Context context, int fragmentId, Bundle args) {
        Intent intent = new Intent(context, FgtActivity.class);
        intent.putExtra(ExtraConstants.TARGET_FRAGMENT, fragmentId);
        if (args != null) {
            intent.putExtra(ExtraConstants.TARGET_BUNDLE, args);
        }
        // Some callers only hold the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The FragmentFactory id of the screen shown here.
     */
    public int getId() {
        return fragmentId;
    }

    @Override
    protected GeneralPresenter createPresenter() {
        return new GeneralPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fgt;
    }

    @Override
    protected void initView() {
        // The id is read before the re-creation check, so getId also holds it when the fragment
        // manager restored the screen.
        fragmentId = getIntent().getIntExtra(ExtraConstants.TARGET_FRAGMENT, 0);
        // After a re-creation the fragment manager has already put the screen back.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) != null) {
            return;
        }
        Bundle args = getIntent().getBundleExtra(ExtraConstants.TARGET_BUNDLE);
        // A non-null Bundle always selects the two-argument factory method, even when the bundle
        // is empty.
        Fragment fragment = args != null ? FragmentFactory.createById(fragmentId, args) : FragmentFactory.createById(fragmentId);
        if (fragment == null) {
            Logger.e("FgtActivity: no screen for id " + fragmentId + (args != null ? " with arguments" : ""));
            // Finishing here avoids leaving a blank container on screen.
            finish();
            return;
        }
        // Fragmentation screens load as the root fragment, and other fragments go in with a plain
        // replace.
        if (fragment instanceof ISupportFragment) {
            loadRootFragment(R.id.fl_container, (ISupportFragment) fragment);
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
        }
    }

    @Override
    protected void initData() {
    }
}

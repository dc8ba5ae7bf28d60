/*
 * A caller names any Fragment class and an optional Bundle, and showCustomDialog packs the class
 * name and the bundle into the intent. initView turns them back into a fragment placed in
 * fl_dialog_container. The class travels as a name, so it fits in an intent extra. Fragments that
 * implement ISupportFragment go through the fragmentation library's root loading, and any other
 * fragment is added with a plain replace transaction.
 */
package com.welsafen.android.Rainbow_novel.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MySupportActivity;
import com.welsafen.android.Rainbow_novel.constants.ExtraConstants;
import com.welsafen.android.Rainbow_novel.presenter.GeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.IGeneralView;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * Shows a pop-up made of one fragment over the screen below (translucent dialog theme). The
 * fragment gets args as its arguments and closes the pop-up by finishing this activity.
 */
public class CustomDialogActivity extends MySupportActivity<IGeneralView, GeneralPresenter> implements IGeneralView {

    private static final String EXTRA_FRAGMENT_CLASS = "extra:fragment_class";

    public static void showCustomDialog(Context context, Class<? extends Fragment> fragmentClass, Bundle args) {
        Intent intent = new Intent(context, CustomDialogActivity.class);
        intent.putExtra(EXTRA_FRAGMENT_CLASS, fragmentClass.getName());
        if (args != null) {
            intent.putExtra(ExtraConstants.TARGET_BUNDLE, args);
        }
        // Starting an activity from a non-Activity context, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected GeneralPresenter createPresenter() {
        return new GeneralPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_dialog;
    }

    @Override
    protected void initView() {
        // After a re-creation the fragment manager has already put the fragment back.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_dialog_container) != null) {
            return;
        }
        String className = getIntent().getStringExtra(EXTRA_FRAGMENT_CLASS);
        // The fragment factory builds the class by reflection, so the named fragment needs a
        // public no-argument constructor.
        Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), className);
        // When no args were passed the extra is absent, and the fragment's arguments are null.
        fragment.setArguments(getIntent().getBundleExtra(ExtraConstants.TARGET_BUNDLE));
        if (fragment instanceof ISupportFragment) {
            loadRootFragment(R.id.fl_dialog_container, (ISupportFragment) fragment);
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_dialog_container, fragment).commit();
        }
    }

    @Override
    protected void initData() {
    }
}

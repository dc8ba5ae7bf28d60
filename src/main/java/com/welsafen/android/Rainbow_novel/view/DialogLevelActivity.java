/*
 * The new level arrives as an int extra and is written into the level sentence when the pop-up
 * opens, and Confirm closes it. DialogTaskActivity starts this pop-up when a task reward brought a
 * new level.
 */
package com.welsafen.android.Rainbow_novel.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.BaseActivity;
import com.welsafen.android.Rainbow_novel.presenter.GeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.IGeneralView;

/**
 * Level-up pop-up: the user's new level.
 */
public class DialogLevelActivity extends BaseActivity<IGeneralView, GeneralPresenter> implements IGeneralView {

    private static final String EXTRA_LEVEL = "extra:level";

    public static void startDialogActivity(Context context, int level) {
        Intent intent = new Intent(context, DialogLevelActivity.class);
        intent.putExtra(EXTRA_LEVEL, level);
        // Also started with the application context.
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
        return R.layout.activity_dialog_level;
    }

    @Override
    protected void initView() {
        TextView tv_level_content = findViewById(R.id.tv_level_content);
        // A missing extra gives level 0, and dialog_level_content takes the level as its format
        // argument.
        tv_level_content.setText(getString(R.string.dialog_level_content, getIntent().getIntExtra(EXTRA_LEVEL, 0)));
        // Confirm only finishes this activity, and no further pop-up is chained from here.
        findViewById(R.id.tv_level_confirm).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
    }
}

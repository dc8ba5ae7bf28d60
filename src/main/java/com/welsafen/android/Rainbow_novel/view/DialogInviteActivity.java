/*
 * The invitation code and the SP amount arrive as intent extras from startDialogActivity. They are
 * formatted into one sentence when the pop-up opens, and Confirm simply closes it. This class
 * sends no request itself.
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
 * Pop-up telling a user who signed up with an invitation code the SP it brought them.
 */
public class DialogInviteActivity extends BaseActivity<IGeneralView, GeneralPresenter> implements IGeneralView {

    private static final String EXTRA_INVITE_CODE = "extra:invite_code";
    private static final String EXTRA_INVITED_AWARD_SP = "extra:invited_award_sp";

    public static void startDialogActivity(Context context, String inviteCode, int invitedAwardSp) {
        Intent intent = new Intent(context, DialogInviteActivity.class);
        intent.putExtra(EXTRA_INVITE_CODE, inviteCode);
        intent.putExtra(EXTRA_INVITED_AWARD_SP, invitedAwardSp);
        // Callers may pass the application context, and without an Activity Android needs
        // FLAG_ACTIVITY_NEW_TASK to start the pop-up.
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
        return R.layout.activity_dialog_invite;
    }

    @Override
    protected void initView() {
        TextView tv_invite_content = findViewById(R.id.tv_invite_content);
        String inviteCode = getIntent().getStringExtra(EXTRA_INVITE_CODE);
        // A missing extra defaults to 0, and the sentence then shows 0 in its place.
        int invitedAwardSp = getIntent().getIntExtra(EXTRA_INVITED_AWARD_SP, 0);
        // dialog_invite_content must take the invitation code as its first argument and the SP
        // amount as its second.
        tv_invite_content.setText(getString(R.string.dialog_invite_content, inviteCode, invitedAwardSp));
        findViewById(R.id.tv_invite_confirm).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
    }
}

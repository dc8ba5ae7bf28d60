/*
 * Collects the old password, a new one and its confirmation, and sends them to the presenter with
 * the stored login token. Three text watchers keep trimmed copies of the fields and enable the
 * confirm button only while all three are non-empty. onConfirm then checks the lengths and that
 * the confirmation matches before calling changePwd. One checkbox reveals or masks all three
 * fields at once. Server errors appear in the error line, and success closes the hosting activity.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.selvenor.base.MvpPresenter;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.presenter.login.ChangePwdPresenter;
import com.welsafen.android.Rainbow_novel.util.KeyBoardUtil;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.TitleBuilder;
import com.welsafen.android.Rainbow_novel.view.iview.login.IChangePwdView;
import com.welsafen.android.Rainbow_novel.widget.listener.OnTextChangeListener;
import com.welsafen.android.Rainbow_novel.widget.popup.ToastPopup;

/**
 * 修改密码
 * Old password, new password and its confirmation, with the same 6 to 18 rule as email login.
 * Opened from the settings screen, only for logged-in email accounts. The session is kept after a
 * successful change; the screen just closes.
 */
public class ChangePwdFragment extends MySupportFragment implements IChangePwdView {

    EditText et_old_pwd;
    EditText et_new_pwd;
    EditText et_confirm_pwd;
    CheckBox ck_pwd;
    TextView tv_error_show;
    Button btn_confirm;

    /**
     * Trimmed field text, null until the first edit. The button can only become enabled once all
     * three are non-empty.
     */
    private String oldPwd;
    private String newPwd;
    private String confirmPwd;

    @Override
    protected int getLayout() {
        return R.layout.fragment_change_pwd;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return createChangePwdPresenter();
    }

    protected ChangePwdPresenter createChangePwdPresenter() {
        return new ChangePwdPresenter();
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(view)
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("Change password")
                .setTitleLineVisible(true)
                .build();
        et_old_pwd = view.findViewById(R.id.et_old_pwd);
        et_new_pwd = view.findViewById(R.id.et_new_pwd);
        et_confirm_pwd = view.findViewById(R.id.et_confirm_pwd);
        ck_pwd = view.findViewById(R.id.ck_pwd);
        tv_error_show = view.findViewById(R.id.tv_error_show);
        btn_confirm = view.findViewById(R.id.btn_confirm);
        // Enabled only by the watchers below, once all three trimmed fields hold text.
        btn_confirm.setEnabled(false);
        btn_confirm.setOnClickListener(v -> onConfirm());
    }

    @Override
    protected void initData() {
        // The watchers are added in initData, after initView has found the fields.
        et_old_pwd.addTextChangedListener(new OnTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means leading and trailing spaces never count toward the length check
                // and are never sent.
                oldPwd = s.toString().trim();
                checkButton();
            }
        });
        et_new_pwd.addTextChangedListener(new OnTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                newPwd = s.toString().trim();
                checkButton();
            }
        });
        et_confirm_pwd.addTextChangedListener(new OnTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                confirmPwd = s.toString().trim();
                checkButton();
            }
        });
        // One switch shows or hides all three fields, keeping each cursor at its end.
        ck_pwd.setOnCheckedChangeListener((buttonView, isChecked) -> {
            EditText[] fields = {et_old_pwd, et_new_pwd, et_confirm_pwd};
            for (EditText field : fields) {
                if (isChecked) {
                    field.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    field.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                field.setSelection(field.getText().length());
            }
        });
        et_old_pwd.requestFocus();
        // Posted on the field, so the keyboard request runs on the UI thread 300 ms after focus is
        // requested.
        et_old_pwd.postDelayed(() -> KeyBoardUtil.openKeybord(et_old_pwd, getActivity()), 300);
    }

    /**
     * Checks emptiness only; the length and match rules are left to onConfirm.
     */
    private void checkButton() {
        btn_confirm.setEnabled(!TextUtils.isEmpty(oldPwd) && !TextUtils.isEmpty(newPwd)
                && !TextUtils.isEmpty(confirmPwd));
    }

    /**
     * Both bounds are inclusive: 6 and 18 characters pass, while 5 and 19 fail. The argument must
     * not be null, which holds because the button is enabled only when all fields are set.
     */
    private boolean isPwdLength(String pwd) {
        return pwd.length() >= 6 && pwd.length() <= 18;
    }

    private void onConfirm() {
        // The confirmation's length needs no separate check. If it differs from a valid new
        // password, the match check below rejects it; if it equals the new password, it has the
        // same length.
        if (!isPwdLength(oldPwd) || !isPwdLength(newPwd)) {
            tv_error_show.setText(R.string.input_correct_pwd);
            return;
        }
        if (!newPwd.equals(confirmPwd)) {
            tv_error_show.setText("The two new passwords do not match.");
            return;
        }
        // Clears any earlier message before the request goes out.
        tv_error_show.setText("");
        KeyBoardUtil.closeKeybord(et_confirm_pwd, getContext());
        ((ChangePwdPresenter) presenter).changePwd(oldPwd, newPwd,
                SPUtils.getInstance(getContext(), "login_info").getString("cache:token"));
    }

    @Override
    public void changeSuccess() {
        // The presenter toasts the server's message right after this call.
        getActivity().finish();
    }

    @Override
    public void showToast(String msg) {
        ToastPopup.show(msg, 4);
    }

    @Override
    public void getDataErr(String msg, Object data) {
        // Server errors appear inline, in the same line as the local checks.
        tv_error_show.setText(msg);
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

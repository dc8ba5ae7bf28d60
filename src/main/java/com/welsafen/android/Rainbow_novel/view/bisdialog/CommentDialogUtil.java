/*
 * Posts a star-rated comment on a book from an edit dialog. showReviewDialog reads the login flag
 * from the "login_info" preferences and sends logged-out users to LoginActivity; otherwise it
 * builds the dialog and keeps the submit button's enabled state and the character counter in step
 * with the trimmed text. A tap on submit builds a CreateCommentRe and sends it with the stored
 * token on a new thread, and the reply is handled on the main thread. On a 200 status the dialog
 * closes and the caller's callback receives the result bean.
 */
package com.welsafen.android.Rainbow_novel.view.bisdialog;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.selvenor.tool.ToastUtil;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.bean.CreateCommentSucBean;
import com.welsafen.android.Rainbow_novel.bean.requestbody.CreateCommentRe;
import com.welsafen.android.Rainbow_novel.constants.AppConfig;
import com.welsafen.android.Rainbow_novel.net.ApiServices;
import com.welsafen.android.Rainbow_novel.util.ClickUtils;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.view.LoginActivity;
import com.welsafen.android.Rainbow_novel.widget.StarBarView;
import com.welsafen.android.Rainbow_novel.widget.dialog.DialogUtil;
import com.welsafen.android.Rainbow_novel.widget.listener.OnTextChangeListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Single shared instance, created on first use. The callback is held only by the request of the
 * dialog it was passed with, so a successful post reports to the caller that opened that dialog.
 */
public class CommentDialogUtil {
    /**
     * Set on the first getInstance call and reused afterwards; the class keeps no other state.
     */
    private static CommentDialogUtil ourInstance;

    public static CommentDialogUtil getInstance() {
        if (ourInstance == null) {
            ourInstance = new CommentDialogUtil();
        }
        return ourInstance;
    }

    /**
     * Shows the comment dialog, or opens login first. When the user is logged out, LoginActivity is
     * started and no dialog is shown. The callback is not kept or called on that path.
     */
    public void showReviewDialog(FragmentActivity activity, int bookId, CommentCallBack callback) {
        // Read once here and captured by the submit listener, which later pulls the token from
        // this same object.
        SPUtils instance = SPUtils.getInstance(activity, "login_info");

        //没有登录时先登录
        if (!instance.getBoolean("cache:is_login")) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return;
        }
        // When showEditDialog returns null nothing is shown and the method ends without a message.
        Dialog dialog = DialogUtil.showEditDialog(activity, R.layout.custom_comment_view);
        if (dialog != null) {
            StarBarView starBarView = dialog.findViewById(R.id.rating_bar_comment);
            EditText commentText = dialog.findViewById(R.id.et_comment_content);
            TextView inputNum = dialog.findViewById(R.id.tv_input_num);
            TextView tvSubmit = dialog.findViewById(R.id.tv_submit);
            commentText.setHint("Share your thoughts here…");
            commentText.addTextChangedListener(new OnTextChangeListener() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (s != null) {
                        if (s.toString().trim().length() > 0) {
                            inputNum.setText(s.toString().trim().length() + "");
                            tvSubmit.setEnabled(true);
                        } else {
                            tvSubmit.setEnabled(false);
                            inputNum.setText("0");
                        }
                    } else {
                        tvSubmit.setEnabled(false);
                        inputNum.setText("0");
                    }
                }
            });



            // Only taps that ClickUtils.isNoFastClick accepts send a request; any other tap does
            // nothing.
            tvSubmit.setOnClickListener(v -> {
                if (ClickUtils.isNoFastClick()) {
                    String comment = commentText.getText().toString().trim();
                    float starRating = starBarView.getStarRating();
                    CreateCommentRe re = new CreateCommentRe();
                    re.setContent(comment);
                    re.setNovelId(bookId);
                    // The int cast truncates toward zero, so a 3.5-star rating is sent as a score
                    // of 3.
                    re.setScore((int) starRating);
                    re.setTopicType(1);
                    // Each accepted tap builds a fresh client and request; the call runs on a new
                    // thread and the callback methods run on the main thread so they can touch the
                    // dialog's views.
                    ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                            .createComment(re, instance.getString("cache:token"))
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ApiCallback<CreateCommentSucBean>() {
                                @Override
                                protected void onSuccess(CreateCommentSucBean bean) {
                                    handleCreateCommentResult(bean);
                                }

                                // A null bean is ignored, and a non-200 status toasts the server
                                // message and leaves the dialog open with its text. On success the
                                // dialog is dismissed only when a callback was given, so with a
                                // null callback it stays open after a successful post.
                                private void handleCreateCommentResult(CreateCommentSucBean bean) {
                                    if (bean == null)
                                        return;

                                    if (bean.getStatus() != 200) {
                                        ToastUtil.show(MyApplication.getContext(), bean.getMessage());
                                        return;
                                    }

                                    if (callback != null) {
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                        callback.createCommentSuc(bean);
                                    }
                                }

                                @Override
                                protected void showError(String msg, int action) {
                                    ToastUtil.show(MyApplication.getContext(), msg);
                                }

                                @Override
                                protected void onFinish() {

                                }

                                @Override
                                public void onSubscribe(Disposable d) {

                                }
                            });
                }
            });

            // Focus goes to the edit field before show, so it is the focused view when the dialog
            // appears.
            commentText.requestFocus();
            dialog.show();
        }
    }

    /**
     * Called on the main thread with the server's bean after a comment is created with status 200.
     */
    public interface CommentCallBack {
        void createCommentSuc(CreateCommentSucBean bean);
    }
}

/*
 * Loads question types from the presenter into a single-choice list, tracks the description length
 * against a cap, and fills the email from the default preferences store. submit validates the type
 * choice and the email locally, builds a JSON body and hands it to FeedbackPresenter; success
 * shows a thank-you popup and finishes the activity. questions and questionNames are parallel
 * lists, so the adapter's selected position indexes both.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.ConfigBean;
import com.welsafen.android.Rainbow_novel.bean.UpdateFeedbackBean;
import com.welsafen.android.Rainbow_novel.presenter.FeedbackPresenter;
import com.welsafen.android.Rainbow_novel.util.DeviceUtils;
import com.welsafen.android.Rainbow_novel.util.KeyBoardUtil;
import com.welsafen.android.Rainbow_novel.util.RegularUtils;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.TitleBuilder;
import com.welsafen.android.Rainbow_novel.view.adapter.SingleSelectAdapter;
import com.welsafen.android.Rainbow_novel.view.iview.IFeedbackView;
import com.welsafen.android.Rainbow_novel.widget.listener.OnTextChangeListener;
import com.welsafen.android.Rainbow_novel.widget.popup.ToastPopup;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 意见反馈
 * The user picks a question type (the list comes from the "feedback" config), describes the
 * problem and may leave an email. The feedback is sent with the same fields as the feedback
 * records (content, device, email, imgs, remark, type, userId); replies later show up under
 * Messages, Notifications, Feedback.
 */
public class FeedBackFragment extends MySupportFragment implements IFeedbackView {

    /**
     * Used by both the length filter and the counter text, so the two stay in line.
     */
    private static final int MAX_CONTENT = 500;

    RecyclerView rv_feedback_question;
    EditText et_feedback_content;
    TextView tv_content_num;
    EditText et_feedback_email;
    TextView tv_error_show;
    Button btn_feedback_submit;

    private SingleSelectAdapter questionAdapter;
    /**
     * Handed to the adapter at creation; showQuestion refills it in place instead of replacing it.
     */
    private List<String> questionNames = new ArrayList<>();
    /**
     * Same order as questionNames; submit reads the type value at the selected index.
     */
    private List<ConfigBean.DataBean> questions = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.fragment_feedback;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return createFeedbackPresenter();
    }

    protected FeedbackPresenter createFeedbackPresenter() {
        return new FeedbackPresenter();
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(view)
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("Feedback")
                .setTitleLineVisible(true)
                .build();
        rv_feedback_question = view.findViewById(R.id.rv_feedback_question);
        et_feedback_content = view.findViewById(R.id.et_feedback_content);
        tv_content_num = view.findViewById(R.id.tv_content_num);
        et_feedback_email = view.findViewById(R.id.et_feedback_email);
        tv_error_show = view.findViewById(R.id.tv_error_show);
        btn_feedback_submit = view.findViewById(R.id.btn_feedback_submit);

        rv_feedback_question.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_feedback_question.setNestedScrollingEnabled(false);
        questionAdapter = new SingleSelectAdapter(R.layout.item_single_select, questionNames);
        rv_feedback_question.setAdapter(questionAdapter);
        // A tap moves the single selection; it does not clear tv_error_show.
        questionAdapter.setOnItemClickListener((adapter, v, position) -> questionAdapter.setSelectPosition(position));

        // The filter cuts input beyond MAX_CONTENT characters, so the counter never passes
        // 500/500.
        et_feedback_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_CONTENT)});
        tv_content_num.setText("0/" + MAX_CONTENT);
        // Enabled only by the watcher below, once the description holds text.
        btn_feedback_submit.setEnabled(false);
        btn_feedback_submit.setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {
        et_feedback_content.addTextChangedListener(new OnTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                tv_content_num.setText(s.length() + "/" + MAX_CONTENT);
                // Whitespace-only text keeps the button disabled, matching the trim in submit, so
                // the content sent is never empty.
                btn_feedback_submit.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
            }
        });
        // The address last used for an email login, if any.
        String email = SPUtils.getInstance(getContext()).getString("cache:globalUserEmail");
        if (!TextUtils.isEmpty(email)) {
            et_feedback_email.setText(email);
        }
        ((FeedbackPresenter) presenter).getFeedbackQuestion();
    }

    private void submit() {
        String content = et_feedback_content.getText().toString().trim();
        String email = et_feedback_email.getText().toString().trim();
        int position = questionAdapter.getSelectPosition();
        // A type is required only when types were loaded; with none, the request goes out with an
        // empty type.
        if (!questions.isEmpty() && position < 0) {
            tv_error_show.setText("Please choose a question type.");
            return;
        }
        // The email is optional and checked only when entered; an empty address is sent as is.
        if (!TextUtils.isEmpty(email) && !RegularUtils.isEmail(email)) {
            tv_error_show.setText(R.string.input_correct_email);
            return;
        }
        // Clears any earlier error once the checks pass.
        tv_error_show.setText("");
        // Hides the keyboard before the request is sent.
        KeyBoardUtil.closeKeybord(et_feedback_content, getContext());

        // The user id comes from the "login_info" store, while the prefilled email came from the
        // default store.
        String userId = SPUtils.getInstance(getContext(), "login_info").getString("cache:user_id");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("content", content);
        jsonObject.addProperty("device", DeviceUtils.getDeviceInfo(getContext(), getActivity()));
        jsonObject.addProperty("email", email);
        // Images and remark are always sent empty by this screen.
        jsonObject.addProperty("imgs", "");
        jsonObject.addProperty("remark", "");
        // -1 means no selection and sends an empty type; otherwise the index picks the value, e.g.
        // position 2 sends questions.get(2).getValue().
        jsonObject.addProperty("type", position < 0 ? "" : questions.get(position).getValue());
        // 0 when nobody is logged in.
        jsonObject.addProperty("userId", TextUtils.isEmpty(userId) ? 0 : Integer.parseInt(userId));
        // OkHttp 3 argument order, media type first; the JSON text is sent as UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        ((FeedbackPresenter) presenter).getFeedback(body);
    }

    @Override
    public void showQuestion(ConfigBean bean) {
        questions.clear();
        questionNames.clear();
        // A null data list leaves both lists empty, so submit then asks for no type.
        if (bean.getData() != null) {
            questions.addAll(bean.getData());
        }
        for (ConfigBean.DataBean question : questions) {
            questionNames.add(question.getName());
        }
        // Resets the choice so an old index cannot point into the new list.
        questionAdapter.setSelectPosition(-1);
    }

    @Override
    public void getFeedback(UpdateFeedbackBean bean) {
        ToastPopup.show("Thanks for your feedback! We will reply as soon as possible.", 4);
        // Closes the screen once the server has accepted the feedback.
        getActivity().finish();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(getContext(), msg);
    }

    @Override
    public void getDataErr(String msg, Object data) {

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

/*
 * Shows a single feedback thread and lets the user answer it. initData reads the id from the
 * arguments and asks the presenter for the thread and for the user's profile. showNotes fills the
 * header and refills the reply list that initView handed to the adapter, and getUser passes the
 * avatar to the adapter. sendReply posts a JSON body; SendOutService, called back by the
 * presenter, clears the input and asks for the thread again, so the new message appears only from
 * the server's copy. initView must run before initData, because the callbacks write to the views
 * and the adapter that initView creates.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selvenor.base.MvpPresenter;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.InboxReadBean;
import com.welsafen.android.Rainbow_novel.bean.ServiceFeedbackBean;
import com.welsafen.android.Rainbow_novel.bean.UserInfoBean;
import com.welsafen.android.Rainbow_novel.presenter.ServiceFeedbackPresenter;
import com.welsafen.android.Rainbow_novel.util.KeyBoardUtil;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.TimeUtils;
import com.welsafen.android.Rainbow_novel.util.TitleBuilder;
import com.welsafen.android.Rainbow_novel.view.adapter.ServiceFeedbackAdapter;
import com.welsafen.android.Rainbow_novel.view.iview.IServiceFeedback;
import com.welsafen.android.Rainbow_novel.widget.popup.ToastPopup;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 反馈详情
 * One feedback of the user (argument "feedbackId", from ServiceFragment): the original text on
 * top, then the conversation with customer service, and a field to send a follow-up. After a
 * follow-up is accepted the conversation is loaded again.
 */
public class ServiceFeedbackFragment extends MySupportFragment implements IServiceFeedback {

    /**
     * Set in initView from the layout; the presenter callbacks below write to them, so they need
     * the view to exist.
     */
    TextView tv_feedback_content;
    TextView tv_feedback_time;
    RecyclerView rv_service_feedback;
    EditText et_service_reply;

    private ServiceFeedbackAdapter feedbackAdapter;
    /**
     * The one list the adapter reads. showNotes clears and refills this same instance instead of
     * replacing it, so the adapter sees the new rows after notifyDataSetChanged.
     */
    private List<ServiceFeedbackBean.ReplyBean> mList = new ArrayList<>();
    /**
     * Stays 0 when the fragment has no arguments or no "feedbackId" key, and that 0 is then what
     * getNotes and the reply body carry.
     */
    private int feedbackId;

    @Override
    protected int getLayout() {
        return R.layout.fragment_service_feedback;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return createServiceFeedbackPresenter();
    }

    /**
     * Subclasses can override this to supply another presenter; createPresenter returns whatever
     * it gives.
     */
    protected ServiceFeedbackPresenter createServiceFeedbackPresenter() {
        return new ServiceFeedbackPresenter();
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(view)
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("Feedback")
                .setTitleLineVisible(true)
                .build();
        tv_feedback_content = view.findViewById(R.id.tv_feedback_content);
        tv_feedback_time = view.findViewById(R.id.tv_feedback_time);
        rv_service_feedback = view.findViewById(R.id.rv_service_feedback);
        et_service_reply = view.findViewById(R.id.et_service_reply);

        rv_service_feedback.setLayoutManager(new LinearLayoutManager(getContext()));
        feedbackAdapter = new ServiceFeedbackAdapter(R.layout.item_service_feedback, mList);
        rv_service_feedback.setAdapter(feedbackAdapter);
        view.findViewById(R.id.tv_service_send).setOnClickListener(v -> sendReply());
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            // Bundle.getInt gives 0 for a missing key. The profile request that follows uses the
            // token cached under "cache:token" in "login_info".
            feedbackId = getArguments().getInt("feedbackId");
        }
        ((ServiceFeedbackPresenter) presenter).getNotes(feedbackId);
        ((ServiceFeedbackPresenter) presenter).getUser(SPUtils.getInstance(getContext(), "login_info").getString("cache:token"));
    }

    private void sendReply() {
        // Trimmed, so a message of only spaces counts as empty and nothing is sent; the field
        // keeps its text.
        String content = et_service_reply.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("opinionId", feedbackId);
        jsonObject.addProperty("content", content);
        // Body example: id 12 and "  thanks " give {"opinionId":12,"content":"thanks"}, sent as
        // UTF-8 JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        ((ServiceFeedbackPresenter) presenter).SendOutService(body);
    }

    @Override
    public void showNotes(ServiceFeedbackBean serviceFeedbackBean) {
        ServiceFeedbackBean.DataBean data = serviceFeedbackBean.getData();
        // Without data the screen keeps whatever it showed before.
        if (data == null) {
            return;
        }
        tv_feedback_content.setText(data.getContent());
        tv_feedback_time.setText(TimeUtils.friendlyTime(data.getCreateTime()));
        // Cleared first, so a null reply list leaves the list empty instead of keeping an earlier
        // load's replies.
        mList.clear();
        if (data.getReplyList() != null) {
            mList.addAll(data.getReplyList());
        }
        feedbackAdapter.notifyDataSetChanged();
        // Jumps to the newest reply, for example index 4 of 5; the check keeps scrollToPosition
        // from getting -1.
        if (!mList.isEmpty()) {
            rv_service_feedback.scrollToPosition(mList.size() - 1);
        }
    }

    @Override
    public void SendOutService(InboxReadBean model) {
        // The input is emptied only in this callback, not in sendReply, so the text stays in the
        // field until the presenter reports back.
        et_service_reply.setText("");
        KeyBoardUtil.closeKeybord(et_service_reply, getContext());
        ((ServiceFeedbackPresenter) presenter).getNotes(feedbackId);
    }

    @Override
    public void getUser(UserInfoBean bean) {
        // Without data the adapter keeps the avatar it had.
        if (bean.getData() != null) {
            feedbackAdapter.setUserAvatar(bean.getData().getAvatar());
        }
    }

    @Override
    public void showToast(String msg) {
        ToastPopup.show(msg, 4);
    }

    @Override
    public void getDataErr(String msg, Object data) {

    }

    @Override
    public void showNetDialog() {
        // Both dialog callbacks hand off to the base fragment's network dialog.
        showNetWorkDialog();
    }

    @Override
    public void hideNetDialog() {
        hideNetWorkDialog();
    }
}

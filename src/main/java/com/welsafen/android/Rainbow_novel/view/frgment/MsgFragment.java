package com.welsafen.android.Rainbow_novel.view.frgment;

import android.view.View;
import android.widget.TextView;

import com.selvenor.base.MvpPresenter;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.InboxBean;
import com.welsafen.android.Rainbow_novel.bean.InboxReadBean;
import com.welsafen.android.Rainbow_novel.bean.UnreadMessageBean;
import com.welsafen.android.Rainbow_novel.bean.rxbus.MsgNotReadRx;
import com.welsafen.android.Rainbow_novel.presenter.MsgPresenter;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.TitleBuilder;
import com.welsafen.android.Rainbow_novel.view.FgtActivity;
import com.welsafen.android.Rainbow_novel.view.iview.IMsgView;

/**
 * 消息
 * Message centre opened from the "me" tab: likes to me (37), mentions of me (38), the votes on
 * the user's comments (16) and notifications (89: system notices and feedback replies), the
 * messages with their unread count. The counts
 * are fetched again on every return, and their sum goes to the main screen as MsgNotReadRx for the
 * badge of the "me" tab.
 */
public class MsgFragment extends MySupportFragment implements IMsgView {

    TextView tv_likes_unread;
    TextView tv_mentions_unread;
    TextView tv_notifications_unread;

    @Override
    protected int getLayout() {
        return R.layout.fragment_msg;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return createMsgPresenter();
    }

    protected MsgPresenter createMsgPresenter() {
        return new MsgPresenter();
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(view)
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("Messages")
                .setTitleLineVisible(true)
                .build();
        tv_likes_unread = view.findViewById(R.id.tv_likes_unread);
        tv_mentions_unread = view.findViewById(R.id.tv_mentions_unread);
        tv_notifications_unread = view.findViewById(R.id.tv_notifications_unread);
        view.findViewById(R.id.cl_msg_likes).setOnClickListener(v -> FgtActivity.startActivity(getContext(), 37));
        view.findViewById(R.id.cl_msg_mentions).setOnClickListener(v -> FgtActivity.startActivity(getContext(), 38));
        view.findViewById(R.id.cl_msg_votes).setOnClickListener(v -> FgtActivity.startActivity(getContext(), 16));
        view.findViewById(R.id.cl_msg_notifications).setOnClickListener(v -> FgtActivity.startActivity(getContext(), 89));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        ((MsgPresenter) presenter).getUnreadMessage();
    }

    @Override
    public void showUnreadMessage(UnreadMessageBean unreadMessageBean) {
        UnreadMessageBean.DataDTO data = unreadMessageBean.getData();
        if (data == null) {
            return;
        }
        showUnread(tv_likes_unread, data.getLikes());
        showUnread(tv_mentions_unread, data.getMentions());
        showUnread(tv_notifications_unread, data.getSysMessages() + data.getFeedback());
        RxBusTransport.getInstance().post(new MsgNotReadRx(data.getLikes() + data.getMentions()
                + data.getSysMessages() + data.getFeedback()));
    }

    /**
     * Hidden at 0; more than 99 shows as "99+".
     */
    private void showUnread(TextView tvUnread, int count) {
        if (count > 0) {
            tvUnread.setVisibility(View.VISIBLE);
            tvUnread.setText(count > 99 ? "99+" : String.valueOf(count));
        } else {
            tvUnread.setVisibility(View.GONE);
        }
    }

    /**
     * The station-letter inbox is not requested by this screen.
     */
    @Override
    public void showInbox(InboxBean inboxBean) {

    }

    @Override
    public void showReadInbox(InboxReadBean inboxReadBean) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void getDataErr(String msg, Object data) {

    }

    @Override
    public void showNetDialog() {

    }

    @Override
    public void hideNetDialog() {

    }
}

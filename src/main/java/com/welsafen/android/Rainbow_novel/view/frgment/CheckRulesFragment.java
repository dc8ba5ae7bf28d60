/*
 * Shows the check-in rules as styled HTML text. initData takes the rules from the arguments when
 * they are present. Otherwise it reads the stored token, asks ScoreModel for the
 * score-and-duration reply and shows that reply's rules field. Failures and non-200 replies only
 * produce a toast. The presenter created here is not used for this request.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selvenor.base.MvpPresenter;
import com.selvenor.retrofit.ApiCallback;
import com.selvenor.tool.ToastUtil;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.ScoreAndDurationBean;
import com.welsafen.android.Rainbow_novel.model.ScoreModel;
import com.welsafen.android.Rainbow_novel.presenter.FGeneralPresenter;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.TitleBuilder;
import com.welsafen.android.Rainbow_novel.view.iview.FGeneralView;

import io.reactivex.disposables.Disposable;

/**
 * The check-in rules, an HTML text. My Spirit Plume passes the rules it has loaded under
 * "checkInRulesHtml"; opened without them (the check-in pop-up's help icon), the page loads them
 * from the same score-and-duration request.
 */
public class CheckRulesFragment extends MySupportFragment implements FGeneralView {

    private TextView tv_check_rules;

    @Override
    protected MvpPresenter createPresenter() {
        return createFGeneralPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_check_rules;
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(view).setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("Check-in Rules")
                .setTitleLineVisible(true).build();
        tv_check_rules = view.findViewById(R.id.tv_check_rules);
    }

    @Override
    protected void initData() {
        // Arguments are optional. Without them, rulesHtml is null and the network path below runs.
        String rulesHtml = getArguments() != null ? getArguments().getString("checkInRulesHtml") : null;
        if (!TextUtils.isEmpty(rulesHtml)) {
            showRules(rulesHtml);
            return;
        }
        String token = SPUtils.getInstance(getContext(), "login_info").getString("cache:token");
        // bindUntilEvent(DESTROY) ties the request to this fragment's lifecycle, so the stream
        // ends when the fragment is destroyed.
        new ScoreModel().getScoreAndDuration(token, bindUntilEvent(FragmentEvent.DESTROY), new ApiCallback<ScoreAndDurationBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            protected void onSuccess(ScoreAndDurationBean model) {
                // Only status 200 with non-null data counts as success. Any other reply toasts the
                // server's message.
                if (model.getStatus() == 200 && model.getData() != null) {
                    showRules(model.getData().getCheckInRulesHtml());
                } else {
                    showToast(model.getMessage());
                }
            }

            @Override
            protected void showError(String msg, int code) {
                showToast(msg);
            }

            @Override
            protected void onFinish() {
            }
        });
    }

    private void showRules(String rulesHtml) {
        // Returns early when the view has not been found yet or the text is empty, leaving the
        // page blank.
        if (tv_check_rules == null || TextUtils.isEmpty(rulesHtml)) {
            return;
        }
        // Html.fromHtml turns the markup into styled text instead of showing the tags raw.
        tv_check_rules.setText(Html.fromHtml(rulesHtml));
    }

    protected FGeneralPresenter createFGeneralPresenter() {
        return new FGeneralPresenter();
    }

    @Override
    public void showToast(String msg) {
        // Skips the toast when the fragment has no context, such as a reply arriving after detach,
        // or when the message is empty.
        if (getContext() != null && !TextUtils.isEmpty(msg)) {
            ToastUtil.show(getContext(), msg);
        }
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

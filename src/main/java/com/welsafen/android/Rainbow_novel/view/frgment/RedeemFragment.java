/*
 * initData gets a RedeemViewModel scoped to this fragment, observes its single LiveData of
 * BaseBean and starts the winners and code-URL requests; submitting a code adds a third request on
 * the same stream. onRedeemData tells replies apart by bean class, so one observer handles the
 * redeem result, the winners list, the code URL and plain failures. Submitting and opening records
 * first send a logged-out user to LoginActivity. The presenter is created for the base class, but
 * no call here goes through it.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.RedeemCodeItem;
import com.welsafen.android.Rainbow_novel.bean.RedeemCodeListBean;
import com.welsafen.android.Rainbow_novel.bean.RedeemCodeResultBean;
import com.welsafen.android.Rainbow_novel.bean.RedeemCodeUrlBean;
import com.welsafen.android.Rainbow_novel.bean.rxbus.RefreshScoreRx;
import com.welsafen.android.Rainbow_novel.presenter.RedeemPresenter;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.TitleBuilder;
import com.welsafen.android.Rainbow_novel.view.FgtActivity;
import com.welsafen.android.Rainbow_novel.view.LoginActivity;
import com.welsafen.android.Rainbow_novel.view.WebActivity;
import com.welsafen.android.Rainbow_novel.view.iview.IRedeemView;
import com.welsafen.android.Rainbow_novel.viewmodel.RedeemViewModel;

/**
 * Redeem a code. The code is checked by the server; its answer is shown as a toast, and a
 * successful one also tells the profile to reload the user's SP (RefreshScoreRx 5). Below the
 * input, the latest codes redeemed by anyone and, once loaded, a link to the page where codes are
 * given out. "Records" opens the user's redeem records. All data comes from RedeemViewModel.
 */
public class RedeemFragment extends MySupportFragment implements IRedeemView {

    private EditText et_redeem_code;
    private TextView tv_redeem_get_code;
    private TextView tv_redeem_winners;

    private RedeemViewModel viewModel;
    /**
     * Bound to the "login_info" store in initView, before any click handler can run; isLoggedOut
     * reads it on every tap.
     */
    private SPUtils spUtils;
    /**
     * Null until the URL reply arrives; while it is null or empty, the get-code click does
     * nothing.
     */
    private String codeUrl;

    @Override
    protected MvpPresenter createPresenter() {
        return createRedeemPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_redeem;
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        spUtils = SPUtils.getInstance(getContext(), "login_info");
        new TitleBuilder(view).setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("Redeem Code")
                .setRightTextColor(Color.parseColor("#000000"))
                .setRightText("Records")
                .setRightOnClickListener(v -> {
                    if (isLoggedOut()) {
                        startIntent(LoginActivity.class);
                    } else {
                        FgtActivity.startActivity(getContext(), 71);
                    }
                })
                .setTitleLineVisible(true).build();
        et_redeem_code = view.findViewById(R.id.et_redeem_code);
        tv_redeem_get_code = view.findViewById(R.id.tv_redeem_get_code);
        tv_redeem_winners = view.findViewById(R.id.tv_redeem_winners);

        view.findViewById(R.id.tv_redeem_submit).setOnClickListener(v -> {
            if (isLoggedOut()) {
                startIntent(LoginActivity.class);
                return;
            }
            // Trimmed, so a code of only spaces counts as empty.
            String code = et_redeem_code.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtil.show(getContext(), "Please enter the code.");
                return;
            }
            // The result does not come back from this call; it arrives later through the observed
            // LiveData.
            viewModel.toRedeemCode(code);
        });
        tv_redeem_get_code.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(codeUrl)) {
                WebActivity.startActivity(getContext(), codeUrl);
            }
        });
    }

    @Override
    protected void initData() {
        // ViewModelProviders.of(this) scopes the model to this fragment, so it outlives
        // configuration changes but not the fragment itself.
        viewModel = ViewModelProviders.of(this).get(RedeemViewModel.class);
        // With the fragment as lifecycle owner, replies are delivered only while it is started and
        // the observer goes away when it is destroyed.
        viewModel.getRedeemData().observe(this, this::onRedeemData);
        // Both requests post to the same LiveData, so each reply replaces the previous value and
        // onRedeemData sorts them by class.
        viewModel.getRedeemWinner();
        viewModel.getRedeemCodeUrl();
    }

    private void onRedeemData(BaseBean bean) {
        if (bean == null) {
            return;
        }
        // The class is checked first, because a status of 200 alone cannot tell which request
        // answered.
        if (bean instanceof RedeemCodeResultBean) {
            if (!TextUtils.isEmpty(bean.getMessage())) {
                ToastUtil.show(getContext(), bean.getMessage());
            }
            // Only status 200 clears the field and posts the refresh; any other status leaves the
            // code in place so it can be corrected.
            if (bean.getStatus() == 200) {
                et_redeem_code.setText("");
                RxBusTransport.getInstance().post(new RefreshScoreRx(5));
            }
        } else if (bean instanceof RedeemCodeListBean) {
            showWinners((RedeemCodeListBean) bean);
        } else if (bean instanceof RedeemCodeUrlBean) {
            codeUrl = ((RedeemCodeUrlBean) bean).getData();
            // An empty URL hides the link entirely.
            tv_redeem_get_code.setVisibility(TextUtils.isEmpty(codeUrl) ? View.GONE : View.VISIBLE);
        } else if (!TextUtils.isEmpty(bean.getMessage())) {
            // A failed request: only the message is shown.
            ToastUtil.show(getContext(), bean.getMessage());
        }
    }

    private void showWinners(RedeemCodeListBean bean) {
        // A failed or empty list hides the winners view rather than leaving old text showing.
        if (bean.getStatus() != 200 || bean.getData() == null || bean.getData().isEmpty()) {
            tv_redeem_winners.setVisibility(View.GONE);
            return;
        }
        StringBuilder winners = new StringBuilder();
        for (RedeemCodeItem item : bean.getData()) {
            if (winners.length() > 0) {
                winners.append('\n');
            }
            // One line per item, e.g. two items give "userA got X" and "userB got Y" on separate
            // lines.
            winners.append(item.getUserName()).append(" got ").append(item.getRewardName());
        }
        tv_redeem_winners.setText(winners);
        tv_redeem_winners.setVisibility(View.VISIBLE);
    }

    private boolean isLoggedOut() {
        // Logged out only when the login flag is false and no user id is saved; either one on its
        // own counts as logged in.
        return !spUtils.getBoolean("cache:is_login") && TextUtils.isEmpty(spUtils.getString("cache:user_id"));
    }

    protected RedeemPresenter createRedeemPresenter() {
        return new RedeemPresenter();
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

    }

    @Override
    public void hideNetDialog() {

    }
}

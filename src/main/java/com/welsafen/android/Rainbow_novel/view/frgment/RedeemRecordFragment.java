/*
 * Shows the user's redeem-code records in a vertical list. initView sets a light status bar and
 * builds a title bar with a back icon. initData gets a RedeemViewModel scoped to this fragment and
 * attaches an adapter built over mList. It then starts observing the view model's redeem data and
 * only after that asks the view model to load it. Each value that arrives either switches the
 * screen to an empty state or replaces mList's contents and redraws the list. The FGeneralView
 * callbacks here (loading dialog, toast, error) are all empty, so failures show nothing.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selvenor.base.MvpPresenter;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.RedeemCodeItem;
import com.welsafen.android.Rainbow_novel.bean.RedeemCodeUserListBean;
import com.welsafen.android.Rainbow_novel.presenter.FGeneralPresenter;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.TitleBuilder;
import com.welsafen.android.Rainbow_novel.view.adapter.RedeemRecordAdapter;
import com.welsafen.android.Rainbow_novel.view.iview.FGeneralView;
import com.welsafen.android.Rainbow_novel.viewmodel.RedeemViewModel;
import com.welsafen.android.Rainbow_novel.widget.EmptyView;

import java.util.ArrayList;
import java.util.List;

public class RedeemRecordFragment extends MySupportFragment implements FGeneralView {
    private RedeemViewModel viewModel;
    @BindView(R.id.rv_redeem_record)
    RecyclerView rv_redeem_record;
    @BindView(R.id.ll_top_view)
    LinearLayout ll_top_view;
    private RedeemRecordAdapter mAdapter;
    /**
     * Handed to the adapter once at construction and afterwards only changed in place, followed by
     * notifyDataSetChanged.
     */
    private List<RedeemCodeItem> mList = new ArrayList<>();

    @Override
    protected MvpPresenter createPresenter() {
        return createGeneralPresenter();
    }

    @Override
    protected void initView(View rootView) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(rootView).setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("Records")
                .setTitleLineVisible(true)
                .build();

    }

    @Override
    protected void initData() {
        // ViewModelProviders.of(this) ties the view model to this fragment, so the same instance
        // is returned while the fragment lives, including across configuration changes.
        viewModel = ViewModelProviders.of(this).get(RedeemViewModel.class);
        mAdapter = new RedeemRecordAdapter(mList);
        rv_redeem_record.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_redeem_record.setAdapter(mAdapter);
        // The fragment is the lifecycle owner, so values are delivered only while it is at least
        // started, and the observer is dropped when it is destroyed.
        viewModel.getRedeemData().observe(this, bean -> {
            // The observed value is not typed to this bean, so null or a value of any other class
            // is ignored and the screen is left as it is.
            if (bean == null || !(bean instanceof RedeemCodeUserListBean)) {
                return;
            }
            RedeemCodeUserListBean redeemCodeUserListBean = (RedeemCodeUserListBean) bean;
            // A null or empty record list hides the top header and installs an empty-state view
            // with an image and a prompt, then returns before the list is touched.
            if (redeemCodeUserListBean.getData() == null || redeemCodeUserListBean.getData().size() <= 0) {
                ll_top_view.setVisibility(View.GONE);
                mAdapter.setEmptyView(new EmptyView(this).setEmptyImage(R.mipmap.ic_no_filter_book)
                        .setEmptyStringPrompt("Oops! Not available for now.")
                        .getView());
                return;
            }
            // Clearing before adding replaces the rows, so a repeated emission does not duplicate
            // them.
            mList.clear();
            mList.addAll(redeemCodeUserListBean.getData());
            mAdapter.notifyDataSetChanged();
        });
        // Starts the fetch; the result comes back through the observer registered above.
        viewModel.getUserRedeemList();
    }

    @Override
    public void showNetDialog() {

    }

    @Override
    public void hideNetDialog() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_redeem_record;
    }

    /**
     * Factory used by createPresenter; being protected, a subclass can override it to supply
     * another presenter.
     */
    protected FGeneralPresenter createGeneralPresenter() {
        return new FGeneralPresenter();
    }

    /**
     * Left empty, so a reported error leaves the list and the empty state unchanged.
     */
    @Override
    public void getDataErr(String str, Object data) {
    }
}

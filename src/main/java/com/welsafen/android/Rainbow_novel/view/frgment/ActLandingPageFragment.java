/*
 * Lists weekly reading-challenge entries loaded by ActLandingViewModel in a RecyclerView. initData
 * wires the adapter and observes the view model's data. Each time new data arrives, it rebuilds
 * mList with only the "week1" entries, and then it triggers the first load. A LoginSucRx event on
 * the bus triggers a reload. Tapping an entry's button while its status is 1 posts MainRx(2) and
 * returns to the main activity.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selvenor.base.MvpPresenter;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.AppManager;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.ActWeekItemBean;
import com.welsafen.android.Rainbow_novel.bean.rxbus.LoginSucRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.MainRx;
import com.welsafen.android.Rainbow_novel.presenter.FGeneralPresenter;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.TitleBuilder;
import com.welsafen.android.Rainbow_novel.view.adapter.ActWeekAdapter;
import com.welsafen.android.Rainbow_novel.view.iview.FGeneralView;
import com.welsafen.android.Rainbow_novel.viewmodel.ActLandingViewModel;

import java.util.ArrayList;
import java.util.List;

public class ActLandingPageFragment extends MySupportFragment implements FGeneralView {

    @BindView(R.id.rv_week_act_list)
    RecyclerView rv_week_act_list;

    private ActWeekAdapter mAdapter;

    /**
     * The adapter is given this list object. The observer clears and refills it in place and then
     * calls notifyDataSetChanged, rather than replacing it.
     */
    private List<ActWeekItemBean> mList = new ArrayList<>();

    private ActLandingViewModel landingViewModel;


    @Override
    protected MvpPresenter createPresenter() {
        return createFGeneralPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_act_landing_page;
    }

    @Override
    protected void initView(View v) {

        StatusBarUtil.setLightMode(getActivity());

        new TitleBuilder(v)
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("Reading Challenge Week!")
                .build();

    }

    @Override
    protected void initData() {

        mAdapter = new ActWeekAdapter(mList);

        rv_week_act_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_week_act_list.setAdapter(mAdapter);

        // Only clicks on the row's tv_act_week_btn child are handled, and clicks on other child
        // views are ignored.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_act_week_btn){
                ActWeekItemBean bean = (ActWeekItemBean) mAdapter.getItem(position);
                // Only an entry whose status equals 1 reacts; any other status ignores the tap.
                if (bean.getActivityStatus() == 1){
                    // The bus event is posted before the activities above main are finished.
                    RxBusTransport.getInstance().post(new MainRx(2));
                    AppManager.getAppManager().finishToMainActivity();
                }
            }
        });

        // The view model is scoped to this fragment through ViewModelProviders.of(this). The
        // observer uses the fragment as lifecycle owner, so updates arrive only while it is
        // active.
        landingViewModel = ViewModelProviders.of(this).get(ActLandingViewModel.class);
        landingViewModel.getActListData().observe(this, juneLandingPageBean -> {
            // Any status other than 200 leaves the list as it was and skips the refresh.
            if (juneLandingPageBean.getStatus() == 200){
                if (juneLandingPageBean.getData() != null){
                    // The list is cleared only when data is present. A 200 response with null data
                    // keeps the old rows but still refreshes.
                    mList.clear();
                    for (ActWeekItemBean bean : juneLandingPageBean.getData()){
                        // Filtering example: data typed week1, week2, week1 yields two rows.
                        if ("week1".equals(bean.getType())){
                            // Each kept entry is copied field by field into a new bean with item
                            // type 1, leaving the response objects unchanged.
                            ActWeekItemBean itemBean = new ActWeekItemBean();
                            itemBean.setItemType(1);
                            itemBean.setActivityId(bean.getActivityId());
                            itemBean.setActivityStatus(bean.getActivityStatus());
                            itemBean.setMessage(bean.getMessage());
                            itemBean.setMins(bean.getMins());
                            itemBean.setSlogan(bean.getSlogan());
                            itemBean.setTips(bean.getTips());
                            itemBean.setTitle(bean.getTitle());
                            itemBean.setTotalTime(bean.getTotalTime());
                            itemBean.setType(bean.getType());
                            mList.add(itemBean);
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        // The first request is made after the observer is registered, so its result reaches the
        // list.
        landingViewModel.getJuneLandingPage();

        addRxBus();
    }

    private void addRxBus() {
        // On each login success the list is fetched again. Errors from the subscription are
        // ignored.
        RxBusTransport.getInstance().subscribe(this, LoginSucRx.class, loginSucRx -> {
            if (null != landingViewModel){
                landingViewModel.getJuneLandingPage();
            }
        }, throwable -> {
        });
    }

    protected FGeneralPresenter createFGeneralPresenter() {
        return new FGeneralPresenter();
    }

    @Override
    public void getDataErr(String msg, Object errView) {

    }

    @Override
    public void showNetDialog() {

    }

    @Override
    public void hideNetDialog() {

    }

    @Override
    public void showToast(String message) {

    }
}

/*
 * Shows a paged list of records of one type, given as the integer passed to getInstance, in a
 * RecyclerView. initData reads that type and the cached access token into one reusable request
 * object. It hands the request, the adapter and the list to the base class's initListView. Results
 * come back through getListDataSc or getListDataErr, which show or hide the empty-data layout. A
 * RefreshScoreRx event of type 4 resets the request to page 1 and loads again.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selvenor.base.MvpPresenter;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.SpRecordBean;
import com.welsafen.android.Rainbow_novel.bean.requestbody.RecordListRe;
import com.welsafen.android.Rainbow_novel.bean.rxbus.RefreshScoreRx;
import com.welsafen.android.Rainbow_novel.presenter.SpRecordListPresenter;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.view.adapter.SpRecordAdapter;
import com.welsafen.android.Rainbow_novel.view.iview.ISpRecordListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录列表
 */
public class RecordListFragment extends MySupportFragment implements ISpRecordListView {

    @BindView(R.id.rv_sp_record_list)
    RecyclerView rv_sp_record_list;

    /**
     * This is the list the adapter is built over in initView.
     */
    List<SpRecordBean.DataBean>mList = new ArrayList<>();
    private SpRecordAdapter mSpRecordAdapter;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    /**
     * The record type read from the arguments; it stays 0 when no arguments were set.
     */
    private int type ;
    /**
     * A single request object is reused for every load, so the page index, token and type carry
     * over between calls.
     */
    private RecordListRe recordListRe = new RecordListRe();

    @Override
    protected MvpPresenter createPresenter() {
        return createSpRecordListPresenter();
    }

    public static RecordListFragment getInstance(int type) {
        RecordListFragment recordListFragment = new RecordListFragment();
        Bundle bundle =new Bundle();
        bundle.putInt("type",type);
        recordListFragment.setArguments(bundle);
        return recordListFragment;
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_sp_record_list;
    }

    @Override
    protected void initView(View view) {
        mSpRecordAdapter = new SpRecordAdapter(R.layout.inflate_sp_record_item,mList);
        rv_sp_record_list.setLayoutManager(new LinearLayoutManager(this.getContext()));
        rv_sp_record_list.setAdapter(mSpRecordAdapter);

    }

    @Override
    protected void initData() {
        if(getArguments() != null){
            type = getArguments().getInt("type");
        }
        SPUtils spUtils = SPUtils.getInstance(getContext(), "login_info");
        recordListRe.setAccessToken(spUtils.getString("cache:token"));
        recordListRe.setType(type);


        initListView(recordListRe, null,mSpRecordAdapter,rv_sp_record_list);

        // Only events with type 4 trigger a reload, and errors from the stream are ignored.
        RxBusTransport.getInstance().subscribe(this, RefreshScoreRx.class, refreshScoreRx -> {
            if (refreshScoreRx.type == 4){
                refreshData();
            }

        }, throwable -> {
        });
    }

    /**
     * 刷新数据
     */
    public void refreshData() {

        // The page is reset to 1 because getListDataSc treats an empty page 1 as having no data at
        // all.
        recordListRe.setPageIndex(1);
        // The token is read again so the request carries the value cached now, not the one read in
        // initData.
        SPUtils spUtils = SPUtils.getInstance(getContext(), "login_info");
        recordListRe.setAccessToken(spUtils.getString("cache:token"));
        recordListRe.setType(type);

        initListView(recordListRe, null,mSpRecordAdapter,rv_sp_record_list);
    }

    protected  SpRecordListPresenter createSpRecordListPresenter(){
        return new SpRecordListPresenter();
    }
    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showNetDialog() {

    }

    @Override
    public void hideNetDialog() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the subscription made in initData for this fragment.
        RxBusTransport.getInstance().unSubscribe(this);
    }

    public void getListDataSc(SpRecordBean mDataBean) {
        if (mDataBean != null && mDataBean.getData() != null) {
            if (mDataBean.getData().getList() != null) {
                // Passes the items and the total count to the base class, but only when the
                // response, its data and its list are all non-null.
                getListDataSC(recordListRe, null, mSpRecordAdapter, mDataBean.getData().getList(), mDataBean.getData().getTotal());
                //无数据提示
                if(recordListRe.getPageIndex() == 1 &&(mDataBean.getData().getList().size() <=0)){
                    ll_no_data.setVisibility(View.VISIBLE);
                }else {
                    ll_no_data.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void getListDataErr(String msg, int code) {
        //无数据提示
        ll_no_data.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDataErr(String msg, Object code) {

    }
}

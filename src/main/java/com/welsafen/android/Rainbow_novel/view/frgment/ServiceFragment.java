/*
 * Shows a paged list of ServiceItemBean rows from ServicePresenter in a swipe-to-refresh
 * RecyclerView, and opens a detail screen with a row's id when that row is tapped. Every fetch
 * posts the same JSON body, with only pageNum changing, and the presenter answers through
 * showService or getDataErr. The fields page, pageSize and list are shared by the refresh
 * listener, the load-more listener, onResume and those callbacks. page is the page last requested,
 * pageSize is the page count the server last reported, and list holds the rows the adapter shows.
 * onResume and pull-to-refresh restart from page 1, and load-more moves forward one page at a
 * time.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.ServiceBean;
import com.welsafen.android.Rainbow_novel.bean.ServiceItemBean;
import com.welsafen.android.Rainbow_novel.presenter.ServicePresenter;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.view.FgtActivity;
import com.welsafen.android.Rainbow_novel.view.adapter.ServiceAdapter;
import com.welsafen.android.Rainbow_novel.view.iview.IServiceView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ServiceFragment extends MySupportFragment<IServiceView, ServicePresenter> implements IServiceView {

    @BindView(R.id.swipe_service)
    SwipeRefreshLayout swipe_service;
    @BindView(R.id.rv_service)
    RecyclerView rv_service;
    @BindView(R.id.cl_service_to_me)
    ConstraintLayout cl_service_to_me;

    private ServiceAdapter serviceAdapter;
    /**
     * Backing list handed to the adapter in initView; the code only clears and appends to it in
     * place, followed by notifyDataSetChanged, so the list the adapter was given stays the one it
     * shows.
     */
    private List<ServiceItemBean> list = new ArrayList<>();
    /**
     * Total page count from the last non-empty response, not the rows per page, since every
     * request asks for 10 rows. It starts at 1 so that, while page is still 0, the load-more check
     * in initView passes.
     */
    private int pageSize = 1;
    /**
     * Number of the page last requested: onResume and refresh set it to 1, load-more raises it,
     * and a failed load-more lowers it again.
     */
    private int page;
    private RequestBody body;

    @Override
    protected int getLayout() {
        return R.layout.fragment_service;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected ServicePresenter createPresenter() {
        return createServicePresenter();
    }

    /**
     * Separate factory hook called by createPresenter, so a subclass can return a different
     * ServicePresenter.
     */
    protected ServicePresenter createServicePresenter() {
        return new ServicePresenter();
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        initSwipeRefreshLayout(swipe_service);
        rv_service.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_service.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        rv_service.setNestedScrollingEnabled(false);
        //列表内容高度是否固定
        rv_service.setHasFixedSize(true);

        serviceAdapter = new ServiceAdapter(R.layout.item_service_to_me, list);
        rv_service.setAdapter(serviceAdapter);
        // Tapping a row opens FgtActivity with screen code 96 and passes the row's id under the
        // key feedbackId; getItem can return null for a position outside the data, hence the
        // check.
        serviceAdapter.setOnItemClickListener((adapter, v, position) -> {
            ServiceItemBean serviceItemBean = serviceAdapter.getItem(position);
            if (serviceItemBean != null) {
                Bundle bundle = new Bundle();
                int feedbackId = serviceItemBean.getId();
                bundle.putInt("feedbackId", feedbackId);
                FgtActivity.startActivity(getActivity(), 96, bundle);
            }
        });

        if (swipe_service != null) {
            swipe_service.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Refresh only starts while no load-more request is in flight; otherwise the
                    // spinner is stopped at once, so a refresh does not overlap a pending page
                    // request over page and list.
                    if (!serviceAdapter.isLoading()) {
                        page = 1;
                        list.clear();
                        serviceAdapter.notifyDataSetChanged();
                        loadService();
                    } else {
                        swipe_service.setRefreshing(false);
                    }
                }
            });

            //加载更多
            if (page < pageSize) {
                // The enclosing check reads page and pageSize as they are at this point; with
                // their starting values 0 and 1 it passes, so the listener is attached. Inside, a
                // new page is requested only if one remains and no refresh is running, and swipe
                // stays disabled until the response arrives.
                serviceAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        // For example, with pageSize 3 and page 1, reaching the end of the list
                        // sets page to 2 and loads it; once page is 3, the else branch ends
                        // load-more instead.
                        if (page < pageSize && !swipe_service.isRefreshing()) {
                            swipe_service.setEnabled(false);
                            page++;
                            loadService();
                        } else {
                            swipe_service.setEnabled(true);
                            serviceAdapter.loadMoreComplete();
                            serviceAdapter.setEnableLoadMore(true);
                            serviceAdapter.loadMoreEnd();
                        }
                    }
                }, rv_service);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume empties the list and fetches page 1 again; the body built here matches the
        // one loadService builds.
        list.clear();
        serviceAdapter.notifyDataSetChanged();
        page = 1;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("content", "null");
        jsonObject.addProperty("device", "null");
        jsonObject.addProperty("email", "null");
        jsonObject.addProperty("imgs", "null");
        jsonObject.addProperty("pageNum", page);
        jsonObject.addProperty("pageSize", 10);
        jsonObject.addProperty("remark", "null");
        jsonObject.addProperty("type", "null");
        jsonObject.addProperty("userId", 0);
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        presenter.getService(body);
    }

    /**
     * Builds the request for the current page and hands it to the presenter; the answer arrives
     * later in showService or getDataErr, which restore the swipe and load-more state. Every field
     * except pageNum is fixed, and each request asks for 10 rows.
     */
    private void loadService() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("content", "null");
        jsonObject.addProperty("device", "null");
        jsonObject.addProperty("email", "null");
        jsonObject.addProperty("imgs", "null");
        jsonObject.addProperty("pageNum", page);
        jsonObject.addProperty("pageSize", 10);
        jsonObject.addProperty("remark", "null");
        jsonObject.addProperty("type", "null");
        jsonObject.addProperty("userId", 0);
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        presenter.getService(body);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the RxBusTransport subscriptions held for this fragment when it is destroyed.
        RxBusTransport.getInstance().unSubscribe(this);
    }

    @Override
    public void showService(ServiceBean bean) {
        // A response with data and at least one row hides the empty-state view, stores the
        // server's page count in pageSize, and re-enables refresh and load-more before appending
        // the rows. When page equals that count, load-more is ended; for example, pages 2 with
        // page 2 calls loadMoreEnd, so further scrolling requests nothing.
        if (bean.getData() != null && bean.getData().getList().size() > 0) {
            cl_service_to_me.setVisibility(View.GONE);
            pageSize = bean.getData().getPages();
            swipe_service.setRefreshing(false);
            swipe_service.setEnabled(true);
            serviceAdapter.loadMoreComplete();
            serviceAdapter.setEnableLoadMore(true);
            if (page == pageSize) {
                serviceAdapter.loadMoreEnd();
            }
            list.addAll(bean.getData().getList());
            serviceAdapter.notifyDataSetChanged();
        } else {
            // An empty or missing page still resets the spinner and the load-more state, then
            // shows the empty-state view.
            swipe_service.setRefreshing(false);
            swipe_service.setEnabled(true);
            serviceAdapter.loadMoreComplete();
            serviceAdapter.setEnableLoadMore(true);
            cl_service_to_me.setVisibility(View.VISIBLE);
        }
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
    public void getDataErr(String msg, Object object) {
        // The refresh spinner is reset on error; a failed load-more rolls back its page.
        swipe_service.setRefreshing(false);
        if (serviceAdapter.isLoading()) {
            // For example, if load-more raised page from 2 to 3 and that request failed, page
            // returns to 2, so the next load-more asks for page 3 again.
            page--;
            serviceAdapter.loadMoreFail();
        }
        swipe_service.setEnabled(true);
    }
}

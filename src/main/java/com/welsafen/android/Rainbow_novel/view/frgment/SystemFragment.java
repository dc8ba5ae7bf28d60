/*
 * Shows a paged list of system notifications fetched through SystemPresenter and opens a
 * destination screen when one is tapped. initData posts the current page number as JSON, and the
 * presenter answers through showSystem or getDataErr. showSystem appends rows and updates the
 * adapter's load-more state, while getDataErr rolls the page back. Pull-to-refresh resets to page
 * 1 and clears the list, and load-more increments the page. The two are kept apart by disabling
 * the swipe during load-more and by refusing a refresh while the adapter is loading. The page
 * field is the next page to request, and pageSize holds the server's total page count, not a row
 * count.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.selvenor.base.MvpPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.bean.InboxReadBean;
import com.welsafen.android.Rainbow_novel.bean.SystemBean;
import com.welsafen.android.Rainbow_novel.bean.SystemItemBean;
import com.welsafen.android.Rainbow_novel.presenter.SystemPresenter;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.view.FgtActivity;
import com.welsafen.android.Rainbow_novel.view.NewBookDetailsActivity;
import com.welsafen.android.Rainbow_novel.view.adapter.SystemAdapter;
import com.welsafen.android.Rainbow_novel.view.iview.ISystemView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 系统通知
 *
 */

public class SystemFragment extends MySupportFragment implements ISystemView {


    @BindView(R.id.cl_system_to_me)
    ConstraintLayout cl_system_to_me;
    @BindView(R.id.rv_system)
    RecyclerView rv_system;
    @BindView(R.id.swipe_system)
    SwipeRefreshLayout swipe_system;
    /**
     * The adapter shares mList with the fragment, so changes to mList only appear after a notify
     * call.
     */
    private SystemAdapter systemAdapter;
    /**
     * Holds the rows of every loaded page in order and is cleared only by a refresh.
     */
    private List<SystemItemBean> mList = new ArrayList<>();

    /**
     * One-based page number sent as pageNum. It is raised by load-more, reset to 1 by refresh and
     * lowered again when a load-more fails.
     */
    private int page = 1;
    /**
     * Total number of pages, replaced from each non-empty response. It starts at 2, so page <
     * pageSize holds when initView first runs.
     */
    private int pageSize = 2;
    @Override
    protected MvpPresenter createPresenter() {
        return createSystemPresenter();
    }



    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        initSwipeRefreshLayout(swipe_system);
        rv_system.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_system.setNestedScrollingEnabled(false);
        rv_system.setHasFixedSize(true);
        systemAdapter = new SystemAdapter(R.layout.item_system,mList);
        rv_system.setAdapter(systemAdapter);
        if (swipe_system!=null) {
            // While a load-more is in flight the refresh is refused and its spinner stopped, so
            // page and mList are not reset under a pending request.
            swipe_system.setOnRefreshListener(() -> {
                if (!systemAdapter.isLoading()) {
                    page = 1;
                    mList.clear();
                    systemAdapter.notifyDataSetChanged();

                    initData();
                } else {
                    swipe_system.setRefreshing(false);
                }
            });
            // Checked only once, during view setup. With page 1 and pageSize 2 it is true, so the
            // load-more listener is registered.
            if (page < pageSize) {
                systemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        // The swipe stays disabled until showSystem or getDataErr re-enables it,
                        // so a refresh cannot clear the list mid-load.
                        swipe_system.setEnabled(false);
                        page++;
                        initData();
                    }
                }, rv_system);
            }
        }
        systemAdapter.setOnItemClickListener((adapter, view1, position) -> {
            SystemItemBean item = systemAdapter.getItem(position);
            // getItem gives null for a position outside the data, so such a tap is ignored.
            if (item!=null)
                SystemStartActivity(item);
        });
    }


    /**
     * Routes a tapped notification by its type. Types 0 and 1 open the book detail screen for the
     * notification's novel. Types 2, 4, 5, 6, 7 and 8 open FgtActivity with the codes and
     * arguments shown. Types 3 and 9 do nothing, and any other type throws IllegalStateException.
     */
    public void SystemStartActivity(SystemItemBean s){
        switch (s.getType()) {
            case 0:
            case 1:
                Intent intent3 = new Intent(getContext(), NewBookDetailsActivity.class);
                // The detail screen gets a one-element list holding a BookItemBean with only its
                // id set, and no position extra.
                ArrayList<BookItemBean> l2 = new ArrayList<BookItemBean>();
                BookItemBean b = new BookItemBean();
                b.setId(s.getNovelId());
                l2.add(b);
                intent3.putExtra("books", l2);
                startActivity(intent3);
                break;
            case 2:
                Bundle tocArguments = new Bundle();
                // The novel id is passed under the key commentId.
                tocArguments.putInt("commentId", s.getNovelId());
                FgtActivity.startActivity(getActivity(), 34, tocArguments);
                break;
            case 3:
                break;
            case 4:
                Bundle tocArguments2 = new Bundle();
                tocArguments2.putInt("type", 1);
                FgtActivity.startActivity(getContext(), 53, tocArguments2);
                break;
            case 5:
                Bundle tocArguments3 = new Bundle();
                tocArguments3.putInt("type", 2);
                FgtActivity.startActivity(getContext(), 53, tocArguments3);
                break;
            case 6:
            case 7:
                FgtActivity.startActivity(getContext(), 68);

                break;
            case 9:
                break;
            case 8:
                FgtActivity.startActivity(getContext(), 52);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + s.getType());

        }
    }
        @Override
    protected void initData() {
            // The body is {"pageNum":"<page>","pageSize":"10"}, with both values as strings. The
            // 10 is rows per page and is unrelated to the pageSize field. Example: after two
            // load-mores page is 3, so pageNum is "3".
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("pageNum", page+"");
            jsonObject.addProperty("pageSize", 10+"");
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

            ((SystemPresenter)presenter).getSystem(body);

    }


    protected SystemPresenter createSystemPresenter() {
        return new SystemPresenter();
    }

    @Override
    public void showNetDialog() {

    }

    @Override
    public void hideNetDialog() {

    }

    @Override
    public void getDataErr(String msg, Object baseBean) {
        // Undoes the load-more increment so a retry requests the same page; page never drops below
        // 1 here.
        if (page > 1)
            page--;
        // Stops any refresh spinner and re-enables the refresh that load-more disabled.
        // loadMoreFail then lets the footer retry.
        swipe_system.setRefreshing(false);
        swipe_system.setEnabled(true);
        systemAdapter.loadMoreFail();
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(hostActivity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((SystemPresenter)presenter).UpDateSystem();
    }

    @Override
    public void showSystem(SystemBean systemBean) {

        // If data is present, getList() must be non-null or this throws. The empty-state view is
        // shown only when no items are listed.
        if (systemBean.getData()==null||systemBean.getData().getList().size()<=0){

            // An empty page ends load-more. The empty-state view appears only if nothing was
            // loaded earlier, so an empty later page keeps existing rows on screen.
            swipe_system.setRefreshing(false);
            swipe_system.setEnabled(true);
            systemAdapter.setEnableLoadMore(true);
            systemAdapter.loadMoreComplete();
            systemAdapter.loadMoreEnd();
            if (mList.isEmpty())
                cl_system_to_me.setVisibility(View.VISIBLE);
        } else {


                cl_system_to_me.setVisibility(View.GONE);

            // Example: pages is 3 and page reaches 3 after two load-mores, so page == pageSize and
            // loadMoreEnd stops further requests. On page 2 only loadMoreComplete runs, and
            // another load-more can fire.
            pageSize = systemBean.getData().getPages();
            mList.addAll(systemBean.getData().getList());
            systemAdapter.notifyDataSetChanged();
            swipe_system.setRefreshing(false);
            swipe_system.setEnabled(true);
            systemAdapter.setEnableLoadMore(true);
            systemAdapter.loadMoreComplete();
            if (page == pageSize)
                systemAdapter.loadMoreEnd();


        }

    }

    @Override
    public void UpDateSystem(InboxReadBean BaseBean) {

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_system;
    }
}

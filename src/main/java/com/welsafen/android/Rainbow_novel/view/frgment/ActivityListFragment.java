/*
 * Shows a paged list of special-event entries and opens whatever a tapped entry points to.
 * initData reads an optional "id" argument into the request body and wires an adapter over mList
 * to the RecyclerView. It then hands the request, refresh layout, adapter and list to the base
 * class's initListView. Pages come back through getListDataSc, which passes the page and total to
 * getListDataSC with the same request and adapter, so both calls share one paging state. A tap
 * branches on the entry's urlType to a web page, a book details page, or a screen opened through
 * FgtActivity.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.selvenor.base.MvpPresenter;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.ActivityItemBean;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.bean.ActivityListBean;
import com.welsafen.android.Rainbow_novel.bean.requestbody.ActivityListRe;
import com.welsafen.android.Rainbow_novel.presenter.ActivityListPresenter;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.TitleBuilder;
import com.welsafen.android.Rainbow_novel.view.FgtActivity;
import com.welsafen.android.Rainbow_novel.view.NewBookDetailsActivity;
import com.welsafen.android.Rainbow_novel.view.WebActivity;
import com.welsafen.android.Rainbow_novel.view.adapter.ActivityListAdapter;
import com.welsafen.android.Rainbow_novel.view.iview.IActivityListView;

import java.util.ArrayList;
import java.util.List;

public class ActivityListFragment extends MySupportFragment implements IActivityListView {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.rv_activity_list)
    RecyclerView rv_activity_list;

    /**
     * Built in initData over mList, so the adapter and this fragment share one backing list. It is
     * null until initData has run.
     */
    private ActivityListAdapter mListAdapter;
    private List<ActivityItemBean> mList = new ArrayList<ActivityItemBean>();
    /**
     * One request body is reused for every page. The same instance goes to initListView and
     * getListDataSC, so its paging fields change in one place.
     */
    private ActivityListRe activityListRe = new ActivityListRe();
    /**
     * Stays 0 when no arguments are supplied. In that case setId is never called and the request
     * keeps its own default id.
     */
    private int id;

    @Override
    protected int getLayout() {
        return R.layout.fragment_activity_list;
    }

    @Override
    protected MvpPresenter createPresenter() {
        // Goes through the factory method so a subclass can override createActivityListPresenter
        // to supply another presenter.
        return createActivityListPresenter();
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(view).setLeftImage(R.mipmap.ic_back_black).setTitleText("Previous Specials").setTitleLineVisible(true).build();
        // No refresh listener is set here, whereas AdvanceFragment sets one on its own layout.
        initSwipeRefreshLayout(swipe_refresh);
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            id = getArguments().getInt("id");
            activityListRe.setId(id);
        }
        mListAdapter = new ActivityListAdapter(R.layout.item_activity_list, mList);
        rv_activity_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_activity_list.setAdapter(mListAdapter);
        mListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // getItem returns the raw element, hence the cast. A null item makes the tap do
            // nothing.
            ActivityItemBean itemBean = (ActivityItemBean) mListAdapter.getItem(position);
            if (itemBean != null) {
                try {
                    // urlType values other than 1 to 4 match no case, so the tap is ignored.
                    switch (itemBean.getUrlType()) {
                        case 1:
                            //链接(打开外链接)
                            WebActivity.startActivity(getContext(), itemBean.getUrlData());
                            break;
                        case 2:
                            //小说（跳转小说详情）
                            Bundle bundle = new Bundle();
                            // The details page takes a list of books and the index of the one to
                            // show under "bookId" (0 here). Integer.valueOf throws
                            // NumberFormatException if urlData is not numeric. The catch below
                            // swallows it, so the tap opens nothing.
                            ArrayList<BookItemBean> books = new ArrayList<>();
                            BookItemBean book = new BookItemBean();
                            book.setId(Integer.valueOf(itemBean.getUrlData()));
                            books.add(book);
                            bundle.putSerializable("books", books);
                            startIntent(NewBookDetailsActivity.class, bundle);
                            break;
                        // Opens FgtActivity with code 49 and type 1. For example, urlData "12"
                        // becomes id 12 in the bundle. Non-numeric urlData throws here and is
                        // swallowed by the catch below.
                        case 3:
                            Bundle bundle2 = new Bundle();
                            bundle2.putInt("type", 1);
                            bundle2.putInt("id", Integer.valueOf(itemBean.getUrlData()));
                            FgtActivity.startActivity(getContext(), 49, bundle2);
                            break;
                        // Same as case 3, but the bundle carries type 2.
                        case 4:
                            Bundle bundle3 = new Bundle();
                            bundle3.putInt("type", 2);
                            bundle3.putInt("id", Integer.valueOf(itemBean.getUrlData()));
                            FgtActivity.startActivity(getContext(), 49, bundle3);
                            break;
                    }
                } catch (Exception e) {

                }
            }
        });
        initListView(activityListRe, swipe_refresh, mListAdapter, rv_activity_list);
    }

    protected ActivityListPresenter createActivityListPresenter() {
        return new ActivityListPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The response is dropped when it or its data is null, so the list keeps what it already
     * shows.
     */
    public void getListDataSc(ActivityListBean activityListBean) {
        if (activityListBean != null && activityListBean.getData() != null) {
            getListDataSC(activityListRe, swipe_refresh, mListAdapter, activityListBean.getData().getList(), activityListBean.getData().getTotal());
        }
    }

    /**
     * Left empty, so a failed list request leaves the current items unchanged and shows nothing to
     * the user.
     */
    @Override
    public void getListDataErr(String msg, int code) {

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
    public void getDataErr(String msg, Object tag) {

    }
}

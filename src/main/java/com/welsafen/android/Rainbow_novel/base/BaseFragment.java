package com.welsafen.android.Rainbow_novel.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selvenor.base.IBaseView;
import com.selvenor.base.MvpFragment;
import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.selvenor.ui.DialogMaker;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.StatisticsBean;
import com.welsafen.android.Rainbow_novel.bean.requestbody.Base.BaseListRe;
import com.welsafen.android.Rainbow_novel.constants.ExtraConstants;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseLomePresenter;
import com.welsafen.android.Rainbow_novel.view.LoginActivity;

import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every fragment of the app. The view is inflated from getLayout() and bound; in
 * onViewCreated the presenter is created and attached (MvpFragment), then initView and initData
 * run, so both see the bound views and mPresenter.
 */
public abstract class BaseFragment<V extends IBaseView<FragmentEvent>, P extends MvpPresenter<V>> extends MvpFragment<V, P> {

    /**
     * The same object as MvpFragment's presenter; null again after onDestroyView.
     */
    protected P mPresenter;

    /**
     * The root view inflated from getLayout().
     */
    protected View mView;

    /**
     * Statistics record of this page, created before initView. Pages fill it and hand it to
     * StatisticsUtil.putCollectData.
     */
    protected StatisticsBean statisticsBean;

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(getLayout(), container, false);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter = presenter;
        statisticsBean = new StatisticsBean();
        initView(view);
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        fillStatisticsData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter = null;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    protected abstract int getLayout();

    protected abstract void initView(View view);

    protected abstract void initData();

    /**
     * Runs each time the page comes to the front, so a page can bring the book and chapter data
     * of statisticsBean up to date.
     */
    protected void fillStatisticsData() {
    }

    protected void startIntent(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    protected void startIntent(Class<?> cls, Bundle extras) {
        startActivity(new Intent(getActivity(), cls).putExtras(extras));
    }

    /**
     * Opens the login screen; after a successful login it opens FgtActivity with the target
     * fragment id and its arguments (args may be null).
     */
    protected void startLogin(int targetFragment, Bundle args) {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra(ExtraConstants.TARGET_FRAGMENT, targetFragment);
        if (args != null) {
            intent.putExtra(ExtraConstants.TARGET_BUNDLE, args);
        }
        startActivity(intent);
    }

    /**
     * Progress dialog shown while a request runs; the back key closes it.
     */
    public void showNetWorkDialog() {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        DialogMaker.getInstance().setCanCancelable(true).showProgressDialog(activity);
    }

    public void hideNetWorkDialog() {
        if (DialogMaker.isShowing()) {
            DialogMaker.dismissProgressDialog();
        }
    }

    protected void initSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeResources(R.color.base_refresh_scheme);
    }

    /**
     * Loads a paged list from its first page: the request goes to the presenter, which must be a
     * BaseLomePresenter, and its answer comes back through getListDataSC / getListDataERR. Pulling
     * the refresh layout (when there is one) loads the first page again, reaching the end of the
     * list loads the next page.
     */
    protected void initListView(final BaseListRe re, final SwipeRefreshLayout swipeRefreshLayout, final BaseQuickAdapter adapter, final RecyclerView recyclerView) {
        re.setPageIndex(1);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(() -> initListView(re, swipeRefreshLayout, adapter, recyclerView));
        }
        adapter.setOnLoadMoreListener(() -> {
            re.setPageIndex(re.getPageIndex() + 1);
            ((BaseLomePresenter) presenter).getListData(re);
        }, recyclerView);
        ((BaseLomePresenter) presenter).getListData(re);
    }

    /**
     * A page has arrived: the first page replaces the rows, a later page is added after them. When
     * the rows reach total, no further page is asked for.
     */
    protected void getListDataSC(BaseListRe re, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter, List data, int total) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (re.getPageIndex() <= 1) {
            adapter.setNewData(data);
        } else {
            if (data != null) {
                adapter.getData().addAll(data);
            }
            adapter.notifyDataSetChanged();
        }
        if (adapter.getData().size() >= total) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * A page failed: the rows stay, the message is shown, and a failed later page is asked for
     * again when the end of the list is next reached.
     */
    protected void getListDataERR(BaseListRe re, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter, String msg) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (re.getPageIndex() > 1) {
            re.setPageIndex(re.getPageIndex() - 1);
        }
        adapter.loadMoreComplete();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.show(MyApplication.getContext(), msg);
        }
    }
}

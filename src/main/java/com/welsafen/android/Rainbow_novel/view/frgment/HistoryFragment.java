/*
 * The history list is loaded with the token stored under "cache:token" in the "login_info"
 * preferences. Both kinds of deletion go through one confirmation dialog, which sends the chosen
 * ids as a single string together with the token. After a successful delete, the whole list is
 * requested from the server again rather than edited in place. A row tap checks the reader's local
 * progress record for that book before deciding which extras go to ReadActivity.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvenor.tool.ToastUtil;
import com.selvenor.tool.UIUtil;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.bean.ReadHistoryBean;
import com.welsafen.android.Rainbow_novel.presenter.HistoryPresenter;
import com.welsafen.android.Rainbow_novel.reader.helper.BookNewRecordHelper;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.StringUtils;
import com.welsafen.android.Rainbow_novel.util.TitleBuilder;
import com.welsafen.android.Rainbow_novel.view.ReadActivity;
import com.welsafen.android.Rainbow_novel.view.adapter.ReadHistoryAdapter;
import com.welsafen.android.Rainbow_novel.view.iview.IHistoryView;
import com.welsafen.android.Rainbow_novel.widget.EmptyView;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.BaseNiceDialog;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.NiceDialog;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.ViewConvertListener;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Reading history of the signed-in user. A row opens the reader where the user stopped; the delete
 * icon removes one book from the history, "Clear" in the title removes all.
 */
public class HistoryFragment extends MySupportFragment<IHistoryView, HistoryPresenter> implements IHistoryView {

    private SwipeRefreshLayout swipe_refresh;
    private RecyclerView rv_history;
    private ReadHistoryAdapter mAdapter;
    /**
     * Set in initData. loadData and the delete confirmation both read the token through it, so
     * both rely on initData having run.
     */
    private SPUtils spUtils;

    @Override
    protected int getLayout() {
        return R.layout.fragment_history;
    }

    @Override
    protected HistoryPresenter createPresenter() {
        return new HistoryPresenter();
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(view)
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("Reading History")
                .setRightText("Clear")
                .setRightTextColor(Color.parseColor("#000000"))
                .setTitleLineVisible(true)
                .setRightOnClickListener(v -> {
                    // Clear gathers the id of every loaded row; with an empty list, no dialog
                    // opens.
                    List<Integer> ids = new ArrayList<>();
                    for (BookItemBean item : mAdapter.getData()) {
                        ids.add(item.getId());
                    }
                    if (!ids.isEmpty()) {
                        // StringUtils.listToString turns the id list into the single string that
                        // the delete request takes.
                        confirmDelete("Are you sure to clear your reading history?", StringUtils.listToString(ids));
                    }
                })
                .build();
        swipe_refresh = view.findViewById(R.id.swipe_refresh);
        rv_history = view.findViewById(R.id.rv_history);
        initSwipeRefreshLayout(swipe_refresh);
        // Pulling down reloads the history with the current token.
        swipe_refresh.setOnRefreshListener(this::loadData);

        mAdapter = new ReadHistoryAdapter(new ArrayList<>());
        rv_history.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_history.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, v, position) -> {
            BookItemBean item = mAdapter.getItem(position);
            if (item == null) {
                return;
            }
            // As from the library: the server's chapter only when the reader has no record of
            // its own for this book.
            Bundle bundle = new Bundle();
            // A book that has a local record, or whose currentChapterId is 0, gets neither
            // chapterId nor catalogue, so the bundle carries only bookItem.
            if (BookNewRecordHelper.getsInstance().findBookRecordById(item.getId() + "") == null && item.getCurrentChapterId() > 0) {
                bundle.putInt("chapterId", item.getCurrentChapterId());
                bundle.putBoolean("catalogue", true);
            }
            bundle.putSerializable("bookItem", item);
            ReadActivity.startActivity(getActivity(), bundle);
        });
        mAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            BookItemBean item = mAdapter.getItem(position);
            // Only the delete icon acts, and its confirmation sends just this book's id.
            if (item != null && v.getId() == R.id.iv_history_delete) {
                confirmDelete("Are you sure to remove this story from your reading history?", item.getId() + "");
            }
        });
    }

    @Override
    protected void initData() {
        // The token lives in the "login_info" preferences under "cache:token".
        spUtils = SPUtils.getInstance(getContext(), "login_info");
        loadData();
    }

    private void loadData() {
        // The token is read from SPUtils on every call rather than kept in a field.
        presenter.getReadHistory(spUtils.getString("cache:token"));
    }

    /**
     * message fills the dialog text and novelIds is what Delete sends. Single deletes and
     * clear-all share this dialog, with its title and divider hidden.
     */
    private void confirmDelete(String message, String novelIds) {
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_confirm)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView tv_dialog_title = holder.getView(R.id.tv_dialog_title);
                        ImageView iv_dialog_line = holder.getView(R.id.iv_dialog_line);
                        TextView tv_intro = holder.getView(R.id.tv_intro);
                        TextView tv_confirm = holder.getView(R.id.tv_confirm);
                        TextView tv_cancel = holder.getView(R.id.tv_cancel);
                        tv_dialog_title.setVisibility(View.GONE);
                        iv_dialog_line.setVisibility(View.GONE);
                        tv_intro.setText(message);
                        tv_confirm.setText("Delete");
                        tv_confirm.setOnClickListener(view -> {
                            // HistoryPresenter sends its first argument as the ids.
                            presenter.delReadHistory(novelIds, spUtils.getString("cache:token"));
                            // The dialog closes as soon as the request is sent, without waiting
                            // for the result; success arrives through delReadHistorySuc.
                            dialog.dismiss();
                        });
                        tv_cancel.setOnClickListener(view -> dialog.dismiss());
                    }
                }).setWidth(UIUtil.getScreenWidth(getContext()))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.CENTER)
                .show(getFragmentManager());
    }

    @Override
    public void showReadHistory(ReadHistoryBean bean) {
        swipe_refresh.setRefreshing(false);
        // Null data becomes an empty list, so the adapter never gets null and the empty check
        // below works.
        mAdapter.setNewData(bean.getData() == null ? new ArrayList<>() : bean.getData());
        // A fresh empty view is built each time a load returns no rows.
        if (mAdapter.getData().isEmpty()) {
            mAdapter.setEmptyView(new EmptyView(HistoryFragment.this)
                    .setEmptyImage(R.mipmap.ic_no_book)
                    .setEmptyStringPrompt("You haven't read any stories yet.")
                    .getView());
        }
    }

    @Override
    public void delReadHistorySuc(BaseBean bean) {
        ToastUtil.show(MyApplication.getContext(), "Deleted");
        // Reloads from the server so the list reflects the deletion.
        loadData();
    }

    @Override
    public void showToast(String msg) {
        // Unlike getDataErr, this does not stop the refresh spinner.
        ToastUtil.show(MyApplication.getContext(), msg);
    }

    @Override
    public void getDataErr(String msg, Object data) {
        swipe_refresh.setRefreshing(false);
    }

    @Override
    public void showNetDialog() {
        showNetWorkDialog();
    }

    @Override
    public void hideNetDialog() {
        hideNetWorkDialog();
    }
}

/*
 * Shows a list of prize records for one of two page kinds chosen by the fragment's arguments, and
 * opens a matching screen when a row is tapped. initView reads pageType and builds the title bar.
 * initData creates the adapter, attaches it to the RecyclerView and asks the presenter to load
 * records for that pageType. The presenter answers through showMyPrizeData or getDataErr, which
 * either fill the list or swap in an empty view. onItemClick then picks a destination from the
 * tapped record's prize type.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selvenor.base.MvpPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.BaseFragment;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.bean.MyWinningRecordsBean;
import com.welsafen.android.Rainbow_novel.presenter.MyPrizePresenter;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.TitleBuilder;
import com.welsafen.android.Rainbow_novel.view.FgtActivity;
import com.welsafen.android.Rainbow_novel.view.NewBookDetailsActivity;
import com.welsafen.android.Rainbow_novel.view.adapter.MyPrizeAdapter;
import com.welsafen.android.Rainbow_novel.view.iview.IMyPrizeView;
import com.welsafen.android.Rainbow_novel.widget.EmptyView;

import java.util.ArrayList;

public class MyPrizeFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, IMyPrizeView {

    MyPrizeAdapter prizeAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Falls back to 1 when the "pageType" argument is absent, and it picks both the title text and
     * what the presenter loads.
     */
    private int pageType;//1=获取到的奖励，2=我的领奖

    @Override
    protected MvpPresenter createPresenter() {
        return createMyPrizePresenter();
    }

    @Override
    protected void initView(View view) {
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments bundle, though the key itself may be missing.
        pageType = getArguments().getInt("pageType", 1);
        StatusBarUtil.setLightMode(getActivity());
        // 标题栏
        new TitleBuilder(view).setLeftImage(R.mipmap.ic_back_black)
                .setTitleText(pageType == 1?"Prizes You Got":"My Prize")
                .setTitleLineVisible(true).build();
    }

    @Override
    protected void initData() {
        prizeAdapter = new MyPrizeAdapter();
        prizeAdapter.setOnItemClickListener(this);
        // Vertical and not reversed, so records appear top to bottom in the order the adapter
        // receives them.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(prizeAdapter);
        ((MyPrizePresenter)mPresenter).loadMyPrize(pageType);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_my_prize;
    }

    @Override
    public void showToast(String msg) {

    }

    protected MyPrizePresenter createMyPrizePresenter() {
        return new MyPrizePresenter();
    }

    @Override
    public void showNetDialog() {
        showNetWorkDialog();
    }

    @Override
    public void hideNetDialog() {
        hideNetWorkDialog();
    }

    @Override
    public void getDataErr(String type, Object errMsg) {
        // The retry button reruns the same load with the stored pageType, so a failed request can
        // be repeated without leaving the page.
        prizeAdapter.setEmptyView(new EmptyView(this)
                .setEmptyStringPrompt("No network")
                .setEmptyImage(R.mipmap.show_no_network)
                .setEmptyBtnPrompt("Reloading...", v -> ((MyPrizePresenter)mPresenter).loadMyPrize(pageType)).getView());
    }

    @Override
    public void showMyPrizeData(MyWinningRecordsBean dataBean) {
        // A null list and an empty list both lead to the no-rewards view; only a non-empty list
        // replaces the adapter data.
        if(dataBean.getData() == null || dataBean.getData().isEmpty()) {
            prizeAdapter.setEmptyView(new EmptyView(this).
                    setEmptyStringPrompt("Oops! No rewards yet, try again tomorrow.")
                    .setEmptyImage(R.mipmap.no_reward).getView());
        } else {
            prizeAdapter.setNewData(dataBean.getData());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores positions outside the adapter's range before the item is fetched.
        if(position < 0 || position >= prizeAdapter.getItemCount()) return;
        try {
            // The cast relies on the adapter holding MyWinningRecordsBean.DataBean items; a failed
            // cast lands in the catch below.
            MyWinningRecordsBean.DataBean bean = (MyWinningRecordsBean.DataBean) prizeAdapter.getItem(position);
            // Prize types 1, 2, 3 and 4 each open a screen, with 3 and 4 sharing one; any other
            // value does nothing.
            switch (bean.getPrizeType()) {
                case 1:
                    FgtActivity.startActivity(getContext(), 53);
                    break;
                case 2:
                    ArrayList<BookItemBean> bookList = new ArrayList<>();
                    BookItemBean itemBean = new BookItemBean();
                    // For type 2 the prize content is parsed as a book id, so "1024" becomes id
                    // 1024; a non-numeric value throws NumberFormatException, which is caught
                    // below.
                    itemBean.setId(Integer.valueOf(bean.getPrizeContent()));
                    bookList.add(itemBean);
                    Intent intent = new Intent(getActivity(), NewBookDetailsActivity.class);
                    // The details screen receives a one-element list under "books" holding only
                    // the id.
                    intent.putExtra("books", bookList);
                    startActivity(intent);
                    break;
                case 3:
                case 4:
                    FgtActivity.startActivity(getContext(), 68);
                    break;
            }
        } catch (Exception e) {
            // Any failure while handling the click is logged at info level and the tap is
            // otherwise ignored.
            Logger.i(e.toString());
        }

    }
}

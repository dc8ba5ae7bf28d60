/*
 * Four presenter requests fill four separate sections: the free and paid VIP status, the card
 * list, the library preview and the read-in-advance preview. Each section is filled by its own
 * IFreeVipView callback. Every answer callback and both failure callbacks stop the pull-to-refresh
 * spinner, so the first answer to arrive ends it even while other requests are still pending. A
 * card's use button sends that card's id to the presenter, and on success only the status and the
 * card list are requested again. While the view exists, a pay-success event on the RxBus repeats
 * the status request. A tapped book opens the details screen with a copy of the list it was tapped
 * in.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.selvenor.tool.UIUtil;
import com.selvenor.widget.GridSpacingItemDecoration;
import com.selvenor.widget.LinearItemDecoration;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.bean.BookListPageBean;
import com.welsafen.android.Rainbow_novel.bean.FreeVipCardBean;
import com.welsafen.android.Rainbow_novel.bean.FreeVipInfoBean;
import com.welsafen.android.Rainbow_novel.bean.NovelVipMembershipFreeListBean;
import com.welsafen.android.Rainbow_novel.bean.rxbus.PaySuccessRx;
import com.welsafen.android.Rainbow_novel.constants.FragmentID;
import com.welsafen.android.Rainbow_novel.presenter.FreeVipPresenter;
import com.welsafen.android.Rainbow_novel.util.ClickUtils;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.util.TimeUtils;
import com.welsafen.android.Rainbow_novel.view.FgtActivity;
import com.welsafen.android.Rainbow_novel.view.NewBookDetailsActivity;
import com.welsafen.android.Rainbow_novel.view.adapter.FreeVipCardAdapter;
import com.welsafen.android.Rainbow_novel.view.adapter.VipAdvanceBookAdapter;
import com.welsafen.android.Rainbow_novel.view.iview.IFreeVipView;
import com.welsafen.android.Rainbow_novel.widget.NovelCoverView;

import java.util.ArrayList;
import java.util.List;

/**
 * "Free VIP" page of PayVipFragment: the free VIP the user holds, the way to the free VIP trial,
 * the free VIP cards to use (cards come from invitations and vouchers), and previews of the Free
 * VIP Library and of the read-in-advance books. Using a card is decided by the server; the page
 * then loads the state again.
 */
public class FreeVipFragment extends MySupportFragment implements IFreeVipView {

    /**
     * Books shown in the library preview; the "more" link opens the whole library.
     */
    private static final int PREVIEW_SIZE = 6;

    /**
     * Pulling it reruns all four loads through loadData.
     */
    private SwipeRefreshLayout swipe_refresh;
    private TextView tv_free_vip_state;
    private TextView tv_pay_vip_expire;
    private RecyclerView rv_free_vip_card;
    private TextView tv_no_card;
    private LinearLayout ll_vip_free;
    private TextView tv_free_lib;
    private TextView tv_vip_more;
    private RecyclerView rv_vip_free;
    private LinearLayout ll_read_advance;
    private TextView tv_read_advance_more;
    private RecyclerView rv_read_advance;

    /**
     * All three adapters start with null data, and each show callback replaces their contents
     * wholesale through setNewData.
     */
    private FreeVipCardAdapter mCardAdapter;
    private VipBookAdapter mVipBookAdapter;
    private VipAdvanceBookAdapter mVipAdvanceBookAdapter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_pay_free_vip;
    }

    @Override
    protected MvpPresenter createPresenter() {
        // Delegates to an overridable factory so a subclass can supply its own FreeVipPresenter;
        // every cast of mPresenter in this class assumes the result is one.
        return createFreeVipPresenter();
    }

    protected FreeVipPresenter createFreeVipPresenter() {
        return new FreeVipPresenter();
    }

    @Override
    protected void initView(View view) {
        swipe_refresh = view.findViewById(R.id.swipe_refresh);
        tv_free_vip_state = view.findViewById(R.id.tv_free_vip_state);
        tv_pay_vip_expire = view.findViewById(R.id.tv_pay_vip_expire);
        rv_free_vip_card = view.findViewById(R.id.rv_free_vip_card);
        tv_no_card = view.findViewById(R.id.tv_no_card);
        ll_vip_free = view.findViewById(R.id.ll_vip_free);
        tv_free_lib = view.findViewById(R.id.tv_free_lib);
        tv_vip_more = view.findViewById(R.id.tv_vip_more);
        rv_vip_free = view.findViewById(R.id.rv_vip_free);
        ll_read_advance = view.findViewById(R.id.ll_read_advance);
        tv_read_advance_more = view.findViewById(R.id.tv_read_advance_more);
        rv_read_advance = view.findViewById(R.id.rv_read_advance);

        initSwipeRefreshLayout(swipe_refresh);
        // A refresh sends the same four requests as the first load.
        swipe_refresh.setOnRefreshListener(this::loadData);

        // Free VIP cards
        mCardAdapter = new FreeVipCardAdapter(null);
        // Nested scrolling is disabled, so scroll events are not handed on to a nested-scrolling
        // parent.
        rv_free_vip_card.setNestedScrollingEnabled(false);
        rv_free_vip_card.setLayoutManager(new LinearLayoutManager(getContext()));
        // The 10dp gap is converted with dp2px so it scales with screen density.
        rv_free_vip_card.addItemDecoration(new LinearItemDecoration(0, UIUtil.dp2px(getContext(), 10)));
        rv_free_vip_card.setAdapter(mCardAdapter);
        mCardAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            FreeVipCardBean.DataBean card = mCardAdapter.getItem(position);
            // Returns without a request when no card exists at the position (getItem gives null),
            // when the tap hit any child other than the use button, or when
            // ClickUtils.isNoFastClick rejects it as too fast.
            if (card == null || v.getId() != R.id.tv_card_use || !ClickUtils.isNoFastClick()) {
                return;
            }
            ((FreeVipPresenter) mPresenter).userFreeVipCard(card.getId());
        });

        // Free VIP Library preview
        mVipBookAdapter = new VipBookAdapter(null);
        rv_vip_free.setNestedScrollingEnabled(false);
        // Three columns match the decoration's span count of 3; with PREVIEW_SIZE 6, a full
        // preview fills two rows.
        rv_vip_free.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rv_vip_free.addItemDecoration(new GridSpacingItemDecoration(3, UIUtil.dp2px(getContext(), 10), true));
        rv_vip_free.setAdapter(mVipBookAdapter);
        // Positions index the trimmed preview list, and openBook forwards that same list, so the
        // details screen gets at most PREVIEW_SIZE books from here.
        mVipBookAdapter.setOnItemClickListener((adapter, v, position) -> openBook(mVipBookAdapter.getData(), position));
        // Opens FgtActivity screen 73. showNovelVipMembershipFreeList decides whether this link is
        // visible.
        tv_vip_more.setOnClickListener(v -> FgtActivity.startActivity(getContext(), 73));

        // Read in advance preview
        mVipAdvanceBookAdapter = new VipAdvanceBookAdapter(null);
        rv_read_advance.setNestedScrollingEnabled(false);
        rv_read_advance.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rv_read_advance.addItemDecoration(new LinearItemDecoration(0, UIUtil.dp2px(getContext(), 10)));
        rv_read_advance.setAdapter(mVipAdvanceBookAdapter);
        mVipAdvanceBookAdapter.setOnItemClickListener((adapter, v, position) -> {
            // The adapter's items are cast one by one into a typed list for openBook, so the
            // adapter must hold only BookItemBean values.
            List<BookItemBean> books = new ArrayList<>();
            for (Object o : mVipAdvanceBookAdapter.getData()) {
                books.add((BookItemBean) o);
            }
            openBook(books, position);
        });
        // Opens FgtActivity screen 84. showNovelFirstLookList decides whether this link is
        // visible.
        tv_read_advance_more.setOnClickListener(v -> FgtActivity.startActivity(getContext(), 84));

        // The free trial of a VIP plan has its own page (FreeMembershipFragment).
        view.findViewById(R.id.tv_free_trial).setOnClickListener(v -> FgtActivity.startActivity(getContext(), FragmentID.FREE_MEMBERSHIP_FREAGMENT));
    }

    /**
     * The details screen takes the list shown and the position tapped in it ("bookId").
     */
    private void openBook(List<BookItemBean> list, int position) {
        // A negative index, or one equal to or above the list size, starts nothing.
        if (position < 0 || position >= list.size()) {
            return;
        }
        // The list is copied into an ArrayList, which is Serializable, so it can go into the
        // Intent; later changes to the adapter's list do not reach the copy.
        ArrayList<BookItemBean> books = new ArrayList<>(list);
        Intent intent = new Intent(getActivity(), NewBookDetailsActivity.class);
        intent.putExtra("bookId", position);
        intent.putExtra("books", books);
        startActivity(intent);
    }

    @Override
    protected void initData() {
        // A VIP bought on the next tab changes the VIP state shown here.
        RxBusTransport.getInstance().subscribe(this, PaySuccessRx.class, rx -> {
            // Only events with orderType 2 trigger a reload. The null check on mPresenter stops an
            // event that arrives without a presenter from causing a crash.
            if (rx != null && rx.getOrderType() == 2 && mPresenter != null) {
                ((FreeVipPresenter) mPresenter).getFreeVipInfoList();
            }
        }, e -> {
        });
        // The subscription is registered before the first load. onDestroyView removes it.
        loadData();
    }

    /**
     * All four requests are fired without waiting for one another. Their answers may come back in
     * any order, since each section is updated only by its own callback.
     */
    private void loadData() {
        ((FreeVipPresenter) mPresenter).getFreeVipInfoList();
        ((FreeVipPresenter) mPresenter).getFreeVipCardList();
        ((FreeVipPresenter) mPresenter).getNovelVipMembershipFreeList();
        ((FreeVipPresenter) mPresenter).getNovelFirstLookList();
    }

    @Override
    public void showFreeVipInfoList(FreeVipInfoBean bean) {
        // The spinner stops whatever the answer holds.
        swipe_refresh.setRefreshing(false);
        FreeVipInfoBean.DataBean data = bean.getData();
        // When data or its free part is null, the prompt to use a card is shown instead of a day
        // count.
        if (data != null && data.getFree() != null) {
            int days = data.getFree().getExpiryDays();
            // The singular is used only for exactly one: 1 gives "1 day left", while 0 and 3 give
            // "0 days left" and "3 days left".
            tv_free_vip_state.setText("Free VIP: " + days + (days == 1 ? " day" : " days") + " left");
        } else {
            tv_free_vip_state.setText("No free VIP yet. Use a free VIP card to enjoy VIP privileges.");
        }
        if (data != null && data.getPay() != null) {
            // This line is shown only when a pay block exists; TimeUtils.millis2String formats the
            // expiry time, given in milliseconds.
            tv_pay_vip_expire.setText("Purchased VIP expires on " + TimeUtils.millis2String(data.getPay().getVipMembershipExpiryTimeMillis()));
            tv_pay_vip_expire.setVisibility(View.VISIBLE);
        } else {
            tv_pay_vip_expire.setVisibility(View.GONE);
        }
    }

    @Override
    public void showFreeVipCardList(FreeVipCardBean bean) {
        swipe_refresh.setRefreshing(false);
        // A null list and an empty list both show the no-card text; the list goes to the adapter
        // exactly as returned.
        List<FreeVipCardBean.DataBean> cards = bean.getData();
        mCardAdapter.setNewData(cards);
        tv_no_card.setVisibility(cards == null || cards.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * The card is used: the free VIP state and the cards left are loaded again.
     */
    @Override
    public void userFreeVipCardSuccess() {
        ToastUtil.show(MyApplication.getContext(), "SUCCESS");
        ((FreeVipPresenter) mPresenter).getFreeVipInfoList();
        ((FreeVipPresenter) mPresenter).getFreeVipCardList();
    }

    @Override
    public void showNovelVipMembershipFreeList(NovelVipMembershipFreeListBean bean) {
        swipe_refresh.setRefreshing(false);
        // With no data, the section keeps what it last showed, including the count in the library
        // title.
        if (bean.getData() == null) {
            return;
        }
        List<BookItemBean> books = bean.getData().getNovels();
        if (books != null && books.size() > 0) {
            ll_vip_free.setVisibility(View.VISIBLE);
            // A list longer than PREVIEW_SIZE is cut to its first six books and copied, since
            // subList is only a view of the server list. For example, 9 books show as 6, while 4
            // books go in unchanged.
            mVipBookAdapter.setNewData(books.size() > PREVIEW_SIZE ? new ArrayList<>(books.subList(0, PREVIEW_SIZE)) : books);
            // The link depends on the server's totalNum, not on the list size: totalNum 8 with 6
            // books shows it, and totalNum 6 hides it.
            tv_vip_more.setVisibility(bean.getData().getTotalNum() > PREVIEW_SIZE ? View.VISIBLE : View.GONE);
        } else {
            ll_vip_free.setVisibility(View.GONE);
        }
        // The title count comes from totalNum and is set even when the section is hidden.
        tv_free_lib.setText("Free VIP Library (" + bean.getData().getTotalNum() + ")");
    }

    @Override
    public void showNovelFirstLookList(BookListPageBean bean) {
        swipe_refresh.setRefreshing(false);
        if (bean.getData() == null) {
            return;
        }
        List<BookItemBean> books = bean.getData().getList();
        if (books != null && books.size() > 0) {
            ll_read_advance.setVisibility(View.VISIBLE);
            // The whole returned page is shown with no PREVIEW_SIZE cut; only the "more" link
            // compares the total with PREVIEW_SIZE.
            mVipAdvanceBookAdapter.setNewData(books);
            tv_read_advance_more.setVisibility(bean.getData().getTotal() > PREVIEW_SIZE ? View.VISIBLE : View.GONE);
        } else {
            ll_read_advance.setVisibility(View.GONE);
        }
    }

    /**
     * FreeVipPresenter reports every failed request here (and only here), so a pull-to-refresh
     * that fails stops spinning too.
     */
    @Override
    public void showToast(String msg) {
        swipe_refresh.setRefreshing(false);
        ToastUtil.show(MyApplication.getContext(), msg);
    }

    @Override
    public void getDataErr(String msg, Object data) {
        // Stops the spinner without showing any message.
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

    /**
     * initData subscribes again for every new view, so the old subscription ends with the view.
     */
    @Override
    public void onDestroyView() {
        RxBusTransport.getInstance().unSubscribe(this);
        super.onDestroyView();
    }

    /**
     * Three-column preview of the Free VIP Library.
     */
    public class VipBookAdapter extends BaseQuickAdapter<BookItemBean, BaseViewHolder> {

        /**
         * Rows use item_vip_sub_book. Data may be null at construction and is filled later by
         * setNewData.
         */
        public VipBookAdapter(List<BookItemBean> data) {
            super(R.layout.item_vip_sub_book, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BookItemBean item) {
            // NovelCoverView draws the cover from the whole book bean; the name is set on
            // tv_book_name.
            NovelCoverView ivImg = helper.getView(R.id.iv_book_img);
            ivImg.setNovelData(item);
            helper.setText(R.id.tv_book_name, item.getName());
        }
    }
}

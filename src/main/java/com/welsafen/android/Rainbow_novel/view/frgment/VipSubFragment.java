/*
 * Drives a VIP subscription screen: it lists the subscription products in two horizontal rows,
 * shows the user's current plan, and shows a free-book grid, an early-read list and a privilege
 * strip. loadData sends five presenter requests, and each answer comes back through its own view
 * callback, so the sections fill in separately. The two product adapters share one selection
 * state, the defaultSelection flag on each goods item, and a tap in either row clears the other
 * row. Pay clicks pass the selected product id and the cached login token to the presenter, and
 * showPayPrepare or showPayPrepare2 posts the prepared order on the RxBus. A successful
 * subscription payment or an upgrade event on the bus runs loadData again.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.selvenor.tool.UIUtil;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.selvenor.widget.GridSpacingItemDecoration;
import com.selvenor.widget.LinearItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.bean.BookListPageBean;
import com.welsafen.android.Rainbow_novel.bean.FreeVipInfoBean;
import com.welsafen.android.Rainbow_novel.bean.NovelVipMembershipFreeListBean;
import com.welsafen.android.Rainbow_novel.bean.PayPrepareBean;
import com.welsafen.android.Rainbow_novel.bean.PrivilegeBean;
import com.welsafen.android.Rainbow_novel.bean.SubProductBean;
import com.welsafen.android.Rainbow_novel.bean.UserInfoBean;
import com.welsafen.android.Rainbow_novel.bean.VipSubDesBean;
import com.welsafen.android.Rainbow_novel.bean.rxbus.PaySuccessRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.ToPayRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.ToPayRx2;
import com.welsafen.android.Rainbow_novel.bean.rxbus.UpgradeRx;
import com.welsafen.android.Rainbow_novel.presenter.VipSubPresenter;
import com.welsafen.android.Rainbow_novel.util.ClickUtils;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.util.StringUtils;
import com.welsafen.android.Rainbow_novel.util.TimeUtils;
import com.welsafen.android.Rainbow_novel.view.FgtActivity;
import com.welsafen.android.Rainbow_novel.view.NewBookDetailsActivity;
import com.welsafen.android.Rainbow_novel.view.adapter.PrivilegeAdapter;
import com.welsafen.android.Rainbow_novel.view.adapter.VipAdvanceBookAdapter;
import com.welsafen.android.Rainbow_novel.view.adapter.VipSubAdapter;
import com.welsafen.android.Rainbow_novel.view.adapter.VipSubDesAdapter;
import com.welsafen.android.Rainbow_novel.view.adapter.VipSubPlusAdapter;
import com.welsafen.android.Rainbow_novel.view.bisdialog.UpgradeVipUtil;
import com.welsafen.android.Rainbow_novel.view.iview.IVipSubView;
import com.welsafen.android.Rainbow_novel.widget.NovelCoverView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VipSubFragment extends MySupportFragment implements IVipSubView {

    @BindView(R.id.rv_vip_sub_des)
    RecyclerView rv_vip_sub_des;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.ll_buy_sub)
    LinearLayout ll_buy_sub;
    @BindView(R.id.tv_member_ship)
    RecyclerView tv_member_ship;
    @BindView(R.id.tv_member_ship_plus)
    RecyclerView tv_member_ship_plus;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_upgrade_vip)
    TextView tv_upgrade_vip;
    @BindView(R.id.btn_upgrade_vip)
    TextView btn_upgrade_vip;
    @BindView(R.id.tv_sub_vip)
    TextView tv_sub_vip;
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.iv_free_vip_vip)
    ImageView iv_free_vip;
    @BindView(R.id.iv_sub_logo)
    ImageView iv_sub_logo;
    @BindView(R.id.cv_vip_sub_card)
    CardView cv_vip_sub_card;
    @BindView(R.id.tv_vip_more)
    TextView tv_vip_more;
    @BindView(R.id.nsv_root)
    NestedScrollView nsv_root;
    @BindView(R.id.rv_privilege)
    RecyclerView rv_privilege;
    @BindView(R.id.ll_vip_free)
    LinearLayout ll_vip_free;
    @BindView(R.id.rv_vip_free)
    RecyclerView rv_vip_free;
    @BindView(R.id.tv_free_lib)
    TextView tv_free_lib;
    @BindView(R.id.cl_vip_sub_des)
    ConstraintLayout cl_vip_sub_des;
    @BindView(R.id.cl_upgrade_vip)
    ConstraintLayout cl_upgrade_vip;
    @BindView(R.id.tv_vip_price)
    TextView tv_vip_price;
    @BindView(R.id.ll_read_advance)
    LinearLayout llReadAdvance;
    @BindView(R.id.rv_read_advance)
    RecyclerView rvReadAdvance;
    @BindView(R.id.tv_read_advance_more)
    TextView tvReadAdvanceMore;
    @BindView(R.id.ll_vip_sub_content)
    LinearLayout ll_vip_sub_content;

    /**
     * Indexed with the current plan's durationType minus one, so durationType 1, 2 and 3 give
     * Monthly, Quarterly and Yearly. Any other durationType falls outside this three-element
     * array.
     */
    public String[] vipMonth = new String[]{"Monthly", "Quarterly", "Yearly"};
    private VipSubAdapter mAdapter;
    private VipSubPlusAdapter mAdapter_plus;
    private PrivilegeAdapter privilegeAdapter;
    /**
     * Free VIP library grid. Its getItemCount override caps it at six cells.
     */
    VipBookAdapter vipFreeBookAdapter;
    VipAdvanceBookAdapter mVipAdvanceBookAdapter;
    private SPUtils spUtils;

    @Override
    protected MvpPresenter createPresenter() {
        // Delegates to the protected newPresenter, so a subclass can supply its own presenter
        // there. Every request in this class casts presenter to VipSubPresenter, so whatever is
        // returned must be of that type.
        return newPresenter();
    }

    @Override
    protected void initView(View v) {
        initSwipeRefreshLayout(swipe_refresh);
        // Clears any spinner left over from setup. The spinner is turned off again once data or an
        // error arrives.
        swipe_refresh.setRefreshing(false);
        // The regular membership products scroll horizontally with 10dp spacing. The plus row
        // below is set up the same way.
        tv_member_ship.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        tv_member_ship.addItemDecoration(new LinearItemDecoration(UIUtil.dp2px(getContext(), 10), 0));
        // Starts empty. showVipProductList fills it only when the response has regular type-1
        // goods.
        mAdapter = new VipSubAdapter(null);
        tv_member_ship.setAdapter(mAdapter);

        tv_member_ship_plus.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        tv_member_ship_plus.addItemDecoration(new LinearItemDecoration(UIUtil.dp2px(getContext(), 10), 0));
        mAdapter_plus = new VipSubPlusAdapter(null);
        tv_member_ship_plus.setAdapter(mAdapter_plus);

        // Alpha 30 out of 255 makes the free-VIP image a faint background mark.
        Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.ic_free_vip_vip);
        drawable.setAlpha(30);
        iv_free_vip.setImageDrawable(drawable);

        // Selects the tapped regular product. Every plus item is reset to 0, then each regular
        // item is set to 1 if its id equals the tapped id and to 0 otherwise. Example: tapping the
        // product with id 7 leaves only the regular item(s) with id 7 set to 1. The tv_to_pay
        // handler later reads this flag.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SubProductBean.DataDTO.GoodsListDTO data = mAdapter.getItem(position);
            if (data == null) return;

            for (SubProductBean.DataDTO.GoodsListDTO goodsListDTO : mAdapter_plus.getData()) {
                goodsListDTO.setDefaultSelection(0);
            }

            for (SubProductBean.DataDTO.GoodsListDTO goodsListDTO : mAdapter.getData()) {
                if (goodsListDTO.getId() == data.getId()) {
                    goodsListDTO.setDefaultSelection(1);
                } else {
                    goodsListDTO.setDefaultSelection(0);
                }
            }

            // Both rows are redrawn, because the tap changed flags in both lists.
            mAdapter.notifyDataSetChanged();
            mAdapter_plus.notifyDataSetChanged();
        });
        // Mirror of the handler above: selects the tapped plus product and clears every regular
        // product.
        mAdapter_plus.setOnItemClickListener((adapter, view, position) -> {
            SubProductBean.DataDTO.GoodsListDTO data = mAdapter_plus.getItem(position);
            if (data == null) return;

            for (SubProductBean.DataDTO.GoodsListDTO goodsListDTO : mAdapter.getData()) {
                goodsListDTO.setDefaultSelection(0);
            }

            for (SubProductBean.DataDTO.GoodsListDTO goodsListDTO : mAdapter_plus.getData()) {
                if (goodsListDTO.getId() == data.getId()) {
                    goodsListDTO.setDefaultSelection(1);
                } else {
                    goodsListDTO.setDefaultSelection(0);
                }
            }

            mAdapter.notifyDataSetChanged();
            mAdapter_plus.notifyDataSetChanged();
        });

        vipFreeBookAdapter = new VipBookAdapter(null);

        // Three columns, with 10dp spacing that includes the outer edges. Together with the
        // six-item cap this gives at most two rows.
        rv_vip_free.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rv_vip_free.addItemDecoration(new GridSpacingItemDecoration(3, UIUtil.dp2px(getContext(), 10), true));
        rv_vip_free.setAdapter(vipFreeBookAdapter);
        // The clicked position is sent under the "bookId" extra, next to the book list. The cap
        // keeps the position below six, so it indexes into the copied list.
        vipFreeBookAdapter.setOnItemClickListener((adapter, view, position) -> {
            BookItemBean info = vipFreeBookAdapter.getItem(position);
            if (info == null) return;
            ArrayList<BookItemBean> books = new ArrayList<>();
            // Copies up to the first six loaded books, the same cells the grid shows, and
            // passes them to the details screen.
            for (int i = 0; i < Math.min(6, vipFreeBookAdapter.getData().size()); i++) {
                books.add((BookItemBean) vipFreeBookAdapter.getData().get(i));
            }
            Intent intent = new Intent(getActivity(), NewBookDetailsActivity.class);
            intent.putExtra("bookId", position);
            intent.putExtra("books", books);
            startActivity(intent);
        });


        mVipAdvanceBookAdapter = new VipAdvanceBookAdapter(null);

        rvReadAdvance.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvReadAdvance.addItemDecoration(new LinearItemDecoration(0, UIUtil.dp2px(getContext(), 10)));
        rvReadAdvance.setAdapter(mVipAdvanceBookAdapter);
        // Unlike the free grid, this list is not capped, so every loaded early-read book is passed
        // on and the clicked position indexes into that full list.
        mVipAdvanceBookAdapter.setOnItemClickListener((adapter, view, position) -> {
            BookItemBean info = (BookItemBean) mVipAdvanceBookAdapter.getItem(position);
            if (info == null) return;
            ArrayList<BookItemBean> books = new ArrayList<>();
            for (int i = 0; i < mVipAdvanceBookAdapter.getData().size(); i++) {
                books.add((BookItemBean) mVipAdvanceBookAdapter.getData().get(i));
            }
            Intent intent = new Intent(getActivity(), NewBookDetailsActivity.class);
            intent.putExtra("bookId", position);
            intent.putExtra("books", books);
            startActivity(intent);
        });

        privilegeAdapter = new PrivilegeAdapter(R.layout.item_privilege, null);
        rv_privilege.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rv_privilege.setAdapter(privilegeAdapter);
        // Each privilege cell gets 5dp on both sides. Neighbouring cells therefore sit 10dp apart,
        // and the first and last cells have 5dp at the ends.
        rv_privilege.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.right = UIUtil.dp2px(getActivity(), 5);
                outRect.left = UIUtil.dp2px(getActivity(), 5);
            }
        });

        // Opens FgtActivity page 100 with the whole privilege list and the tapped index. The cast
        // requires the adapter's data list to be Serializable at runtime.
        privilegeAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("privilege", (Serializable) privilegeAdapter.getData());
            bundle.putInt("click", position);
            FgtActivity.startActivity(getActivity(), 100, bundle);
        });
    }

    @Override
    protected void initData() {
        // The content stays hidden until showVipProductList or getDataErr makes it visible.
        nsv_root.setVisibility(View.GONE);
        // Both click handlers and showUserInfo use this store, to read the token and to cache the
        // VIP fields.
        spUtils = SPUtils.getInstance(MyApplication.getContext(), "login_info");
        loadData();

        // Pull-to-refresh runs the same five requests again.
        swipe_refresh.setOnRefreshListener(() -> loadData());
        // Only orders with orderType 2 react here: the buy bar is hidden and the screen reloads.
        // Other order types and null events are ignored. The error consumer is empty, so stream
        // errors are dropped.
        RxBusTransport.getInstance().subscribe(this, PaySuccessRx.class, rx -> {
            if (rx != null) {
                if (rx.getOrderType() == 2) {
                    ll_buy_sub.setVisibility(View.GONE);
                    loadData();
                }
            }
        }, e -> {});
        // Any UpgradeRx event reloads the whole screen. Its content is not read.
        RxBusTransport.getInstance().subscribe(this, UpgradeRx.class, rx -> {
            loadData();
        }, e -> {});
    }

    /**
     * Five separate requests. Each answer goes to its own callback: getVipExpireTime,
     * showVipProductList (which also calls showUserInfo), showNovelVipMembershipFreeList,
     * showNovelFirstLookList and getPrivilege.
     */
    private void loadData() {
        ((VipSubPresenter) presenter).getVipExpireTime();
        ((VipSubPresenter) presenter).getVipProductList();
        ((VipSubPresenter) presenter).getNovelVipMembershipFreeList();
        ((VipSubPresenter) presenter).getNovelFirstLookList();
        ((VipSubPresenter) presenter).getPrivilege();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_membership;
    }

    protected VipSubPresenter newPresenter() {
        return new VipSubPresenter();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(MyApplication.getContext(), msg);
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
     * Whatever the failing request, the content is shown and the spinner stops, so a failure does
     * not leave the screen blank.
     */
    @Override
    public void getDataErr(String type, Object msg) {
        nsv_root.setVisibility(View.VISIBLE);
        swipe_refresh.setRefreshing(false);
    }

    @OnClick({R.id.btn_upgrade_vip, R.id.tv_vip_more, R.id.tv_read_advance_more, R.id.tv_to_pay})
    public void onCLick(View view) {
        switch (view.getId()) {
            case R.id.tv_to_pay:
                // Repeated taps within the guard's window are ignored, so a quick double tap does
                // not start two payments.
                if (!ClickUtils.isNoFastClick()) return;
                // Each row is scanned for its first selected item. After a user tap only one row
                // has a selection, so one payPrepare call is made. The result comes back through
                // showPayPrepare.
                for (SubProductBean.DataDTO.GoodsListDTO goodsListDTO : mAdapter.getData()) {
                    if (goodsListDTO.getDefaultSelection() == 1) {
                        ((VipSubPresenter) presenter).payPrepare(goodsListDTO.getId(), spUtils.getString("cache:token"), "");
                        break;
                    }
                }
                for (SubProductBean.DataDTO.GoodsListDTO goodsListDTO : mAdapter_plus.getData()) {
                    if (goodsListDTO.getDefaultSelection() == 1) {
                        ((VipSubPresenter) presenter).payPrepare(goodsListDTO.getId(), spUtils.getString("cache:token"), "");
                        break;
                    }
                }
                break;
            case R.id.tv_vip_more:
                // Opens FgtActivity page 73 from the free-library "more" link. The link is shown
                // only when the free total is above six.
                FgtActivity.startActivity(getContext(), 73);
                break;
            case R.id.tv_read_advance_more:
                // Opens FgtActivity page 84 from the early-read "more" link.
                FgtActivity.startActivity(getContext(), 84);
                break;
            case R.id.btn_upgrade_vip:
                // The upgrade dialog returns the target product and the old product id.
                // payPrepare2 sends both with the token, and the answer arrives in
                // showPayPrepare2.
                UpgradeVipUtil.getInstance().showUpgradeVip(getActivity(), new UpgradeVipUtil.UpgradeVipCallBack() {
                    @Override
                    public void toUpgrade(int productId, String oldProductId) {
                        ((VipSubPresenter) presenter).payPrepare2(productId, spUtils.getString("cache:token"),"",oldProductId);
                    }
                });
                break;
        }
    }

    @Override
    public void showVipProductList(Object[] os) {
        // The content and buy bar are made visible and the spinner is stopped before the null
        // checks, so even an empty answer ends the loading state.
        nsv_root.setVisibility(View.VISIBLE);
        ll_buy_sub.setVisibility(View.VISIBLE);
        swipe_refresh.setRefreshing(false);
        if (os == null) return;
        // The first array element must be the product list and the second the user info, or the
        // casts fail.
        SubProductBean bean = (SubProductBean) os[0];
        UserInfoBean userInfoBean = (UserInfoBean) os[1];
        if (bean != null && userInfoBean != null) {
            if (bean.getData() != null) {
                List<SubProductBean.DataDTO.GoodsListDTO> goodsListDTOList = bean.getData().getGoodsList();
                if (goodsListDTOList != null && goodsListDTOList.size() > 0) {
                    // Makes sure at least one product is selected. If no item arrives with
                    // defaultSelection 1, the first item is set. Example: three goods all with 0
                    // leave goods[0] at 1. This runs before the split, so the preselected item can
                    // land in either row.
                    boolean isHas = false;
                    for (SubProductBean.DataDTO.GoodsListDTO goodsListDTO : goodsListDTOList) {
                        if (goodsListDTO.getDefaultSelection() == 1) {
                            isHas = true;
                            break;
                        }
                    }
                    if (!isHas) {
                        goodsListDTOList.get(0).setDefaultSelection(1);
                    }

                    // Splits the goods by type. Type 1 with a non-empty desPlus goes to the plus
                    // row, type 1 without it goes to the regular row, type 3 goes to the plus row,
                    // and other types are dropped. Example: types [1, 1 with desPlus, 3, 2] give
                    // regular=[first] and plus=[second, third].
                    List<SubProductBean.DataDTO.GoodsListDTO> vipMembershipList = new ArrayList<>();
                    List<SubProductBean.DataDTO.GoodsListDTO> vipMembershipPlusList = new ArrayList<>();
                    for (int i = 0; i < bean.getData().getGoodsList().size(); i++) {
                        if (bean.getData().getGoodsList().get(i).getGoodsType() == 1) {
                            // type 1 goods with a "plus" description go to the plus list
                            if (!TextUtils.isEmpty(bean.getData().getGoodsList().get(i).getDesPlus())) {
                                vipMembershipPlusList.add(bean.getData().getGoodsList().get(i));
                            } else {
                                vipMembershipList.add(bean.getData().getGoodsList().get(i));
                            }
                        } else if (bean.getData().getGoodsList().get(i).getGoodsType() == 3) {
                            vipMembershipPlusList.add(bean.getData().getGoodsList().get(i));
                        }
                    }
                    // An empty split leaves that adapter's previous data in place instead of
                    // clearing it.
                    if (vipMembershipList.size() > 0) {
                        mAdapter.setNewData(vipMembershipList);
                    }
                    if (vipMembershipPlusList.size() > 0) {
                        mAdapter_plus.setNewData(vipMembershipPlusList);
                    }
                }
                // Runs whenever data is present, even when the goods list was empty. It relies on
                // getData() having been checked non-null just above.
                showUserInfo(bean, userInfoBean);
            }
        }
    }

    @Override
    public void showPayPrepare(PayPrepareBean bean, int goodId) {
        if (bean == null) return;
        if (bean.getData() == null) return;
        // Marks the order as a subscription and attaches the product id before it is posted on the
        // bus as ToPayRx.
        bean.getData().setSkuType("subs");
        bean.getData().setGoodId(goodId);
        RxBusTransport.getInstance().post(new ToPayRx(bean));
    }

    @Override
    public void showPayPrepare2(PayPrepareBean bean, int goodId, String oldSku) {
        if (bean == null) return;
        if (bean.getData() == null) return;
        bean.getData().setSkuType("subs");
        bean.getData().setGoodId(goodId);
        // The old SKU is attached only when it is non-empty, so a first purchase carries none.
        if (!TextUtils.isEmpty(oldSku))
            bean.getData().setOldSku(oldSku);
        RxBusTransport.getInstance().post(new ToPayRx2(bean));
    }

    @Override
    public void showNovelVipMembershipFreeList(NovelVipMembershipFreeListBean bean) {
        if (bean != null && bean.getData() != null) {
            List<BookItemBean> books = bean.getData().getNovels();
            if (books != null && books.size() > 0) {
                ll_vip_free.setVisibility(View.VISIBLE);
                vipFreeBookAdapter.setNewData(books);
                // The "more" link appears only when the server total is above six, which matches
                // the six cells the grid shows.
                if (bean.getData().getTotalNum() > 6) {
                    tv_vip_more.setVisibility(View.VISIBLE);
                } else {
                    tv_vip_more.setVisibility(View.GONE);
                }
            } else {
                // An empty or missing novel list hides the whole free section. The title below is
                // still updated with the total.
                ll_vip_free.setVisibility(View.GONE);
            }
            tv_free_lib.setText("Free VIP Library (" + bean.getData().getTotalNum() + ")");
        }
    }

    @Override
    public void showNovelFirstLookList(BookListPageBean bean) {
        if (bean != null && bean.getData() != null) {
            List<BookItemBean> books = bean.getData().getList();
            if (books != null && books.size() > 0) {
                llReadAdvance.setVisibility(View.VISIBLE);
                mVipAdvanceBookAdapter.setNewData(books);
                // Uses the same six-item threshold as the free grid, although this list shows
                // every loaded book.
                if (bean.getData().getTotal() > 6) {
                    tvReadAdvanceMore.setVisibility(View.VISIBLE);
                } else {
                    tvReadAdvanceMore.setVisibility(View.GONE);
                }
            } else {
                llReadAdvance.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getVipExpireTime(FreeVipInfoBean bean) {
        // With pay info, the expiry date is shown and tv_time (elevation 50) is drawn above the
        // content (elevation 10). Without it, the content is raised to 60 instead. bean itself is
        // not null-checked here.
        if (bean.getData() != null && bean.getData().getPay() != null) {
            String m = TimeUtils.millis2String(bean.getData().getPay().getVipMembershipExpiryTimeMillis());
            tv_time.setText("EXPIRE ON " + m);
            ll_vip_sub_content.setElevation(10);
            tv_time.setElevation(50);
        } else {
            ll_vip_sub_content.setElevation(60);
        }
    }

    @Override
    public void getPrivilege(PrivilegeBean bean) {
        if (bean != null && bean.getData() != null) {
            // An empty privilege list keeps whatever the adapter already holds.
            if (bean.getData().size() > 0) {
                privilegeAdapter.setNewData(bean.getData());
            }
        }
    }

    /**
     * Caches four VIP fields in the login_info store, loads the avatar and name from the same
     * store, and then switches the card between the subscribed and unsubscribed layouts. The
     * caller must pass a subProductBean whose getData() is non-null.
     */
    public void showUserInfo(SubProductBean subProductBean, UserInfoBean bean) {
        if (bean == null) return;
        if (bean.getData() == null) return;
        spUtils.put("cache:userIsVip", bean.getData().getVipMembership());
        spUtils.put("cache:userVipDayScore", bean.getData().getVipMembershipDayScore());
        spUtils.put("cache:userVipExpiryTime", bean.getData().getVipMembershipExpiryTimeMillis());
        spUtils.put("cache:userVipGoodsId", bean.getData().getVipGoodsId());
        ImageLoadHelper.loadImage(spUtils.getString("cache:user_avatar"), iv_avatar, R.mipmap.default_profile_avatar);
        tv_user_name.setText(spUtils.getString("cache:user_name"));

        // A non-null userGoods means the user holds a subscription. In that case the buy bar is
        // hidden again, even though showVipProductList had just shown it.
        if (subProductBean.getData().getUserGoods() != null) {
            nsv_root.setVisibility(View.VISIBLE);
            ll_buy_sub.setVisibility(View.GONE);
            swipe_refresh.setRefreshing(false);

            // Raises the plan card above its siblings in its parent's drawing order.
            cv_vip_sub_card.bringToFront();
            iv_sub_logo.setImageResource(R.mipmap.ic_new_vip_sub_logo);
            cl_vip_sub_des.setVisibility(View.VISIBLE);
            // The upgrade panel is shown only when the remark object exists and it has a non-empty
            // button text. Within the panel, the tag label is hidden when its text is empty. The
            // shown panel gets elevation 80 so it draws above the content.
            if (subProductBean.getData().getUserGoods().getRemarkJSONObject() == null) {
                cl_upgrade_vip.setVisibility(View.GONE);
                cl_upgrade_vip.setElevation(0);
            } else {
                String upgradeButtonTagText = subProductBean.getData().getUserGoods().getRemarkJSONObject().getUpgradeButtonTagText();
                String upgradeButtonText = subProductBean.getData().getUserGoods().getRemarkJSONObject().getUpgradeButtonText();
                if (TextUtils.isEmpty(upgradeButtonText)) {
                    cl_upgrade_vip.setVisibility(View.GONE);
                    cl_upgrade_vip.setElevation(0);
                } else {
                    if (TextUtils.isEmpty(upgradeButtonTagText)) {
                        tv_upgrade_vip.setText(upgradeButtonTagText);
                        tv_upgrade_vip.setVisibility(View.GONE);
                    } else {
                        tv_upgrade_vip.setText(upgradeButtonTagText);
                        tv_upgrade_vip.setVisibility(View.VISIBLE);
                    }
                    cl_upgrade_vip.setVisibility(View.VISIBLE);
                    cl_upgrade_vip.setElevation(80);
                    btn_upgrade_vip.setText(upgradeButtonText);
                }
            }
            ll_vip_sub_content.setElevation(0);
            // Example: price 9.99 with durationType 3 gives "$9.99/Yearly".
            tv_vip_price.setText("$" + subProductBean.getData().getUserGoods().getPrice() + "/" + vipMonth[subProductBean.getData().getUserGoods().getDurationType() - 1]);
            if (!TextUtils.isEmpty(subProductBean.getData().getUserGoods().getDes())) {
                // StringUtils.strToList turns the plan description into rows. Each row is marked
                // selected and not a product, and a new adapter is built on every call.
                List<VipSubDesBean> vipSubDesBeans = new ArrayList<>();
                List<String> list = StringUtils.strToList(subProductBean.getData().getUserGoods().getDes());
                for (String s : list) {
                    VipSubDesBean des = new VipSubDesBean();
                    des.setDes(s);
                    des.setProduct(false);
                    des.setSelect(true);
                    vipSubDesBeans.add(des);
                }

                rv_vip_sub_des.setHasFixedSize(true);
                rv_vip_sub_des.setNestedScrollingEnabled(false);
                rv_vip_sub_des.setLayoutManager(new LinearLayoutManager(getContext()));
                VipSubDesAdapter adapter = new VipSubDesAdapter(vipSubDesBeans);
                rv_vip_sub_des.setAdapter(adapter);
            }
        } else {
            // Unsubscribed layout: a slogan in place of the price, the unsubscribed logo, an 8dp
            // content elevation, and both the description and upgrade panels hidden.
            tv_vip_price.setText("Save more, Read more");
            iv_sub_logo.setImageResource(R.mipmap.ic_new_vip_un_sub_logo);
            ll_vip_sub_content.setElevation(UIUtil.dp2px(getContext(), 8));
            cl_vip_sub_des.setVisibility(View.GONE);
            cl_upgrade_vip.setVisibility(View.GONE);
            cl_upgrade_vip.setElevation(0);
        }
    }

    /**
     * Adapter for the free VIP library grid. It reports at most six items, so with the
     * three-column grid it fills at most two rows.
     */
    public class VipBookAdapter extends BaseQuickAdapter<BookItemBean, BaseViewHolder> {

        public VipBookAdapter(List<BookItemBean> data) {
            super(R.layout.item_vip_sub_book, data);
        }

        @SuppressLint("CheckResult")
        @Override
        protected void convert(BaseViewHolder helper, BookItemBean item) {
            // The cover view is given the whole book item, and the name is set separately under
            // it.
            NovelCoverView ivImg = helper.getView(R.id.iv_book_img);
            ivImg.setNovelData(item);
            helper.setText(R.id.tv_book_name, item.getName());
        }

        /**
         * Capped at six to match the free-library preview. The "more" link covers anything beyond
         * that.
         */
        @Override
        public int getItemCount() {
            return Math.min(6, super.getItemCount());
        }
    }
}

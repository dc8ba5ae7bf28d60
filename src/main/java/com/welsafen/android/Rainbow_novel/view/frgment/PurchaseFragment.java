package com.welsafen.android.Rainbow_novel.view.frgment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.selvenor.tool.UIUtil;
import com.selvenor.widget.GridSpacingItemDecoration;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.PayPrepareBean;
import com.welsafen.android.Rainbow_novel.bean.PayProductStyleBean;
import com.welsafen.android.Rainbow_novel.bean.ProductListBean;
import com.welsafen.android.Rainbow_novel.bean.VoucherListBean;
import com.welsafen.android.Rainbow_novel.bean.rxbus.PaySuccessRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.ToPayRx;
import com.welsafen.android.Rainbow_novel.presenter.PurchasePresenter;
import com.welsafen.android.Rainbow_novel.util.ClickUtils;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.view.adapter.PayProductAdapter;
import com.welsafen.android.Rainbow_novel.view.bisdialog.RechargeDialogUtil;
import com.welsafen.android.Rainbow_novel.view.iview.IPurchaseView;

import java.util.ArrayList;

/**
 * "SP Purchase" page of PayFragment: the coin (SP) products, the voucher they are priced with and
 * the running recharge event. The vouchers load first; the products are then asked for with the
 * multiplier of the voucher chosen (1 for none). Tapping a product prepares an order with that
 * voucher, and the order goes to MainActivity as ToPayRx ("inapp") for Google Play.
 */
public class PurchaseFragment extends MySupportFragment implements IPurchaseView {

    private RecyclerView rv_product;
    private View cl_voucher;
    private TextView tv_voucher;
    private TextView tv_activity;

    private PayProductAdapter mAdapter;
    private SPUtils spUtils;

    /**
     * The vouchers as listed in the picker: the server's plus the "No Voucher Used" entry.
     */
    private final VoucherListBean mVoucherList = new VoucherListBean();
    /**
     * Price multiplier of the chosen voucher; 1 for none.
     */
    private float goodsType = 1;
    /**
     * Id of the chosen voucher; null for none.
     */
    private String discountCardId = null;

    @Override
    protected int getLayout() {
        return R.layout.fragment_purchase;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return createPurchasePresenter();
    }

    protected PurchasePresenter createPurchasePresenter() {
        return new PurchasePresenter();
    }

    @Override
    protected void initView(View view) {
        rv_product = view.findViewById(R.id.rv_product);
        cl_voucher = view.findViewById(R.id.cl_voucher);
        tv_voucher = view.findViewById(R.id.tv_voucher);
        tv_activity = view.findViewById(R.id.tv_activity);

        mAdapter = new PayProductAdapter(null);
        rv_product.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rv_product.addItemDecoration(new GridSpacingItemDecoration(3, UIUtil.dp2px(getContext(), 10), false));
        rv_product.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, v, position) -> {
            ProductListBean.DataBean item = mAdapter.getItem(position);
            if (item == null || !ClickUtils.isNoFastClick()) {
                return;
            }
            ((PurchasePresenter) mPresenter).payPrepare(item.getId(), spUtils.getString("cache:token"), discountCardId);
        });

        cl_voucher.setOnClickListener(v -> RechargeDialogUtil.getInstance().showVoucherSelect(getActivity(), mVoucherList, bean -> {
            selectVoucher(bean);
            ((PurchasePresenter) mPresenter).getProductList(goodsType);
        }));
    }

    @Override
    protected void initData() {
        spUtils = SPUtils.getInstance(MyApplication.getContext(), "login_info");
        // A coin purchase may have used up the voucher: the vouchers and the prices are loaded
        // again. Subscriptions (other order types) leave this page as it is.
        RxBusTransport.getInstance().subscribe(this, PaySuccessRx.class, rx -> {
            if (rx != null && rx.getOrderType() == 1 && mPresenter != null) {
                ((PurchasePresenter) mPresenter).getAvailableVouchers();
            }
        }, e -> {
        });
        ((PurchasePresenter) mPresenter).getAvailableVouchers();
        ((PurchasePresenter) mPresenter).getProductStyle();
    }

    /**
     * Same rules as the recharge sheet in MainActivity: a "No Voucher Used" entry (id "-1",
     * multiplier 1) is added last; the server's default card is chosen, else that entry.
     */
    @Override
    public void showVoucherList(VoucherListBean voucherListBean) {
        ArrayList<VoucherListBean.DataBean> vouchers = new ArrayList<>();
        if (voucherListBean.getData() != null) {
            vouchers.addAll(voucherListBean.getData());
        }
        cl_voucher.setVisibility(vouchers.isEmpty() ? View.GONE : View.VISIBLE);

        VoucherListBean.DataBean noVoucher = new VoucherListBean.DataBean();
        noVoucher.setName("No Voucher Used");
        noVoucher.setId("-1");
        noVoucher.setDenomination(1);
        vouchers.add(noVoucher);
        mVoucherList.setData(vouchers);

        VoucherListBean.DataBean selected = noVoucher;
        if (voucherListBean.getDefaultCard() != null) {
            for (VoucherListBean.DataBean bean : vouchers) {
                if (bean.getId() != null && bean.getId().equals(voucherListBean.getDefaultCard().getId())) {
                    selected = bean;
                    break;
                }
            }
        }
        for (VoucherListBean.DataBean bean : vouchers) {
            bean.setSelect(bean == selected);
        }
        selectVoucher(selected);
        ((PurchasePresenter) mPresenter).getProductList(goodsType);
    }

    /**
     * A multiplier of 1 means no voucher, and then no card goes with the order.
     */
    private void selectVoucher(VoucherListBean.DataBean bean) {
        goodsType = bean.getDenomination();
        discountCardId = goodsType == 1 ? null : bean.getId();
        tv_voucher.setText(RechargeDialogUtil.getVoucherText(goodsType));
    }

    @Override
    public void showProductList(ProductListBean productListBean) {
        if (productListBean.getData() != null) {
            mAdapter.setNewData(productListBean.getData());
        }
    }

    @Override
    public void showPayProductStyleBean(PayProductStyleBean bean) {
        if (bean.getData() != null && bean.getData().getActivityStatus() == 1
                && bean.getData().getActivityTitle() != null && bean.getData().getActivityTitle().length() > 0) {
            tv_activity.setText(bean.getData().getActivityTitle());
            tv_activity.setVisibility(View.VISIBLE);
        } else {
            tv_activity.setVisibility(View.GONE);
        }
    }

    /**
     * Every order made here is for SP: "inapp", with the goods id tapped.
     */
    @Override
    public void showPayPrepare(PayPrepareBean payPrepareBean, int payType) {
        if (payPrepareBean.getData() == null) {
            return;
        }
        payPrepareBean.getData().setSkuType("inapp");
        payPrepareBean.getData().setGoodId(payType);
        RxBusTransport.getInstance().post(new ToPayRx(payPrepareBean));
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(MyApplication.getContext(), msg);
    }

    @Override
    public void getDataErr(String msg, Object data) {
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
}

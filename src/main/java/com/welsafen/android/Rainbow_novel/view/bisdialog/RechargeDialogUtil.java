package com.welsafen.android.Rainbow_novel.view.bisdialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvenor.tool.UIUtil;
import com.selvenor.widget.GridSpacingItemDecoration;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.AppManager;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.bean.PayProductStyleBean;
import com.welsafen.android.Rainbow_novel.bean.ProductListBean;
import com.welsafen.android.Rainbow_novel.bean.VoucherListBean;
import com.welsafen.android.Rainbow_novel.bean.rxbus.RechargeRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.VoucherRx;
import com.welsafen.android.Rainbow_novel.util.ClickUtils;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.view.adapter.PayProductAdapter;
import com.welsafen.android.Rainbow_novel.view.adapter.VoucherSelectAdapter;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.BaseNiceDialog;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.NiceDialog;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.ViewConvertListener;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.ViewHolder;

import java.util.List;

/**
 * 快捷充值弹窗
 * The recharge sheet MainActivity opens when SP run short (a locked chapter, a gift, a download).
 * MainActivity feeds it in pieces, in any order: isDisCount (the user's vouchers), isText (the
 * voucher line), isActivity (the recharge event), then showRecharge with the products priced for
 * the chosen voucher. A piece arriving while the sheet is open updates it in place.
 * <p>
 * Tapping the voucher line posts VoucherRx(1); MainActivity answers with isVoucher, and the
 * voucher picked there is posted back as RechargeRx(1) with its multiplier, which makes
 * MainActivity load the products again and call showRecharge. Tapping a product hands its goods
 * id and the access token to RechargeCall, which prepares the order.
 */
public class RechargeDialogUtil {
    private static RechargeDialogUtil ourInstance;

    public static RechargeDialogUtil getInstance() {
        if (ourInstance == null) {
            ourInstance = new RechargeDialogUtil();
        }
        return ourInstance;
    }

    private RechargeDialogUtil() {
    }

    /**
     * Whether the user has a voucher to recharge with; the voucher line shows only then.
     */
    private boolean hasVoucher;
    private String voucherText = "No Voucher Used";
    private PayProductStyleBean styleBean;

    private ProductListBean productListBean;
    private RechargeCall rechargeCall;

    /**
     * The open sheet and its views; null while no sheet is open.
     */
    private BaseNiceDialog rechargeDialog;
    private PayProductAdapter productAdapter;
    private View clVoucher;
    private TextView tvVoucher;
    private TextView tvActivity;

    /**
     * Opens the sheet with these products, or shows them in the sheet already open.
     */
    public void showRecharge(Activity activity, ProductListBean productListBean, RechargeCall rechargeCall) {
        this.productListBean = productListBean;
        this.rechargeCall = rechargeCall;
        if (rechargeDialog != null) {
            // Already open: only the products change. Before the sheet has built its views they
            // are read from the field when it does.
            if (productAdapter != null) {
                productAdapter.setNewData(productListBean.getData());
            }
            return;
        }
        rechargeDialog = NiceDialog.init().setLayoutId(R.layout.inflate_dialog_recharge).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                clVoucher = holder.getView(R.id.cl_voucher);
                tvVoucher = holder.getView(R.id.tv_voucher);
                tvActivity = holder.getView(R.id.tv_activity);
                RecyclerView rvRecharge = holder.getView(R.id.rv_recharge);

                holder.setOnClickListener(R.id.iv_close, v -> dialog.dismissAllowingStateLoss());
                clVoucher.setOnClickListener(v -> {
                    if (ClickUtils.isNoFastClick()) {
                        RxBusTransport.getInstance().post(new VoucherRx(1));
                    }
                });

                rvRecharge.setLayoutManager(new GridLayoutManager(activity, 3));
                rvRecharge.addItemDecoration(new GridSpacingItemDecoration(3, UIUtil.dp2px(activity, 10), false));
                productAdapter = new PayProductAdapter(RechargeDialogUtil.this.productListBean.getData());
                rvRecharge.setAdapter(productAdapter);
                productAdapter.setOnItemClickListener((adapter, view, position) -> {
                    ProductListBean.DataBean item = productAdapter.getItem(position);
                    if (item == null || !ClickUtils.isNoFastClick()) {
                        return;
                    }
                    // The order is prepared by MainActivity; the sheet closes, and Google Play's
                    // own sheet follows once the order exists.
                    if (RechargeDialogUtil.this.rechargeCall != null) {
                        RechargeDialogUtil.this.rechargeCall.toRecharge(item.getId(),
                                SPUtils.getInstance(MyApplication.getContext(), "login_info").getString("cache:token"));
                    }
                    dialog.dismissAllowingStateLoss();
                });
                showVoucherLine();
                showActivityLine();
            }
        }).setWidth(UIUtil.getScreenWidth(MyApplication.getContext())).setDimAmount(0.5f).setAnimStyle(R.style.anim_bottom_menu).setPosition(Gravity.BOTTOM).setOutCancel(true)
                .setOnDismissListener(() -> {
                    rechargeDialog = null;
                    productAdapter = null;
                    clVoucher = null;
                    tvVoucher = null;
                    tvActivity = null;
                })
                .show(AppManager.getAppManager().getDialogFragmentManager(activity));
    }

    /**
     * The user's vouchers as the server sent them (before the "No Voucher Used" entry is added).
     */
    public void isDisCount(VoucherListBean voucherListBean) {
        hasVoucher = voucherListBean != null && voucherListBean.getData() != null && voucherListBean.getData().size() > 0;
        showVoucherLine();
    }

    /**
     * The text of the voucher line, e.g. "No Voucher Used" or "25% Voucher".
     */
    public void isText(String text) {
        voucherText = text;
        showVoucherLine();
    }

    public void isActivity(PayProductStyleBean bean) {
        styleBean = bean;
        showActivityLine();
    }

    /**
     * The voucher picker of the sheet. The voucher picked is marked selected in the list and
     * posted as RechargeRx(1) carrying its price multiplier.
     */
    public void isVoucher(VoucherListBean voucherListBean, Activity activity) {
        showVoucherSelect(activity, voucherListBean, bean -> {
            isText(getVoucherText(bean.getDenomination()));
            RechargeRx rechargeRx = new RechargeRx(1);
            rechargeRx.setGoodsType(bean.getDenomination());
            RxBusTransport.getInstance().post(rechargeRx);
        });
    }

    /**
     * Lists the vouchers with the selected one marked; a tap selects that voucher alone, closes the
     * list and reports it. Also used by the recharge page.
     */
    public void showVoucherSelect(Activity activity, VoucherListBean voucherListBean, VoucherSelectCall voucherSelectCall) {
        if (voucherListBean == null || voucherListBean.getData() == null || voucherListBean.getData().isEmpty()) {
            return;
        }
        final List<VoucherListBean.DataBean> vouchers = voucherListBean.getData();
        NiceDialog.init().setLayoutId(R.layout.inflate_dialog_voucher_select).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                RecyclerView rvVoucher = holder.getView(R.id.rv_voucher);
                holder.setOnClickListener(R.id.iv_close, v -> dialog.dismissAllowingStateLoss());
                rvVoucher.setLayoutManager(new LinearLayoutManager(activity));
                VoucherSelectAdapter voucherSelectAdapter = new VoucherSelectAdapter(vouchers);
                rvVoucher.setAdapter(voucherSelectAdapter);
                voucherSelectAdapter.setOnItemClickListener((adapter, view, position) -> {
                    VoucherListBean.DataBean item = voucherSelectAdapter.getItem(position);
                    if (item == null) {
                        return;
                    }
                    for (VoucherListBean.DataBean voucher : vouchers) {
                        voucher.setSelect(voucher == item);
                    }
                    voucherSelectAdapter.notifyDataSetChanged();
                    dialog.dismissAllowingStateLoss();
                    voucherSelectCall.onSelect(item);
                });
            }
        }).setWidth(UIUtil.getScreenWidth(MyApplication.getContext())).setDimAmount(0.5f).setAnimStyle(R.style.anim_bottom_menu).setPosition(Gravity.BOTTOM).setOutCancel(true)
                .show(AppManager.getAppManager().getDialogFragmentManager(activity));
    }

    /**
     * The voucher line for a price multiplier, as MainActivity writes it: 1 is no voucher, 0.75 is
     * "25% Voucher".
     */
    public static String getVoucherText(float denomination) {
        if (denomination == 1) {
            return "No Voucher Used";
        }
        int index = (int) (denomination * 100);
        return (100 - index) + "% Voucher";
    }

    private void showVoucherLine() {
        if (clVoucher == null || tvVoucher == null) {
            return;
        }
        clVoucher.setVisibility(hasVoucher ? View.VISIBLE : View.GONE);
        tvVoucher.setText(voucherText);
    }

    private void showActivityLine() {
        if (tvActivity == null) {
            return;
        }
        if (styleBean != null && styleBean.getData() != null && styleBean.getData().getActivityStatus() == 1
                && !TextUtils.isEmpty(styleBean.getData().getActivityTitle())) {
            tvActivity.setText(styleBean.getData().getActivityTitle());
            tvActivity.setVisibility(View.VISIBLE);
        } else {
            tvActivity.setVisibility(View.GONE);
        }
    }

    /**
     * payType is the goods id of the product tapped, Id the access token the order is prepared
     * with.
     */
    public interface RechargeCall {
        void toRecharge(int payType, String Id);
    }

    public interface VoucherSelectCall {
        void onSelect(VoucherListBean.DataBean bean);
    }
}

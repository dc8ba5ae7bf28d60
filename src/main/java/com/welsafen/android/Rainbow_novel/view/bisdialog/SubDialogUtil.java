/*
 * Loads one novel's read-in-advance plans, lets the user pick one in a bottom sheet, and turns the
 * pick into a prepared order that is posted on the RxBus for payment. Control runs from
 * showChapterSubProduct to showChapterSubDialog, which calls payPrepare when the subscribe button
 * is tapped. The success dialogs are separate entry points called after payment, and all of them
 * end in showSuccessDialog. The singleton holds one piece of state: the plan name and type stored
 * by isGoods and read by showSubUpgradeVipSuccessDialog, so isGoods has to be called first for
 * that dialog to name the plan.
 */
package com.welsafen.android.Rainbow_novel.view.bisdialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.selvenor.tool.ToastUtil;
import com.selvenor.tool.UIUtil;
import com.selvenor.ui.DialogMaker;
import com.selvenor.widget.LinearItemDecoration;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.AppManager;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.bean.GooglePaySucBean;
import com.welsafen.android.Rainbow_novel.bean.PayPrepareBean;
import com.welsafen.android.Rainbow_novel.bean.VipChapterProductBean;
import com.welsafen.android.Rainbow_novel.bean.rxbus.ToPayRx;
import com.welsafen.android.Rainbow_novel.constants.AppConfig;
import com.welsafen.android.Rainbow_novel.net.ApiServices;
import com.welsafen.android.Rainbow_novel.util.ClickUtils;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.view.adapter.NovelSubChapterAdapter;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.BaseNiceDialog;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.NiceDialog;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.ViewConvertListener;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.ViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 订阅弹窗
 * The read-in-advance (chapter subscription) plans of one novel, and the dialogs shown once a
 * subscription has been paid: VIP, upgraded VIP, chapter subscription and upgraded chapter
 * subscription.
 * <p>
 * A plan is bought like the VIP plans: the server prepares an order (orderType 3), the order goes
 * to MainActivity as ToPayRx with skuType "subs", and Google Play takes the payment. When the
 * user already holds a plan for the novel, its purchase token goes along as oldSku so that the
 * new plan replaces it.
 */
public class SubDialogUtil {
    /**
     * Created on the first call to getInstance and held in a static field, so it lives as long as
     * the process.
     */
    private static SubDialogUtil ourInstance;

    /**
     * orderType of a chapter subscription order.
     */
    private static final int ORDER_TYPE_CHAPTER_SUB = 3;
    /**
     * Status the server's beans carry on success; any other status shows the bean's own message as
     * a toast.
     */
    private static final int STATUS_OK = 200;

    /**
     * Lazy getter: the first call builds the instance and later calls return the same one.
     */
    public static SubDialogUtil getInstance() {
        if (ourInstance == null) {
            ourInstance = new SubDialogUtil();
        }
        return ourInstance;
    }

    private SubDialogUtil() {
    }

    /**
     * Name and goods type of the VIP plan last chosen for an upgrade; the upgrade success dialog
     * names it.
     */
    private String goodsName;
    private int goodsType;

    /**
     * Stores the name and type read later by showSubUpgradeVipSuccessDialog. The values stay on
     * the singleton until the next call, so a later upgrade dialog still names the last plan
     * stored here.
     */
    public void isGoods(String name, int goodsType) {
        this.goodsName = name;
        this.goodsType = goodsType;
    }

    /**
     * Loads the novel's plans and shows them in a bottom sheet.
     */
    public void showChapterSubProduct(FragmentActivity activity, int novelId) {
        // The progress dialog cannot be cancelled by the user; onFinish dismisses it once the
        // request ends.
        DialogMaker.getInstance().setCanCancelable(false).showProgressDialog(activity);
        // The request runs on a new thread and its callbacks run on the main thread, so they can
        // show toasts and dialogs directly.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getNovelVipProduct(novelId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<VipChapterProductBean>() {
                    @Override
                    protected void onSuccess(VipChapterProductBean bean) {
                        // A null bean ends the call with no message.
                        if (bean == null) {
                            return;
                        }
                        if (bean.getStatus() != STATUS_OK) {
                            ToastUtil.show(MyApplication.getContext(), bean.getMessage());
                            return;
                        }
                        // A successful reply with no data, a null list or an empty list gets a
                        // toast instead of an empty sheet.
                        if (bean.getData() == null || bean.getData().getGoodsList() == null || bean.getData().getGoodsList().isEmpty()) {
                            ToastUtil.show(MyApplication.getContext(), "No plan is available for this story now.");
                            return;
                        }
                        showChapterSubDialog(activity, bean.getData());
                    }

                    @Override
                    protected void showError(String msg, int code) {
                        ToastUtil.show(MyApplication.getContext(), msg);
                    }

                    @Override
                    protected void onFinish() {
                        // Dismisses only if a progress dialog is still showing.
                        if (DialogMaker.isShowing())
                            DialogMaker.dismissProgressDialog();
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }
                });
    }

    /**
     * defaultSelection: 0 not selected, 1 selected, 2 not available (the plan held now, or one it
     * cannot be replaced by). One plan is preselected: the server's, else the first available.
     */
    private void showChapterSubDialog(FragmentActivity activity, VipChapterProductBean.DataBean data) {
        // The list is changed in place and the adapter is given this same list, so selection
        // changes show up after notifyDataSetChanged.
        final List<VipChapterProductBean.DataBean.GoodsListBean> goodsList = data.getGoodsList();
        boolean hasSelection = false;
        for (VipChapterProductBean.DataBean.GoodsListBean goods : goodsList) {
            if (goods.getDefaultSelection() == 1) {
                hasSelection = true;
                break;
            }
        }
        // Example: selections 2, 0, 0 with none at 1 make the second plan 1. If every plan is 2,
        // nothing is selected and the subscribe button does nothing.
        if (!hasSelection) {
            for (VipChapterProductBean.DataBean.GoodsListBean goods : goodsList) {
                if (goods.getDefaultSelection() != 2) {
                    goods.setDefaultSelection(1);
                    break;
                }
            }
        }
        NiceDialog.init().setLayoutId(R.layout.inflate_dialog_chapter_sub).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                RecyclerView rvChapterSub = holder.getView(R.id.rv_chapter_sub);
                rvChapterSub.setLayoutManager(new LinearLayoutManager(activity));
                rvChapterSub.addItemDecoration(new LinearItemDecoration(0, UIUtil.dp2px(activity, 10)));
                NovelSubChapterAdapter adapter = new NovelSubChapterAdapter(goodsList);
                rvChapterSub.setAdapter(adapter);
                adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
                    VipChapterProductBean.DataBean.GoodsListBean item = adapter.getItem(position);
                    // Taps on an unavailable plan, or on a position with no item, change nothing.
                    if (item == null || item.getDefaultSelection() == 2) {
                        return;
                    }
                    // Keeps a single selection: the tapped plan becomes 1, the other available
                    // plans become 0, and plans at 2 keep their state.
                    for (VipChapterProductBean.DataBean.GoodsListBean goods : goodsList) {
                        if (goods.getDefaultSelection() != 2) {
                            goods.setDefaultSelection(goods == item ? 1 : 0);
                        }
                    }
                    adapter.notifyDataSetChanged();
                });

                holder.setOnClickListener(R.id.iv_close, v -> dialog.dismissAllowingStateLoss());
                holder.setOnClickListener(R.id.tv_sub_now, v -> {
                    // Ignores a repeat tap that comes too soon, so a double tap cannot prepare two
                    // orders.
                    if (!ClickUtils.isNoFastClick()) {
                        return;
                    }
                    // Pays for the first plan marked 1. The user's current purchase token is
                    // passed along so payPrepare can mark the order as a replacement.
                    for (VipChapterProductBean.DataBean.GoodsListBean goods : goodsList) {
                        if (goods.getDefaultSelection() == 1) {
                            payPrepare(activity, dialog, goods.getId(), data.getUserGooglePurchaseToken());
                            break;
                        }
                    }
                });
            }
        }).setWidth(UIUtil.getScreenWidth(MyApplication.getContext())).setDimAmount(0.5f).setAnimStyle(R.style.anim_bottom_menu).setPosition(Gravity.BOTTOM).setOutCancel(true)
                .show(AppManager.getAppManager().getDialogFragmentManager(activity));
    }

    /**
     * Asks the server for an order for the plan, then hands it to MainActivity for Google Play.
     */
    private void payPrepare(FragmentActivity activity, BaseNiceDialog dialog, int goodsId, String oldPurchaseToken) {
        // Blocks the screen until the order request finishes; onFinish removes the progress
        // dialog.
        DialogMaker.getInstance().setCanCancelable(false).showProgressDialog(activity);
        // Sends the plan id, the login token cached under "login_info", and the chapter
        // subscription order type.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .payPrepare(goodsId,
                        SPUtils.getInstance(MyApplication.getContext(), "login_info").getString("cache:token"),
                        1,
                        null,
                        ORDER_TYPE_CHAPTER_SUB)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<PayPrepareBean>() {
                    @Override
                    protected void onSuccess(PayPrepareBean bean) {
                        if (bean == null) {
                            return;
                        }
                        // On a failed status or missing data the sheet stays open, so the user can
                        // tap subscribe again.
                        if (bean.getStatus() != STATUS_OK || bean.getData() == null) {
                            ToastUtil.show(MyApplication.getContext(), bean.getMessage());
                            return;
                        }
                        // Fills in what the payment side needs beyond the server's order: the
                        // subscription sku type and the chosen plan id.
                        bean.getData().setSkuType("subs");
                        bean.getData().setGoodId(goodsId);
                        // Only a non-empty token becomes oldSku; with none, the order is a plain
                        // new subscription.
                        if (!TextUtils.isEmpty(oldPurchaseToken)) {
                            bean.getData().setOldSku(oldPurchaseToken);
                        }
                        // The sheet closes before ToPayRx is posted, so it is gone when the
                        // payment flow starts.
                        dialog.dismissAllowingStateLoss();
                        RxBusTransport.getInstance().post(new ToPayRx(bean));
                    }

                    @Override
                    protected void showError(String msg, int code) {
                        ToastUtil.show(MyApplication.getContext(), msg);
                    }

                    @Override
                    protected void onFinish() {
                        if (DialogMaker.isShowing())
                            DialogMaker.dismissProgressDialog();
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }
                });
    }

    /**
     * Uses fixed text; the server's box content is not read here.
     */
    public void showSubVipSuccessDialog(Activity activity) {
        showSuccessDialog(activity, "Subscribed Successfully",
                "You are a VIP now. Enjoy the Free VIP Library and all VIP privileges.");
    }

    /**
     * Example: goodsName "Gold" with goodsType 3 gives "You’ve upgraded to the Gold VIP Plus.",
     * and any other type gives "Gold VIP.". A null or empty name gives the generic sentence.
     */
    public void showSubUpgradeVipSuccessDialog(Activity activity) {
        String intro;
        if (TextUtils.isEmpty(goodsName)) {
            intro = "Your VIP plan has been upgraded.";
        } else {
            // Goods type 3 is a VIP Plus plan.
            intro = "You’ve upgraded to the " + goodsName + (goodsType == 3 ? " VIP Plus." : " VIP.");
        }
        showSuccessDialog(activity, "Upgraded Successfully", intro);
    }

    /**
     * The server's box content in the payment result replaces the default sentence when present.
     */
    public void showSubChapterSuccessDialog(Activity activity, GooglePaySucBean bean) {
        showSuccessDialog(activity, "Subscribed Successfully",
                boxContent(bean, "You can now read the newest chapters of this story in advance."));
    }

    public void showSubUpgradeSuccessDialog(Activity activity, GooglePaySucBean bean) {
        showSuccessDialog(activity, "Upgraded Successfully",
                boxContent(bean, "Your read-in-advance plan has been upgraded."));
    }

    /**
     * The server's text for the dialog when it sent one, else the default.
     */
    private String boxContent(GooglePaySucBean bean, String defaultText) {
        // Null-safe: a null bean, null data or an empty text all fall back to the default. For
        // example, a reply whose box content is "" shows defaultText.
        if (bean != null && bean.getData() != null && !TextUtils.isEmpty(bean.getData().getActivityBoxContent())) {
            return bean.getData().getActivityBoxContent();
        }
        return defaultText;
    }

    /**
     * Centered dialog that touching outside does not close; the confirm button is the only control
     * that dismisses it.
     */
    private void showSuccessDialog(Activity activity, String title, String intro) {
        NiceDialog.init().setLayoutId(R.layout.inflate_dialog_sub_success).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                holder.setText(R.id.tv_sub_success_title, title);
                holder.setText(R.id.tv_sub_success_intro, intro);
                holder.setOnClickListener(R.id.tv_confirm, v -> dialog.dismissAllowingStateLoss());
            }
        }).setWidth(UIUtil.getScreenWidth(MyApplication.getContext())).setDimAmount(0.5f).setAnimStyle(R.style.anim_center_menu).setPosition(Gravity.CENTER).setOutCancel(false)
                .show(AppManager.getAppManager().getDialogFragmentManager(activity));
    }
}

/*
 * Fetches the user's VIP product data and account together, then shows a bottom-sheet dialog where
 * the user picks a higher-priced VIP or VIP Plus plan to upgrade to. showUpgradeVip runs both
 * network requests under a progress dialog and hands the combined result to show. show sorts the
 * plans into two horizontal lists, marks which plans are unavailable and which one is preselected,
 * and wires the click handlers. The upgrade button's tag (1 or 0) and each plan's defaultSelection
 * are the state these handlers share. Pressing the enabled button passes the selected plan's id
 * and the stored purchase token to the caller's UpgradeVipCallBack.
 */
package com.welsafen.android.Rainbow_novel.view.bisdialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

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
import com.welsafen.android.Rainbow_novel.bean.Client;
import com.welsafen.android.Rainbow_novel.bean.SubProductBean;
import com.welsafen.android.Rainbow_novel.bean.UserInfoBean;
import com.welsafen.android.Rainbow_novel.bean.rxbus.UpgradeRx;
import com.welsafen.android.Rainbow_novel.constants.AppConfig;
import com.welsafen.android.Rainbow_novel.net.ApiServices;
import com.welsafen.android.Rainbow_novel.util.ClickUtils;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.view.adapter.VipSubAdapter;
import com.welsafen.android.Rainbow_novel.view.adapter.VipSubPlusAdapter;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.BaseNiceDialog;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.NiceDialog;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.ViewConvertListener;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.ViewHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class UpgradeVipUtil {
    /**
     * Created lazily on the first getInstance call and then reused; the class keeps no other
     * state, so everything a dialog needs travels through method parameters and closures.
     */
    private static UpgradeVipUtil ourInstance;

    public static UpgradeVipUtil getInstance() {
        if (ourInstance == null) {
            ourInstance = new UpgradeVipUtil();
        }
        return ourInstance;
    }

    private UpgradeVipUtil() {
    }

    /**
     * Shows a non-cancelable progress dialog and fires both requests; the upgrade dialog appears
     * only if the zipped call succeeds, and the progress dialog is closed in onFinish.
     */
    public void showUpgradeVip(FragmentActivity activity, UpgradeVipCallBack upgradeVipCallBack) {
        DialogMaker.getInstance().setCanCancelable(false).showProgressDialog(activity);
        // zip waits for both getVipProduct(1) and getUser to emit and packs them as {product,
        // user}, so show can rely on index 0 being the product and index 1 the user; the user
        // request sends the token cached in the "login_info" preferences under "cache:token".
        Observable.zip(ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).getVipProduct(1),
                ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).getUser(SPUtils.getInstance(MyApplication.getContext(), "login_info").getString("cache:token")),
                (vipProduct, user) -> new Object[]{vipProduct, user}).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiCallback<Object[]>() {
            @Override
            protected void onSuccess(Object[] object) {
                Object[] result = (Object[]) object;
                handleResults(result);
            }

            // A null array skips the dialog entirely; the progress dialog still closes through
            // onFinish.
            protected void handleResults(Object[] results) {
                if (results != null)
                    show(activity, results, upgradeVipCallBack);
            }

            @Override
            protected void showError(String errorMsg, int code) {
                // Any failure of either request only shows a toast, and no upgrade dialog is
                // opened.
                ToastUtil.show(MyApplication.getContext(), errorMsg);
            }

            @Override
            protected void onFinish() {
                if (DialogMaker.isShowing())
                    DialogMaker.dismissProgressDialog();
            }

            // The Disposable is not stored, so this class has no handle for cancelling the
            // request.
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }
        });
    }

    /**
     * Builds the upgrade dialog from the zipped results; it returns without showing anything if
     * either the product or the user object is null.
     */
    private void show(FragmentActivity activity, Object[] results, UpgradeVipCallBack upgradeVipCallBack) {
        SubProductBean subProductBean = (SubProductBean) results[0];
        UserInfoBean userInfoBean = (UserInfoBean) results[1];
        if (subProductBean == null || userInfoBean == null)
            return;
        // The dialog spans the full screen width and is 587dp tall. It is anchored at the bottom
        // with 0.5 dim, closes on an outside touch, and is shown through AppManager's dialog
        // fragment manager.
        NiceDialog.init().setLayoutId(R.layout.inflate_dialog_upgrade_vip).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                TextView btn_upgrade_vip_too = holder.getView(R.id.btn_upgrade_vip_too);
                RecyclerView tv_member_ship = holder.getView(R.id.tv_member_ship);
                RecyclerView tv_member_ship_plus = holder.getView(R.id.tv_member_ship_plus);

                // tag 1: button may start an upgrade, 0: disabled
                btn_upgrade_vip_too.setTag(1);
                // The first list feeds the standard VIP row (tv_member_ship) and the second the
                // VIP Plus row (tv_member_ship_plus); both are filled below from the single goods
                // list.
                List<SubProductBean.DataDTO.GoodsListDTO> goodsListDTOList1 = new ArrayList<>();
                List<SubProductBean.DataDTO.GoodsListDTO> goodsListDTOList2 = new ArrayList<>();

                // When the user's current plan has showStatus 0 and a non-empty Plus description,
                // its goodsType is changed to 3, which later makes the preselection search the
                // Plus list first.
                if (subProductBean.getData().getUserGoods().getShowStatus() == 0 && !TextUtils.isEmpty(subProductBean.getData().getUserGoods().getDesPlus())) {
                    subProductBean.getData().getUserGoods().setGoodsType(3);
                }

                if (subProductBean.getData() != null) {
                    List<SubProductBean.DataDTO.GoodsListDTO> goodsListDTO = subProductBean.getData().getGoodsList();
                    if (goodsListDTO != null && goodsListDTO.size() > 0) {
                        // Only the first plan is reset to 0 here; every other plan keeps the
                        // defaultSelection it arrived with unless the loop below changes it.
                        subProductBean.getData().getGoodsList().get(0).setDefaultSelection(0);
                        for (int i = 0; i < subProductBean.getData().getGoodsList().size(); i++) {
                            SubProductBean.DataDTO.GoodsListDTO goodsListDTO1 = subProductBean.getData().getGoodsList().get(i);
                            // A plan cheaper than the user's current one, or one at the same price
                            // but with a different productId, is set to 2, which the click
                            // handlers ignore. Example: with a current plan of price 10, plans
                            // priced 5 and (10, other productId) get 2, while the same product at
                            // 10 is left selectable.
                            if (goodsListDTO1.getPrice() < subProductBean.getData().getUserGoods().getPrice()) {
                                goodsListDTO1.setDefaultSelection(2);
                            } else if (goodsListDTO1.getPrice() == subProductBean.getData().getUserGoods().getPrice() && !goodsListDTO1.getProductId().equals(subProductBean.getData().getUserGoods().getProductId())) {
                                goodsListDTO1.setDefaultSelection(2);
                            }
                            // goodsType 1 with a Plus description and goodsType 3 both go to the
                            // Plus row, and goodsType 1 without one goes to the standard row. Any
                            // other goodsType is shown in neither row.
                            if (goodsListDTO1.getGoodsType() == 1) {
                                if (!TextUtils.isEmpty(goodsListDTO1.getDesPlus())) {
                                    goodsListDTOList2.add(goodsListDTO1);
                                } else {
                                    goodsListDTOList1.add(goodsListDTO1);
                                }
                            } else if (goodsListDTO1.getGoodsType() == 3) {
                                goodsListDTOList2.add(goodsListDTO1);
                            }
                        }

                        // Preselects (sets to 1) the first plan priced strictly above the current
                        // one. A Plus user is searched in the Plus row first and then the standard
                        // row, and everyone else in the reverse order. Example: current price 10,
                        // standard row [5, 10, 20], Plus row [30]: a non-Plus user gets the 20
                        // plan, a Plus user gets 30.
                        if (subProductBean.getData().getUserGoods().getGoodsType() == 3) {
                            int isSelectPlus = -1;
                            for (int i = 0; i < goodsListDTOList2.size(); i++) {
                                if (goodsListDTOList2.get(i).getPrice() > subProductBean.getData().getUserGoods().getPrice()) {
                                    goodsListDTOList2.get(i).setDefaultSelection(1);
                                    isSelectPlus = 1;
                                    break;
                                }
                            }

                            if (isSelectPlus == -1) {
                                for (int i = 0; i < goodsListDTOList1.size(); i++) {
                                    if (goodsListDTOList1.get(i).getPrice() > subProductBean.getData().getUserGoods().getPrice()) {
                                        goodsListDTOList1.get(i).setDefaultSelection(1);
                                        break;
                                    }
                                }
                            }
                        } else {
                            int isSelect = -1;
                            for (int i = 0; i < goodsListDTOList1.size(); i++) {
                                if (goodsListDTOList1.get(i).getPrice() > subProductBean.getData().getUserGoods().getPrice()) {
                                    goodsListDTOList1.get(i).setDefaultSelection(1);
                                    isSelect = 1;
                                    break;
                                }
                            }

                            if (isSelect == -1) {
                                for (int i = 0; i < goodsListDTOList2.size(); i++) {
                                    if (goodsListDTOList2.get(i).getPrice() > subProductBean.getData().getUserGoods().getPrice()) {
                                        goodsListDTOList2.get(i).setDefaultSelection(1);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

                // Both rows scroll horizontally with a 10dp item spacing and are backed by the two
                // lists built above, so selection changes made to those objects show up after
                // notifyDataSetChanged.
                tv_member_ship.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
                tv_member_ship.addItemDecoration(new LinearItemDecoration(UIUtil.dp2px(activity, 10), 0));
                VipSubAdapter vipSubAdapter = new VipSubAdapter(goodsListDTOList1);
                tv_member_ship.setAdapter(vipSubAdapter);
                tv_member_ship_plus.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
                tv_member_ship_plus.addItemDecoration(new LinearItemDecoration(UIUtil.dp2px(activity, 10), 0));
                VipSubPlusAdapter vipSubPlusAdapter = new VipSubPlusAdapter(goodsListDTOList2);
                tv_member_ship_plus.setAdapter(vipSubPlusAdapter);

                // The platform of the current subscription decides the button. For an iOS
                // subscription the button is disabled from the start, and the click handlers keep
                // it disabled.
                Client client = Client.getInstance(subProductBean.getData().getUserGoods().getClient());


                if (Client.IOS.equals(client)) {
                    btn_upgrade_vip_too.setText("Upgrade in your Apple device");
                    btn_upgrade_vip_too.setTag(0);
                }
                // Tapping a standard plan ignores null and unavailable (2) items. A cheaper plan
                // returns before any selection changes. An equal price disables the button with a
                // "subscribed" message, and a higher price enables it on Android only. A client
                // that is neither Android nor iOS leaves the button untouched but still moves the
                // selection.
                vipSubAdapter.setOnItemClickListener((adapter, view, position) -> {
                    SubProductBean.DataDTO.GoodsListDTO item = vipSubAdapter.getItem(position);
                    if (item == null) {
                        return;
                    }

                    if (item.getDefaultSelection() == 2) {
                        return;
                    }

                    if (item.getPrice() == subProductBean.getData().getUserGoods().getPrice()) {
                        if (Client.ANDROID.equals(client)) {
                            btn_upgrade_vip_too.setText("You’ve subscribed the " + subProductBean.getData().getUserGoods().getName() + " VIP");
                            btn_upgrade_vip_too.setTag(0);
                        } else if (Client.IOS.equals(client)) {
                            btn_upgrade_vip_too.setText("Upgrade in your Apple device");
                            btn_upgrade_vip_too.setTag(0);
                        }
                    } else if (item.getPrice() > subProductBean.getData().getUserGoods().getPrice()) {
                        if (Client.ANDROID.equals(client)) {
                            btn_upgrade_vip_too.setText("Upgrade VIP Now");
                            btn_upgrade_vip_too.setTag(1);
                        } else if (Client.IOS.equals(client)) {
                            btn_upgrade_vip_too.setText("Upgrade in your Apple device");
                            btn_upgrade_vip_too.setTag(0);
                        }
                    } else {
                        return;
                    }

                    // The selection is exclusive across both rows: every selectable Plus plan is
                    // cleared and, in the standard row, only the plan whose id matches the tapped
                    // one gets 1. Unavailable plans (2) are never overwritten.
                    for (SubProductBean.DataDTO.GoodsListDTO m : vipSubPlusAdapter.getData()) {
                        if (m.getDefaultSelection() != 2) {
                            m.setDefaultSelection(0);
                        }
                    }
                    for (SubProductBean.DataDTO.GoodsListDTO m : vipSubAdapter.getData()) {
                        if (m.getId() == item.getId()) {
                            if (m.getDefaultSelection() != 2) {
                                m.setDefaultSelection(1);
                            }
                        } else {
                            if (m.getDefaultSelection() != 2) {
                                m.setDefaultSelection(0);
                            }
                        }
                    }
                    vipSubAdapter.notifyDataSetChanged();
                    vipSubPlusAdapter.notifyDataSetChanged();
                });
                // Mirrors the standard-row handler for the Plus row: same price checks and button
                // states (with "VIP Plus" in the subscribed text), then it clears the standard row
                // and selects the tapped Plus plan by id.
                vipSubPlusAdapter.setOnItemClickListener((adapter, view, position) -> {
                    SubProductBean.DataDTO.GoodsListDTO item = vipSubPlusAdapter.getItem(position);
                    if (item == null) {
                        return;
                    }

                    if (item.getDefaultSelection() == 2) {
                        return;
                    }

                    if (item.getPrice() == subProductBean.getData().getUserGoods().getPrice()) {
                        if (Client.ANDROID.equals(client)) {
                            btn_upgrade_vip_too.setText("You’ve subscribed the " + subProductBean.getData().getUserGoods().getName() + " VIP Plus");
                            btn_upgrade_vip_too.setTag(0);
                        } else if (Client.IOS.equals(client)) {
                            btn_upgrade_vip_too.setText("Upgrade in your Apple device");
                            btn_upgrade_vip_too.setTag(0);
                        }
                    } else if (item.getPrice() > subProductBean.getData().getUserGoods().getPrice()) {
                        if (Client.ANDROID.equals(client)) {
                            btn_upgrade_vip_too.setText("Upgrade VIP Now");
                            btn_upgrade_vip_too.setTag(1);
                        } else if (Client.IOS.equals(client)) {
                            btn_upgrade_vip_too.setText("Upgrade in your Apple device");
                            btn_upgrade_vip_too.setTag(0);
                        }
                    } else {
                        return;
                    }

                    for (SubProductBean.DataDTO.GoodsListDTO m : vipSubAdapter.getData()) {
                        if (m.getDefaultSelection() != 2) {
                            m.setDefaultSelection(0);
                        }
                    }
                    for (SubProductBean.DataDTO.GoodsListDTO m : vipSubPlusAdapter.getData()) {
                        if (m.getId() == item.getId()) {
                            if (m.getDefaultSelection() != 2) {
                                m.setDefaultSelection(1);
                            }
                        } else {
                            if (m.getDefaultSelection() != 2) {
                                m.setDefaultSelection(0);
                            }
                        }
                    }
                    vipSubAdapter.notifyDataSetChanged();
                    vipSubPlusAdapter.notifyDataSetChanged();
                });

                // Registered with the listener itself as the subscriber; an UpgradeRx event on the
                // bus closes this dialog, and subscription errors are ignored.
                RxBusTransport.getInstance().subscribe(this, UpgradeRx.class, res -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }, throwable -> {
                });

                // The tag gates the button. Only 1, set by the preselection default or a
                // higher-priced tap on Android, lets the upgrade proceed. Every path that writes
                // the tag stores an Integer, so the cast holds.
                btn_upgrade_vip_too.setOnClickListener(v -> {
                    if ((Integer) btn_upgrade_vip_too.getTag() != 1) {
                        return;
                    }
                    // isNoFastClick filters rapid repeated taps. For the first selected standard
                    // plan, it records the plan's name and type in SubDialogUtil and then calls
                    // toUpgrade with the plan id and the purchase token from the product response.
                    if (ClickUtils.isNoFastClick()) {
                        for (SubProductBean.DataDTO.GoodsListDTO m : vipSubAdapter.getData()) {
                            if (m.getDefaultSelection() == 1) {
                                SubDialogUtil.getInstance().isGoods(m.getName(), m.getGoodsType());
                                upgradeVipCallBack.toUpgrade(m.getId(), subProductBean.getData().getUserGooglePurchaseToken());
                                break;
                            }
                        }

                        // The Plus row is scanned as well, independently of the standard row, so
                        // its first plan with selection 1 triggers the same two calls.
                        for (SubProductBean.DataDTO.GoodsListDTO m : vipSubPlusAdapter.getData()) {
                            if (m.getDefaultSelection() == 1) {
                                SubDialogUtil.getInstance().isGoods(m.getName(), m.getGoodsType());
                                upgradeVipCallBack.toUpgrade(m.getId(), subProductBean.getData().getUserGooglePurchaseToken());
                                break;
                            }
                        }
                    }
                });
            }
        }).setWidth(UIUtil.getScreenWidth(MyApplication.getContext())).setHeight(UIUtil.dp2px(MyApplication.getContext(), 587)).setDimAmount(0.5f).setAnimStyle(R.style.anim_bottom_menu).setPosition(Gravity.BOTTOM).setOutCancel(true).show(AppManager.getAppManager().getDialogFragmentManager(activity));
    }

    /**
     * Implemented by the caller to start the actual upgrade. goodsId is the chosen plan's id, and
     * googlePurchaseToken comes from the product response's getUserGooglePurchaseToken.
     */
    public interface UpgradeVipCallBack {
        void toUpgrade(int goodsId, String googlePurchaseToken);
    }
}

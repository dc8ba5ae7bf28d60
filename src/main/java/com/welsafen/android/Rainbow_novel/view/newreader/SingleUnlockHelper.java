/*
 * Offers the ways to unlock one paid chapter and passes the chosen one to a caller's callback. The
 * choices come from values cached in the "login_info" preferences: the user's score, pass card
 * count and ad voucher count. With a single choice the callback runs at once. Otherwise a bottom
 * dialog lists the methods, the user selects one, and confirm acts on it: it posts a top-up
 * discount event, unlocks by balance or pass card, or asks for an ad unlock.
 */
package com.welsafen.android.Rainbow_novel.view.newreader;

import android.view.Gravity;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvenor.tool.UIUtil;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.bean.rxbus.DisCountRx;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.view.adapter.UnlockMethodAdapter;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.BaseNiceDialog;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.NiceDialog;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.ViewConvertListener;
import com.welsafen.android.Rainbow_novel.widget.nicedialog.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SingleUnlockHelper {

    /**
     * Created on first getInstance call and then reused.
     */
    private static SingleUnlockHelper instance;

    /**
     * Initialised when the singleton is created, from the application context, and used for every
     * cached lookup below.
     */
    private SPUtils spUtils = SPUtils.getInstance(MyApplication.getContext(),"login_info");

    private SingleUnlockHelper(){}

    public static SingleUnlockHelper getInstance(){
        if(instance == null) {
            instance = new SingleUnlockHelper();
        }
        return instance;
    }


    /**
     * Method types: 1 top-up, 2 balance, 3 pass card, 4 rewarded ad. Exactly one of 1 or 2 is
     * always added, depending on whether the score covers the price.
     */
    public void toUnlockSingleChapter(FragmentActivity activity, int unLockChapterId,int singlePrice,UnlockSingleChapterCallback unlockSingleChapterCallback){
        List<UnlockMethodAdapter.UnlockMethod> methods = new ArrayList<>();
//选择充值单章解锁 充值单章
        if(spUtils.getInt("cache:user_score")>=singlePrice){
            methods.add(new UnlockMethodAdapter.UnlockMethod(2, singlePrice,false,"SP Balance"));
        }else{
            methods.add(new UnlockMethodAdapter.UnlockMethod(1,singlePrice,false,"Top Up (Lacking SP)"));
        }
        if (spUtils.getInt("cache:passCardNum") > 0) {
            methods.add(new UnlockMethodAdapter.UnlockMethod(3, 1,false,"Use Pass Card"));
        }
        // The ad option is offered only when the balance falls short, so it never appears next to
        // the balance option.
        if (spUtils.getInt("cache:userAdsVoucherNum") > 0 && spUtils.getInt("cache:user_score")<singlePrice) {
            methods.add(new UnlockMethodAdapter.UnlockMethod(4, 1,false,"View Rewarded Ads"));
        }

        // With one option, which is balance or top-up alone, the dialog is skipped and the
        // callback gets unlock type 1. For example, with score 30, price 50, no pass cards and no
        // vouchers, the list holds only top-up and the callback runs directly.
        if(methods.size()>1){
            showUnlockMethod(activity,unLockChapterId,singlePrice,methods,unlockSingleChapterCallback);

        }else{
            unlockSingleChapterCallback.unLockCurrentChapter(unLockChapterId,singlePrice, 1);
        }
    }

    /**
     * The methods list is shared with the adapter, so selection flags set on it show up in the
     * adapter's data that confirm reads.
     */
    private void showUnlockMethod(FragmentActivity activity, int unLockChapterId,int singlePrice, List<UnlockMethodAdapter.UnlockMethod> methods,UnlockSingleChapterCallback unlockSingleChapterCallback){
        NiceDialog niceDialog = NiceDialog.init().setLayoutId(R.layout.inflate_dailog_unlock_voucher).
                setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView confirm = holder.getView(R.id.tv_confirm);
                        RecyclerView unlockMethod = holder.getView(R.id.rv_unlock_method);
                        holder.setOnClickListener(R.id.iv_dialog_close, v -> {
                            dialog.dismiss();
                        });
                        unlockMethod.setLayoutManager(new LinearLayoutManager(activity));
                        UnlockMethodAdapter adapter = new UnlockMethodAdapter(methods);
                        unlockMethod.setAdapter(adapter);
                        // Single selection: only the tapped method's type is marked selected. The
                        // confirm button becomes styled and enabled once any method is tapped.
                        adapter.setOnItemClickListener((adapter12, view, position) -> {
                            UnlockMethodAdapter.UnlockMethod unlockMethod1 = (UnlockMethodAdapter.UnlockMethod) adapter.getItem(position);
                            for (UnlockMethodAdapter.UnlockMethod method : methods) {
                                if (method.getMethodType() == unlockMethod1.getMethodType()) {
                                    method.setSelect(true);
                                    confirm.setBackgroundResource(R.drawable.bg_pink_radius20);
                                    confirm.setEnabled(true);
                                } else {
                                    method.setSelect(false);
                                }
                            }
                            adapter.notifyDataSetChanged();

                        });
                        confirm.setOnClickListener(v -> {
                            List<UnlockMethodAdapter.UnlockMethod> data = adapter.getData();
                            boolean[] un = new boolean[1];
                            for (UnlockMethodAdapter.UnlockMethod method : data) {
                                if (method.isSelect()) {
                                    // Top-up leaves the dialog open and posts a DisCountRx
                                    // carrying the saved "recharge" value, or 0 when none was
                                    // saved.
                                    if (method.getMethodType() == 1) {

                                        int recharge = spUtils.getInt("recharge", 0);
                                        RxBusTransport.getInstance().post(new DisCountRx(recharge));
                                    } else if (method.getMethodType() == 2) {
                                        dialog.dismissAllowingStateLoss();
                                        unlockSingleChapterCallback.unLockCurrentChapter(unLockChapterId,singlePrice, 1);
                                    } else if (method.getMethodType() == 3) {
                                        unlockSingleChapterCallback.unLockCurrentChapter(unLockChapterId,singlePrice, 2);
                                        dialog.dismissAllowingStateLoss();
                                    } else if (method.getMethodType() == 4) {
                                        un[0] = false;
                                        // The ad service is absent: the unlock that follows the
                                        // ad's reward is asked for at once.
                                        dialog.dismissAllowingStateLoss();
                                        unlockSingleChapterCallback.unLockChapterByAd(unLockChapterId);
                                    }
                                }
                            }

                        });
                    }
                });
        // Shown full screen width at the bottom, with the background dimmed to 0.5.
        niceDialog.setWidth(UIUtil.getScreenWidth(activity)).setDimAmount(0.5f).setAnimStyle(R.style.anim_bottom_menu).setPosition(Gravity.BOTTOM).show(activity.getSupportFragmentManager());



    }

    /**
     * In this class, unLockTypeSingle is 1 for balance and 2 for pass card, and unLockChapterByAd
     * receives the chapter id.
     */
    public interface UnlockSingleChapterCallback{
        void unLockCurrentChapter(int unLockChapterId,int unLockPrice, int unLockTypeSingle);
        void unLockChapterByAd(int watchAdType);
    }

}

package com.welsafen.android.Rainbow_novel.util;

import android.content.Context;
import android.os.Bundle;

import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.constants.FragmentID;
import com.welsafen.android.Rainbow_novel.view.FgtActivity;
import com.welsafen.android.Rainbow_novel.view.frgment.PayFragment;

/**
 * 阅读页跳转充值
 * Opens the recharge screen (page 52) from a reader whose chapter cannot be unlocked with the SP
 * the user has.
 */
public class JumpPayUtils {

    /**
     * A book of the VIP library opens the VIP tab, since a subscription unlocks it; any other book
     * opens the tab the server names as default (MainActivity stores it: 0 SP, 1 VIP).
     */
    public static void readerJumpPay(Context context, boolean isVip) {
        Bundle bundle = new Bundle();
        bundle.putInt(PayFragment.TAB_SELECT, isVip ? 1 : MyApplication.getContext().getPayTab());
        FgtActivity.startActivity(context, FragmentID.PAY_FRAGMENT, bundle);
    }
}

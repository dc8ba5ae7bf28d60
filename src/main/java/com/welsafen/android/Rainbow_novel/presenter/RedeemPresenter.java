/*
 * Pairs an IRedeemView with a RedeemModel. The class declares no methods, so it only has what
 * BaseGeneralPresenter provides.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.model.RedeemModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.IRedeemView;

public class RedeemPresenter extends BaseGeneralPresenter<IRedeemView> {

    private RedeemModel redeemModel = new RedeemModel();
}

package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.IPayView;

/**
 * 支付界面
 */

public class PayPresenter extends BaseGeneralPresenter<IPayView> {
}

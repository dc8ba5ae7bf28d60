/*
 * Presenter for the VIP privilege view; it adds nothing and relies only on behaviour inherited
 * from its base class.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.IVipPrivilegeView;

public class VipPrivilegePresenter extends BaseGeneralPresenter<IVipPrivilegeView> {

}

/*
 * Ties MvpPresenter to IGeneralView without adding any requests or state.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.selvenor.base.MvpPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.IGeneralView;

public class GeneralPresenter extends MvpPresenter<IGeneralView> {
}

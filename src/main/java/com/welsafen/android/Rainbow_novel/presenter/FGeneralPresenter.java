/*
 * Binds FGeneralView to MvpPresenter, adding no behaviour of its own.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.selvenor.base.MvpPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.FGeneralView;

public class FGeneralPresenter extends MvpPresenter<FGeneralView> {
}

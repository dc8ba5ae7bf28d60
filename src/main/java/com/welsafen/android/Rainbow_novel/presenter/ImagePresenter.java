/*
 * A presenter for IImageView that declares nothing of its own and gets all its behaviour from
 * BaseGeneralPresenter.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.IImageView;

public class ImagePresenter extends BaseGeneralPresenter<IImageView> {

}

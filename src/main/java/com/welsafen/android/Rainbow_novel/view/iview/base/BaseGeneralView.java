/*
 * Shared callbacks: a toast, an error with message and data, and network dialog show and hide.
 */
package com.welsafen.android.Rainbow_novel.view.iview.base;

import com.selvenor.base.IBaseView;

public interface BaseGeneralView<E> extends IBaseView<E> {

    void showToast(String msg);

    void getDataErr(String msg, Object data);

    void showNetDialog();

    void hideNetDialog();

}

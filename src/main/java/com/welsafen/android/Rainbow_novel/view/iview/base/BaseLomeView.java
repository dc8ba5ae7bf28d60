/*
 * List view base: success delivers a B bean, and failure delivers a message and an int code.
 */
package com.welsafen.android.Rainbow_novel.view.iview.base;

public interface BaseLomeView<B ,E> extends BaseGeneralView<E> {
    void getListDataSc(B bean);

    void getListDataErr(String msg, int code);
}

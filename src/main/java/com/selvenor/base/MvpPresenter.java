/*
 * Presenter base holding its view only through a WeakReference, so the view can be collected while
 * the presenter is still referenced.
 */
package com.selvenor.base;

import java.lang.ref.WeakReference;

public abstract class MvpPresenter<V extends IBaseView> {
    private WeakReference<V> mvpView = null;

    public void onAttachView(V view) {
        mvpView = new WeakReference<>(view);
    }

    public void onDetachView() {
        if (mvpView != null) {
            mvpView.clear();
            mvpView = null;
        }
    }

    public boolean isAttach() {
        return (mvpView != null && mvpView.get() != null);
    }

    /**
     * Throws NullPointerException before attach or after detach; check isAttach first.
     */
    public V getView() {
        return (V) mvpView.get();
    }
}

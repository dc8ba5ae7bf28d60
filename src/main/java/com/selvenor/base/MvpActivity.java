/*
 * Base activity that wires a presenter to itself: onCreate builds it through createPresenter and
 * attaches this activity as its view, and onDestroy detaches and drops it. Subclasses must
 * implement V, because the cast to V is unchecked.
 */
package com.selvenor.base;

import android.os.Bundle;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.yanzhenjie.permissions.AndPermission;
import com.yanzhenjie.permissions.runtime.PermissionRequest;

public abstract class MvpActivity<V extends IBaseView<ActivityEvent>, P extends MvpPresenter<V>> extends RxAppCompatActivity {
    protected P presenter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The presenter is created and attached before super.onCreate, so it already exists while
        // the superclass runs its setup.
        presenter = createPresenter();
        presenter.onAttachView((V) this);
        super.onCreate(savedInstanceState);
    }

    protected abstract P createPresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(null != presenter){
            presenter.onDetachView();
            presenter = null;
        }
    }

    public final PermissionRequest requestRuntimePermission(String... permissions) {
        return AndPermission.with(this).runtime().permission(permissions);
    }
}

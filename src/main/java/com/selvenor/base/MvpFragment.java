/*
 * Fragment counterpart of the activity base, where the presenter lives with the fragment's view
 * rather than the fragment. It is created in onViewCreated and detached in onDestroyView, so a
 * fragment whose view is rebuilt gets a fresh presenter each time. Runtime permission requests and
 * their results both go through MPermission.
 */
package com.selvenor.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selvenor.permission.MPermission;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;

public abstract class MvpFragment<V extends IBaseView<FragmentEvent>,P extends MvpPresenter<V>> extends RxFragment {
    public P presenter = null;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = createPresenter();
        presenter.onAttachView((V) this);
    }

    protected abstract P createPresenter();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(null != presenter){
            presenter.onDetachView();
            presenter = null;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded after the superclass handles them, carrying the requestCode that
        // was passed to requestRuntimePermission.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    public void requestRuntimePermission(String[] permissions, int requestCode) {
        MPermission.with(this)
                .addRequestCode(requestCode)
                .permissions(permissions)
                .request();
    }
}

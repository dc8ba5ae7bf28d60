/*
 * Base presenter for list screens. Subclasses implement getListData with a BaseListRe request, and
 * LomeApiCallback passes the outcome straight to the view's getListDataSc or getListDataErr.
 */
package com.welsafen.android.Rainbow_novel.presenter.base;

import com.welsafen.android.Rainbow_novel.bean.requestbody.Base.BaseListRe;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseLomeView;

import io.reactivex.disposables.Disposable;

public  abstract class BaseLomePresenter<T extends BaseLomeView,R extends BaseListRe> extends BaseGeneralPresenter<T> {

    public abstract void  getListData(R re);
    public   class LomeApiCallback extends GeneralApiCallback{

        /**
         * By default, list requests show no loading dialog.
         */
        public LomeApiCallback() {
            super(DialogPyte.NO);
        }
        public LomeApiCallback(DialogPyte dialogPyte) {
            super(dialogPyte);
        }

        @Override
        public void onGSuccess(Object result) {
            getView().getListDataSc(result);

        }

        @Override
        public void onGFailure(String message, Object errno) {
            // The cast holds for the errno values GeneralApiCallback produces, which are int
            // status codes boxed to Integer.
            getView().getListDataErr(message,(Integer)errno);
        }

        @Override
        public void onGFinish() {

        }

        @Override
        public void onGSubscribe(Disposable d) {

        }
    }
}

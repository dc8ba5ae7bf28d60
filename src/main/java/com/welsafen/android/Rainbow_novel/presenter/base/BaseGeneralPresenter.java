/*
 * Base presenter that builds JSON request bodies with Gson and supplies GeneralApiCallback, which
 * sits between the Retrofit ApiCallback and subclasses. Each callback drops every event once the
 * view is detached. It shows and hides the view's loading dialog according to its DialogPyte. A
 * BaseBean whose status is not 200 becomes a failure, and onGSuccess is not called. Successful
 * BaseBeans that carry data are also posted on the RxBus. The isFristDialog flag belongs to the
 * presenter, so every callback it creates shares it: once any request succeeds, FRIST-mode
 * requests stop showing the dialog.
 */
package com.welsafen.android.Rainbow_novel.presenter.base;

import com.selvenor.base.MvpPresenter;
import com.selvenor.retrofit.ApiCallback;
import com.selvenor.tool.ToastUtil;
import com.google.gson.Gson;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.bean.ApiReqMethod;
import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.rxbus.BillRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.LogoutSucRx;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public abstract class BaseGeneralPresenter<T extends BaseGeneralView>
        extends MvpPresenter<T> {
    /**
     * 说明：
     * 对话框出现时机
     * NO 不显示
     * FRIST 第一次出现
     * Always 总是显示
     */

    private boolean isFristDialog=false;

    public  enum DialogPyte{
        NO,FRIST,Always
    }
    public  Object getTag() {
        return tag;
    }

    public  void setTag(Object tag) {
        this.tag = tag;
    }

    private Object tag;


    /**
     * Serializes the map with a fresh Gson into an application/json body. A null map is replaced
     * by an empty HashMap, so the body is {}. For example, {email=a, password=b} becomes a JSON
     * object with those two fields.
     */
    public RequestBody getDufRequestBody(Map map) {
        RequestBody requestBody = null;
        if (map == null) {
            map = new HashMap<>();
            requestBody = RequestBody.create(
                    MediaType.parse("application/json"),
                    new Gson().toJson(map)
            );
        } else {
            requestBody = RequestBody.create(
                    MediaType.parse("application/json"),
                    new Gson().toJson(map)
            );
        }
        return requestBody;
    }

    /**
     * Works like the map version but serializes a list into a JSON array. A null list produces an
     * empty object {} rather than an empty array.
     */
    public RequestBody getDufRequestBody(List<Map> list) {
        RequestBody requestBody = null;
        if (list == null) {
            Map map=new HashMap();
            requestBody = RequestBody.create(
                    MediaType.parse("application/json"),
                    new Gson().toJson(map)
            );
        } else {
            requestBody = RequestBody.create(
                    MediaType.parse("application/json"),
                    new Gson().toJson(list)
            );
        }
        return requestBody;
    }

    public abstract class GeneralApiCallback<B> extends ApiCallback<B> {

        /**
         * Defaults to Always; only the constructors that take a DialogPyte change it.
         */
        private DialogPyte mDialogPyte=DialogPyte.Always;
       //本次请求的ApiReqMethod
        private ApiReqMethod method;

      /**
       * Constructors without an ApiReqMethod leave method null, so the method overload of
       * onGFailure receives null.
       */
      public GeneralApiCallback(){
          mDialogPyte = DialogPyte.Always;
      }
        public GeneralApiCallback(ApiReqMethod method){

            this.method=method;
            mDialogPyte=DialogPyte.Always;
        }


       public GeneralApiCallback(DialogPyte dialogPyte) {
           mDialogPyte=dialogPyte;
        }
      public GeneralApiCallback(ApiReqMethod method,DialogPyte dialogPyte){
            this.method=method;
            mDialogPyte=dialogPyte;

      }
        @Override
        protected final void showError(String error, int errno) {

            // Once the view has detached, all work stops here, including onGFailure, so overrides
            // are never reached after detach.
            if (!isAttach()) {
                return;
            }

            // Only errno 999 adds the poor_network toast; both onGFailure overloads still run for
            // it.
            if (errno == 999) {
                ToastUtil.show(MyApplication.getContext(), MyApplication.getContext().getResources().getString(R.string.poor_network));
            }
            onGFailure(error, errno);
            onGFailure(method,error, errno);
        }
        /**
         * Called when the operation is finished successfully.
         *
         */
        @Override
        protected final void onSuccess(B result) {
            // A null result ends here without calling onGSuccess and without setting
            // isFristDialog.
            if (!isAttach() || result == null) {
                return;
            }
            if (result instanceof BaseBean) {
                BaseBean bean = (BaseBean) result;
                // Any status other than 200 goes to both onGFailure overloads with the bean's
                // message and status, and onGSuccess is skipped.
                if (bean.getStatus() != 200) {
                    onGFailure(bean.getMessage(), bean.getStatus());
                    onGFailure(method,bean.getMessage(), bean.getStatus());
                    // Status 600 also posts BillRx(3) and then LogoutSucRx on the RxBus.
                    if (bean.getStatus() == 600) {
                        BillRx billRx = new BillRx(3);
                        RxBusTransport.getInstance().post(billRx);
                        RxBusTransport.getInstance().post(new LogoutSucRx());
                    }
                    return;
                }
                // Only a 200 bean that has data1 or collection data is posted whole on the RxBus,
                // and this happens before onGSuccess. Results that are not BaseBean skip this and
                // go straight to onGSuccess.
                if(bean.getData1()!=null||bean.getCollectionData()!=null){
                    RxBusTransport.getInstance().post(result);
                }
            }
            onGSuccess(result);
           // Set after onGSuccess, so from now on the onSubscribe of FRIST callbacks in this
           // presenter skips the dialog.
           if(!isFristDialog){
               isFristDialog=true;
           }
        }

        @Override
        protected final void onFinish() {
            if (!isAttach()) {
                return;
            }
            // FRIST hides the dialog even when onSubscribe did not show it; NO never touches the
            // dialog.
            if(DialogPyte.Always==mDialogPyte||DialogPyte.FRIST==mDialogPyte) {
                getView().hideNetDialog();
            }
            onGFinish();
        }

        @Override
        public final void onSubscribe(Disposable d) {
            if (!isAttach()) {
                return;
            }
            // Always shows the dialog on every subscribe; FRIST shows it only while no request of
            // this presenter has succeeded yet.
            if(DialogPyte.Always==mDialogPyte) {
                getView().showNetDialog();
            }else if (DialogPyte.FRIST==mDialogPyte&&!isFristDialog){
                getView().showNetDialog();
            }
            onGSubscribe(d);
        }

        public abstract void onGSuccess(B result);

        public abstract void onGFailure(String message, Object errno);
        /**
         * Optional hook that receives the request's ApiReqMethod. It is empty by default and is
         * called right after the two-argument onGFailure.
         */
        public  void onGFailure(ApiReqMethod method,String message, Object errno){

        }


        public abstract    void onGFinish();

        public abstract void onGSubscribe(Disposable d);
    }

}

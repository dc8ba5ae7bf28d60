/*
 * Fetches the list of novel categories from CategoryModel and gives it to the category view.
 * Failures go to the view's error hook and a toast, and the request ends when the fragment is
 * destroyed.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.CategoryTagBean;
import com.welsafen.android.Rainbow_novel.model.CategoryModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.view.iview.ICategoryView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class CategoryPresenter extends BaseGeneralPresenter<ICategoryView> {
    CategoryModel categoryModel = new CategoryModel();

    public void getNovelCategories() {
        categoryModel.getNovelCategories(getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<CategoryTagBean>() {
            @Override
            public void onGSubscribe(Disposable d) {

            }

            @Override
            public void onGSuccess(CategoryTagBean data) {
                // The result is forwarded unchecked, so showCategoryList sees the bean exactly as
                // the callback received it.
                getView().showCategoryList(data);
            }

            @Override
            public void onGFailure(String msg, Object data) {
                // getDataErr runs before the toast and receives the raw failure data along with
                // the message.
                getView().getDataErr(msg, data);
                getView().showToast(msg);
            }

            @Override
            public void onGFinish() {

            }
        });
    }
}

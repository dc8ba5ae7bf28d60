/*
 * Serves the category detail list and its filter options. getListData picks a category query or a
 * tag query from the request's type, and queryNovelFilterCondition fetches the filter choices
 * separately. List pages go through a new LomeApiCallback on each call. Filter results go to the
 * view, with failures reported to its error hook and as a toast.
 */
package com.welsafen.android.Rainbow_novel.presenter;

import com.welsafen.android.Rainbow_novel.bean.NovelFilterConditionBean;
import com.welsafen.android.Rainbow_novel.bean.requestbody.CategoryTagRe;
import com.welsafen.android.Rainbow_novel.model.CategoryModel;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseLomePresenter;
import com.welsafen.android.Rainbow_novel.view.iview.ICategoryDetailView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

public class CategoryDetailPresenter extends BaseLomePresenter<ICategoryDetailView, CategoryTagRe> {

    CategoryModel categoryModel = new CategoryModel();

    @Override
    public void getListData(CategoryTagRe getDataType) {
        // type 1 lists novels by category, anything else by tag
        if (getDataType.getType() == 1) {
            // The category path also sends the exclusive and status filters, which the tag path
            // leaves out. Both paths pass the request object itself as the first argument.
            categoryModel.getNovelByCategory(getDataType, getDataType.getCategoryId(), getDataType.getOrderType(),getDataType.getExclusive(),getDataType.getStatus(), getView().bindUntilEvent(FragmentEvent.DESTROY), new LomeApiCallback());

        } else {
            categoryModel.getNovelByTag(getDataType, getDataType.getTagId(), getDataType.getOrderType(), getView().bindUntilEvent(FragmentEvent.DESTROY), new LomeApiCallback());
        }
    }

    public void queryNovelFilterCondition() {
        categoryModel.queryNovelFilterCondition(getView().bindUntilEvent(FragmentEvent.DESTROY), new GeneralApiCallback<NovelFilterConditionBean>() {
            @Override
            public void onGSubscribe(Disposable d) {

            }

            @Override
            public void onGSuccess(NovelFilterConditionBean data) {
                // A null result leaves the filter list untouched.
                if (data != null) {
                    getView().novelFilterConditionList(data);
                }
            }

            @Override
            public void onGFailure(String msg, Object data) {
                getView().getDataErr(msg, data);
                getView().showToast(msg);
            }

            @Override
            public void onGFinish() {

            }
        });
    }
}

/*
 * Wraps one CreateCommentSucBean, passed to the constructor and replaceable through its setter.
 */
package com.welsafen.android.Rainbow_novel.bean.rxbus;

import com.welsafen.android.Rainbow_novel.bean.CreateCommentSucBean;

public class CommentSucRx {

    private CreateCommentSucBean bean;

    public CommentSucRx(CreateCommentSucBean bean) {
        this.bean = bean;
    }

    public CreateCommentSucBean getBean() {
        return bean;
    }

    public void setBean(CreateCommentSucBean bean) {
        this.bean = bean;
    }
}

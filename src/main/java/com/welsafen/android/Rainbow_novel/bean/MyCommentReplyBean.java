/*
 * One page of the user's comments and replies. list holds this page's items and can be replaced
 * through its setter. total has only a getter, so it keeps the value from the response.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

public class MyCommentReplyBean extends BaseBean {

    private List<CommentReplyItemBean> list;
    /**
     * The user's comments and replies in all pages.
     */
    private int total;

    public List<CommentReplyItemBean> getList() {
        return list;
    }

    public void setList(List<CommentReplyItemBean> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }
}

/*
 * Has only getters, so list and total keep the values parsed from the response.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

/**
 * 我点过赞的评论和回复,一页(与 MyCommentReplyBean 同形)
 */
public class MylikesBean extends BaseBean {

    private List<CommentReplyItemBean> list;
    private int total;

    public List<CommentReplyItemBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}

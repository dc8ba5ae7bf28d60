package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

public class MyCommentReplyBean extends BaseBean {

    private List<CommentReplyItemBean> list;

    public List<CommentReplyItemBean> getList() {
        return list;
    }

    public void setList(List<CommentReplyItemBean> list) {
        this.list = list;
    }
}

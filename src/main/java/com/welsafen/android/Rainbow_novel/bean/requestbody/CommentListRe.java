/*
 * Request parameters for a page of comments: which book or chapter, which kind of comment, the
 * order and the caller's access token, on top of what BaseListRe carries. Plain fields with
 * getters and setters; nothing is checked or defaulted.
 */
package com.welsafen.android.Rainbow_novel.bean.requestbody;

import com.welsafen.android.Rainbow_novel.bean.requestbody.Base.BaseListRe;

public class CommentListRe extends BaseListRe {

    /**
     * A book id when type is 1, a chapter id when type is 2.
     */
    private int id;
    /**
     * Left unset it stays 0, which matches neither meaning given for id above.
     */
    private int type;
    private int orderType;
    private String accessToken;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}

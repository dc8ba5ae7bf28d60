/*
 * Adds only the caller's access token to what BaseListRe carries, with a plain getter and setter
 * and no checks.
 */
package com.welsafen.android.Rainbow_novel.bean.requestbody;

import com.welsafen.android.Rainbow_novel.bean.requestbody.Base.BaseListRe;

/**
 * Pages of the user's own comments and replies.
 */
public class CommentReplyRe extends BaseListRe {

    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}

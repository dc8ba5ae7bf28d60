/*
 * Marker object with no fields; only its class carries meaning.
 */
package com.welsafen.android.Rainbow_novel.bean.rxbus;

//评论页如何ChapterActivity 详情页评论页（MoreCommentActivity）的页面操作后需要刷新详情页信息 只用于页面详情刷新
public class BookDetailsDataRefrenshRx {

    public BookDetailsDataRefrenshRx() {
    }
}

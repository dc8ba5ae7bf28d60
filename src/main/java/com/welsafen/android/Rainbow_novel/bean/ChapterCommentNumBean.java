package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

public class ChapterCommentNumBean extends BaseBean {

    private DataBean data;
    /**
     * Users who sent a gift to hurry the next chapter.
     */
    private List<UrgeUsersBean> urgeUsers;

    public DataBean getData() {
        return data;
    }

    public List<UrgeUsersBean> getUrgeUsers() {
        return urgeUsers;
    }

    public static class DataBean {

        private int chapterId;
        private int commentNumber;
        /**
         * 1 when the user follows the book.
         */
        private int isSubscribed;
        /**
         * Notice shown under the chapter when nobody hurried it.
         */
        private String chapterBulletin;

        public int getChapterId() {
            return chapterId;
        }

        public int getCommentNumber() {
            return commentNumber;
        }

        public int getIsSubscribed() {
            return isSubscribed;
        }

        public String getChapterBulletin() {
            return chapterBulletin;
        }
    }

    public static class UrgeUsersBean {

        private String userName;

        public String getUserName() {
            return userName;
        }
    }
}

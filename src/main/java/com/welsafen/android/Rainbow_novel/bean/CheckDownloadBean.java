/*
 * Answer to a download check. It says which books are refused, whether downloading is blocked and
 * why, how many downloads remain, and whether this book may be downloaded. Every field is
 * read-only.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

public class CheckDownloadBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A list of boxed Integer ids, so look ids up with equals or contains rather than ==. With
         * ==, two equal values outside -128 to 127 can be different objects and fail to match.
         */
        private List<Integer> notAllowedNovelIds;
        /**
         * 1 when the books can't be downloaded; canNotDownloadMsg says why.
         */
        private int canNotDownloadType;
        private String canNotDownloadMsg;
        /**
         * Downloads left today; -1 unlimited.
         */
        private int downloadNum;
        /**
         * A separate count from downloadNum; nothing here relates the two.
         */
        private int novelDownloadNum;
        /**
         * 1 when this book may be downloaded.
         */
        private int novelDownloadStatus;
        /**
         * Whether the user has checked in today.
         */
        private boolean isChecked;

        public List<Integer> getNotAllowedNovelIds() {
            return notAllowedNovelIds;
        }

        public int getCanNotDownloadType() {
            return canNotDownloadType;
        }

        public String getCanNotDownloadMsg() {
            return canNotDownloadMsg;
        }

        public int getDownloadNum() {
            return downloadNum;
        }

        public int getNovelDownloadNum() {
            return novelDownloadNum;
        }

        public int getNovelDownloadStatus() {
            return novelDownloadStatus;
        }

        public boolean isChecked() {
            return isChecked;
        }

        /**
         * Returns the same field as isChecked, so either getter name gives the same value.
         */
        public boolean isIsChecked() {
            return isChecked;
        }
    }
}

/*
 * Response in which data holds a list of BookItemBean in novels and a totalNum count. totalNum is
 * its own field from the server, not the list's size, so it can differ from novels.size().
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

public class NovelVipMembershipFreeListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<BookItemBean> novels;
        private int totalNum;

        public List<BookItemBean> getNovels() {
            return novels;
        }

        public void setNovels(List<BookItemBean> novels) {
            this.novels = novels;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }
    }
}

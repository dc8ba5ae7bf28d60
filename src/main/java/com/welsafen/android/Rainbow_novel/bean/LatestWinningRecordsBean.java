/*
 * Holds a list of recent wins, each entry giving only a user name and a prize name as strings.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

public class LatestWinningRecordsBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One recent win of any user.
     */
    public static class DataBean {

        private String userName;
        private String prizeName;

        public String getUserName() {
            return userName;
        }

        public String getPrizeName() {
            return prizeName;
        }
    }
}

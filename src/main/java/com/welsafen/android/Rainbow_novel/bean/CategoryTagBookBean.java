/*
 * Book results for a category or tag, nested three deep: data, then novelTOS, then one page of
 * books with a total count. No getter creates a missing level, so callers must null-check data and
 * novelTOS before reaching the list.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

public class CategoryTagBookBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private NovelTOSBean novelTOS;

        public NovelTOSBean getNovelTOS() {
            return novelTOS;
        }

        public static class NovelTOSBean {

            private List<BookItemBean> list;
            private int total;

            public List<BookItemBean> getList() {
                return list;
            }

            public int getTotal() {
                return total;
            }
        }
    }
}

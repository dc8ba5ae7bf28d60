/*
 * Holds a search reply with two result lists: the general matches under data.list, and the library
 * matches in collectionList beside data.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

public class SearchResultBean extends BaseBean {

    private DataBean data;
    /**
     * Matches in the user's library.
     */
    private List<SearchItemBean> collectionList;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public List<SearchItemBean> getCollectionList() {
        return collectionList;
    }

    public void setCollectionList(List<SearchItemBean> collectionList) {
        this.collectionList = collectionList;
    }

    /**
     * Wraps only the general result list.
     */
    public static class DataBean {

        private List<SearchItemBean> list;

        public List<SearchItemBean> getList() {
            return list;
        }

        public void setList(List<SearchItemBean> list) {
            this.list = list;
        }
    }
}

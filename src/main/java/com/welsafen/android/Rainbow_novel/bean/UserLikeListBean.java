/*
 * Wraps a DataBean that declares no fields and only nests AllTagBean, a tag with an int id and a
 * name.
 */
package com.welsafen.android.Rainbow_novel.bean;

public class UserLikeListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Static nested, so an AllTagBean can exist without any DataBean instance. id reads 0 and
         * name null when unset.
         */
        public static class AllTagBean {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}

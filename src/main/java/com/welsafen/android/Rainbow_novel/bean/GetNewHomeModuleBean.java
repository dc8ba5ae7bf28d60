/*
 * Holds the home page's module layout as a list of groups, where each group is a list of modules
 * with an id and a name. The outer list sets the order in which the groups load.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.util.List;

public class GetNewHomeModuleBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Groups of modules, loaded one group at a time.
         */
        private List<List<ListBean>> list;

        public List<List<ListBean>> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * Identifies which module to request; name is only its label.
             */
            private String moduleId;
            private String name;

            public String getModuleId() {
                return moduleId;
            }

            public String getName() {
                return name;
            }
        }
    }
}

/*
 * Describes the new home page as modules. data holds a list of modules, each with a name, a module
 * id and a list of details. Each detail is an image banner or a book entry, with a title, a link
 * and one or more BookItemBean. DataBean and its nested classes implement Serializable, so writing
 * the tree with Java serialization fails unless every nested object, BookItemBean included, is
 * serializable too.
 */
package com.welsafen.android.Rainbow_novel.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 新首页各模块的数据,整份缓存在磁盘上
 */
public class NewHomeModuleDataBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * No serialVersionUID is declared, so changing the fields of these classes changes the
     * computed one, and copies written earlier no longer deserialize. A field added here must be
     * serializable or stay null, or writing fails.
     */
    public static class DataBean implements Serializable {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {

            /**
             * The module name; it selects the row type.
             */
            private String name;
            /**
             * The id the module was requested with (a theme section's id for THEME_SECTION).
             */
            private String moduleId;
            private List<DetailsListBean> detailsList;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Unlike name, moduleId has no setter, so it keeps the parsed value.
             */
            public String getModuleId() {
                return moduleId;
            }

            public List<DetailsListBean> getDetailsList() {
                return detailsList;
            }

            public void setDetailsList(List<DetailsListBean> detailsList) {
                this.detailsList = detailsList;
            }

            public static class DetailsListBean implements Serializable {

                /**
                 * 1 an image banner, otherwise a book.
                 */
                private int type;
                private String imgUrl;
                /**
                 * Kept as an int; this class gives no meaning to its values.
                 */
                private int contentType;
                private String title;
                private String jumpToUrl;
                /**
                 * A detail can hold one book in novel and a list in novels; the response decides
                 * which is filled, and the other stays null.
                 */
                private BookItemBean novel;
                private List<BookItemBean> novels;

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }

                public int getContentType() {
                    return contentType;
                }

                public void setContentType(int contentType) {
                    this.contentType = contentType;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getJumpToUrl() {
                    return jumpToUrl;
                }

                public void setJumpToUrl(String jumpToUrl) {
                    this.jumpToUrl = jumpToUrl;
                }

                public BookItemBean getNovel() {
                    return novel;
                }

                public void setNovel(BookItemBean novel) {
                    this.novel = novel;
                }

                public List<BookItemBean> getNovels() {
                    return novels;
                }

                public void setNovels(List<BookItemBean> novels) {
                    this.novels = novels;
                }
            }
        }
    }
}

/*
 * Bundles five separately fetched results for the home-screen dialogs into one object: new-user
 * gift, activity box list, custom update, sign-in and singles award box. Each field starts null
 * and is filled only through its setter.
 */
package com.welsafen.android.Rainbow_novel.bean;

/**
 * 首页弹窗几个请求合并的结果
 */
public class MainDialogBean extends BaseBean {

    /**
     * The fields are independent: one left null does not affect the others, so each must be
     * checked on its own before a dialog is built from it.
     */
    private NewUserGiftBean newUserGiftBean;
    private ActivityBoxListBean activityBoxListBean;
    private CustomUpdateBean customUpdateBean;
    private IndexSignIn indexSignIn;
    private SinglesAwardBoxBean singlesAwardBoxBean;

    public NewUserGiftBean getNewUserGiftBean() {
        return newUserGiftBean;
    }

    public void setNewUserGiftBean(NewUserGiftBean newUserGiftBean) {
        this.newUserGiftBean = newUserGiftBean;
    }

    public ActivityBoxListBean getActivityBoxListBean() {
        return activityBoxListBean;
    }

    public void setActivityBoxListBean(ActivityBoxListBean activityBoxListBean) {
        this.activityBoxListBean = activityBoxListBean;
    }

    public CustomUpdateBean getCustomUpdateBean() {
        return customUpdateBean;
    }

    public void setCustomUpdateBean(CustomUpdateBean customUpdateBean) {
        this.customUpdateBean = customUpdateBean;
    }

    public IndexSignIn getIndexSignIn() {
        return indexSignIn;
    }

    public void setIndexSignIn(IndexSignIn indexSignIn) {
        this.indexSignIn = indexSignIn;
    }

    public SinglesAwardBoxBean getSinglesAwardBoxBean() {
        return singlesAwardBoxBean;
    }

    public void setSinglesAwardBoxBean(SinglesAwardBoxBean singlesAwardBoxBean) {
        this.singlesAwardBoxBean = singlesAwardBoxBean;
    }
}

/*
 * Bundles the results of the three home page requests into one value, so the screen can render
 * once all three are ready. Each part stays reachable and replaceable through its own getter and
 * setter.
 */
package com.welsafen.android.Rainbow_novel.bean;

/**
 * 首页三个接口合并的结果
 */
public class HomeIndexBean extends BaseBean {

    private HomeIndexBean1 homeIndexBean1;
    private HomeIndexBean2 homeIndexBean2;
    private HomeIndexBean3 homeIndexBean3;

    /**
     * Takes all three parts at once; any of them may be passed as null, and nothing here checks
     * for it.
     */
    public HomeIndexBean(HomeIndexBean1 homeIndexBean1, HomeIndexBean2 homeIndexBean2, HomeIndexBean3 homeIndexBean3) {
        this.homeIndexBean1 = homeIndexBean1;
        this.homeIndexBean2 = homeIndexBean2;
        this.homeIndexBean3 = homeIndexBean3;
    }

    public HomeIndexBean1 getHomeIndexBean1() {
        return homeIndexBean1;
    }

    public void setHomeIndexBean1(HomeIndexBean1 homeIndexBean1) {
        this.homeIndexBean1 = homeIndexBean1;
    }

    public HomeIndexBean2 getHomeIndexBean2() {
        return homeIndexBean2;
    }

    public void setHomeIndexBean2(HomeIndexBean2 homeIndexBean2) {
        this.homeIndexBean2 = homeIndexBean2;
    }

    public HomeIndexBean3 getHomeIndexBean3() {
        return homeIndexBean3;
    }

    public void setHomeIndexBean3(HomeIndexBean3 homeIndexBean3) {
        this.homeIndexBean3 = homeIndexBean3;
    }
}

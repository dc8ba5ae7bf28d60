/*
 * Supplies server base addresses, each read from a JVM system property and falling back to a
 * built-in default when that property is unset.
 */
package com.welsafen.android.Rainbow_novel.constants;

public class AppConfig {
    public static final String GLOBAL_INFO = "global_info";
    public static final String LOGIN_INFO = "login_info";
    public static final String READ_INFO = "read_info";
    public static final String READ_TIME = "read_time";
    public static final String RANKING_TIME = "ranking_time";
    /**
     * 是否测试环境
     */
    public static boolean DEBUG = false;

    /**
     * Set once during class initialization, so a later change to app.api.address does not reach
     * this field unless it is reassigned.
     */
    public static String IP_ADDRESS = getApiAddress();

    public static String getStatisticsAddress(){
        // DEBUG is read on every call, so changing it switches these defaults at once; a set
        // property still wins.
        return System.getProperty("app.statistics.address", DEBUG ? "http://192.168.1.88:9091" : "https://analysis.readerapp.example");
    }

    public static String getUploadAddress(){
        return System.getProperty("app.upload.address", DEBUG ? "http://testupload.readerapp.example:8090" : "https://upload.readerapp.example");
    }

    /**
     * 接口地址，不区分测试环境
     */
    public static String getApiAddress(){
        return System.getProperty("app.api.address", "https://japi.readerapp.example");
    }
    public static String getUserFissionH5ApiAddress(){
        return System.getProperty("app.h5.address", DEBUG ? "http://testprivacy.readerapp.example:8080" : "https://m.readerapp.example");
    }
}

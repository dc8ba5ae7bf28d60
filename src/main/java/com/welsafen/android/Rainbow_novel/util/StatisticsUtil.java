package com.welsafen.android.Rainbow_novel.util;

import android.content.Intent;

import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.bean.StatisticsBean;
import com.welsafen.android.Rainbow_novel.service.YourService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Sends a statistics record to the analysis host in the background: the record as JSON,
 * URL-encoded for the query string, is handed to YourService as the "statistics" extra.
 */
public class StatisticsUtil {

    public static void putCollectData(StatisticsBean bean) {
        String json = GsonUtil.GsonString(bean);
        String statistics;
        try {
            statistics = URLEncoder.encode(json, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        Intent intent = new Intent();
        intent.putExtra("statistics", statistics);
        YourService.enqueueWork(MyApplication.getContext(), intent);
    }
}

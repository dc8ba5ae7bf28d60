/*
 * Sends one statistics value to the analysis endpoint as a queued background job. Callers use
 * enqueueWork, and onHandleWork posts the "statistics" extra as a query parameter and only logs
 * the outcome.
 */
package com.welsafen.android.Rainbow_novel.service;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.orhanobut.logger.Logger;
import com.welsafen.android.Rainbow_novel.constants.AppConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class YourService extends JobIntentService {
    /**
     * JobIntentService needs the same job id on every enqueue call for this service class.
     */
    public static final int JOB_ID = 1;

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, YourService.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {

        if (intent == null) {
            return;
        }

        // A missing extra gives null, and string concatenation turns it into the text "null" in
        // the URL.
        String statics = intent.getStringExtra("statistics");

        String url = AppConfig.getStatisticsAddress() + "/analysis/rainbownovel?statistic=" + statics;

        Logger.i(url);

        // Both the success and the failure of the request are only logged; the job does not retry
        // or report back.
        OkHttpUtils.post().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e, int id) {
                Logger.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.i("analysis add success");
            }
        });

    }
}

package com.welsafen.android.Rainbow_novel.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.selvenor.tool.ToastUtil;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.BaseActivity;
import com.welsafen.android.Rainbow_novel.bean.rxbus.RefreshWebViewRx;
import com.welsafen.android.Rainbow_novel.presenter.WebActivityPresenter;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.view.iview.IWebActivityView;

import java.util.Map;

/**
 * Shows a web page in the app. The page's title goes to the title bar; back goes back in the
 * page's history first. The page may report a statistics location through the JavaScript bridge
 * "android" (locationStatistics, a JSON object); a RefreshWebViewRx on the bus reloads the page.
 */
public class WebActivity extends BaseActivity<IWebActivityView, WebActivityPresenter> implements IWebActivityView {

    private static final String EXTRA_URL = "extra:url";
    private static final String EXTRA_WITH_TOKEN = "extra:with_token";

    private WebView wv_web;
    private ProgressBar pb_web;
    private TextView tv_web_title;

    public static void startActivity(Context context, String url) {
        startActivity(context, url, false);
    }

    /**
     * @param withToken the page needs the signed-in user: the access token is added to the url as
     *                  the accessToken parameter, the way the app's own requests carry it
     */
    public static void startActivity(Context context, String url, boolean withToken) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_WITH_TOKEN, withToken);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected WebActivityPresenter createPresenter() {
        return new WebActivityPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void initView() {
        ImageView iv_web_back = findViewById(R.id.iv_web_back);
        tv_web_title = findViewById(R.id.tv_web_title);
        pb_web = findViewById(R.id.pb_web);
        wv_web = findViewById(R.id.wv_web);

        iv_web_back.setOnClickListener(v -> finish());

        WebSettings settings = wv_web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Links stay inside the app.
        wv_web.setWebViewClient(new WebViewClient());
        wv_web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pb_web.setProgress(newProgress);
                pb_web.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                tv_web_title.setText(title);
            }
        });
        wv_web.addJavascriptInterface(new WebBridge(), "android");
    }

    @Override
    protected void initData() {
        RxBusTransport.getInstance().subscribe(this, RefreshWebViewRx.class, rx -> wv_web.reload(), throwable -> {
        });

        String url = getIntent().getStringExtra(EXTRA_URL);
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        if (getIntent().getBooleanExtra(EXTRA_WITH_TOKEN, false)) {
            String token = SPUtils.getInstance(this, "login_info").getString("cache:token");
            if (!TextUtils.isEmpty(token)) {
                url = Uri.parse(url).buildUpon().appendQueryParameter("accessToken", token).build().toString();
            }
        }
        wv_web.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (wv_web != null && wv_web.canGoBack()) {
            wv_web.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        RxBusTransport.getInstance().unSubscribe(this);
        if (wv_web != null) {
            ((ViewGroup) wv_web.getParent()).removeView(wv_web);
            wv_web.destroy();
            wv_web = null;
        }
        super.onDestroy();
    }

    @Override
    public void locationStatisticsSuccess() {
        // The report needs nothing more from the page.
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public void getDataErr(String msg, Object data) {
        // A failed report is already shown as a toast by the presenter; the page stays as it is.
    }

    /**
     * The only request here is a statistics report sent while the page is in use, so no blocking
     * dialog is shown for it; the page's own progress bar shows the loading.
     */
    @Override
    public void showNetDialog() {
    }

    @Override
    public void hideNetDialog() {
    }

    /**
     * Methods the page can call as window.android.*; they run on a binder thread and hand their
     * work to the main thread.
     */
    private class WebBridge {

        /**
         * @param json the same fields as the app's own location statistics, e.g.
         *             {"locationName":"...","positionNumber":1,"statisticsName":"...",
         *             "statisticsNameNumeric":1,"title":"...","type":2}
         */
        @JavascriptInterface
        public void locationStatistics(String json) {
            // Whole numbers stay whole (1, not 1.0) when the map is sent on as JSON.
            Map<String, Object> params = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
                    .fromJson(json, new TypeToken<Map<String, Object>>() {
                    }.getType());
            runOnUiThread(() -> {
                if (mPresenter != null && params != null) {
                    mPresenter.locationStatistics(params);
                }
            });
        }
    }
}

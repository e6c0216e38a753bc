/*
 * Web page screen: start puts the URL into the intent, and initView loads it into the layout's
 * WebView. A plain WebViewClient keeps followed links inside this screen.
 */
package com.tinder.magicBee.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tinder.magicBee.R;
import com.tinder.magicBee.aop.Log;
import com.tinder.magicBee.app.AppActivity;

/**
 * 浏览器界面：显示隐私政策等网页
 */
public final class BrowserActivity extends AppActivity {

    private static final String INTENT_KEY_URL = "url";

    @Log
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(INTENT_KEY_URL, url);
        // Starting from a context that is not an activity, such as the application, needs the
        // new-task flag, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.browser_activity;
    }

    @Override
    protected void initView() {
        WebView webView = findViewById(R.id.wv_browser_view);
        // Links open in this screen instead of another browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getString(INTENT_KEY_URL));
    }

    @Override
    protected void initData() {
    }
}

package com.tinder.magicBee.ui.activity;

import com.tinder.magicBee.app.AppActivity;

// SKELETON: to be completed by its issue
public final class BrowserActivity extends AppActivity {
    public static void start(android.content.Context context, String url) {
        context.startActivity(new android.content.Intent(context, BrowserActivity.class).putExtra("url", url));
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }
}

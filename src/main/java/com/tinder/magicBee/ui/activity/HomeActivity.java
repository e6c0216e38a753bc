package com.tinder.magicBee.ui.activity;

import com.tinder.magicBee.app.AppActivity;

// SKELETON: to be completed by its issue
public final class HomeActivity extends AppActivity {
    public static void start(android.content.Context context, Class<? extends androidx.fragment.app.Fragment> fragmentClass) {
        context.startActivity(new android.content.Intent(context, HomeActivity.class));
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

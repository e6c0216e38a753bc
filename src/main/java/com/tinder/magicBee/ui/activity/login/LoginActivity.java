package com.tinder.magicBee.ui.activity.login;

import com.tinder.magicBee.app.AppActivity;

// SKELETON: to be completed by its issue
public final class LoginActivity extends AppActivity {
    public static void start(android.content.Context context, String phone, String password) {
        context.startActivity(new android.content.Intent(context, LoginActivity.class).putExtra("phone", phone));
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

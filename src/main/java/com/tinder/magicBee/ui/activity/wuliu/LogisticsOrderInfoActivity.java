package com.tinder.magicBee.ui.activity.wuliu;

import com.tinder.magicBee.app.AppActivity;

// SKELETON: to be completed by its issue
public final class LogisticsOrderInfoActivity extends AppActivity {
    public static android.content.Intent getCallIntent(android.content.Context context, String id, String selectType) {
        return new android.content.Intent(context, LogisticsOrderInfoActivity.class).putExtra("id", id).putExtra("selectType", selectType);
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

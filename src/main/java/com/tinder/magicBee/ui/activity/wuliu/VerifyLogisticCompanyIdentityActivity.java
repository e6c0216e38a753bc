package com.tinder.magicBee.ui.activity.wuliu;

import com.tinder.magicBee.app.AppActivity;

// SKELETON: to be completed by its issue
public final class VerifyLogisticCompanyIdentityActivity extends AppActivity {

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

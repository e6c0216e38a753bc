/*
 * Shows the notice_fragment layout as a full screen and does no view or data setup.
 */
package com.tinder.magicBee.ui.activity;

import com.tinder.magicBee.R;
import com.tinder.magicBee.app.AppActivity;

public class NoticeActivity extends AppActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.notice_fragment;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

}

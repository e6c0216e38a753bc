/*
 * Changes the password of the current user from three fields: old password, new password and
 * confirmation. Submitting by button or keyboard Done first checks that the new password and its
 * confirmation match. It then hides the keyboard and posts the old and new passwords with
 * PasswordApi. On success, a tips dialog is shown and the screen closes when it is dismissed.
 * start opens the screen with a plain Intent that carries no extras.
 */
package com.tinder.magicBee.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.tinder.magicBee.R;
import com.tinder.magicBee.aop.Log;
import com.tinder.magicBee.aop.SingleClick;
import com.tinder.magicBee.app.AppActivity;
import com.tinder.magicBee.http.api.PasswordApi;
import com.tinder.magicBee.http.model.HttpData;
import com.tinder.magicBee.manager.InputTextManager;
import com.tinder.magicBee.ui.dialog.TipsDialog;

/**
 *    desc   : 重置密码实现
 */
public final class PasswordXiugaiActivity extends AppActivity implements TextView.OnEditorActionListener {

    @Log
    public static void start(Context context) {
        context.startActivity(new Intent(context, PasswordXiugaiActivity.class));
    }

    private EditText mFirstPassword;
    private EditText mSecondPassword;
    private EditText mConfirmPassword;
    private Button mCommitView;

    private String mPhoneNumber;
    private String mVerifyCode;

    @Override
    protected int getLayoutId() {
        return R.layout.password_xiugai_activity;
    }

    @Override
    protected void initView() {
        mFirstPassword = findViewById(R.id.et_password_reset_password1);
        mSecondPassword = findViewById(R.id.et_password_reset_password2);
        mConfirmPassword = findViewById(R.id.et_password_reset_password3);
        mCommitView = findViewById(R.id.btn_password_reset_commit);

        // Routes taps on the commit button to onClick.
        setOnClickListener(mCommitView);

        // 当输入框发生变化时，自动判断是否能够提交
        mConfirmPassword.setOnEditorActionListener(this);
        InputTextManager.with(this)
                .addView(mFirstPassword)
                .addView(mSecondPassword)
                .addView(mConfirmPassword)
                .setMain(mCommitView)
                .build();
    }

    @Override
    protected void initData() {
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == mCommitView) {
            // Only the second and third fields are compared; the old password is not checked here.
            // For example, old "a", new "b" and confirm "b" pass, while new "b" and confirm "B"
            // fail.
            String string1 = mConfirmPassword.getText().toString();
            String string2 = mSecondPassword.getText().toString();
            if (!string1.equals(string2)) {
                mConfirmPassword.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                mSecondPassword.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                toast(R.string.common_password_input_unlike);
                return;
            }

            // The soft keyboard is closed before the request is sent.
            hideKeyboard(getCurrentFocus());

            PasswordApi.Body body = new PasswordApi.Body();
            body.setOldPassword(mFirstPassword.getText().toString());
            // The second field is sent as the new password; it equals the third by this point.
            body.setNewPassword(mSecondPassword.getText().toString());

            EasyHttp.post(this)
                    .api(new PasswordApi().setbody(body))
                    .request(new HttpCallback<HttpData<Void>>(this) {
                        @Override
                        public void onSucceed(HttpData<Void> data) {
                            // finish runs from the dismiss listener, so the screen closes when the
                            // tip goes away rather than as soon as it appears. Failures go to the
                            // base callback and leave the screen open.
                            new TipsDialog.Builder(getActivity())
                                    .setIcon(R.drawable.tips_finish_ic)
                                    .setMessage(R.string.password_reset_success)
                                    .setDuration(2000)
                                    .addOnDismissListener(dialog -> finish())
                                    .show();
                        }
                    });
        }

    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Done submits only when the commit button is enabled. The event is consumed only in that
        // case.
        if (actionId == EditorInfo.IME_ACTION_DONE && mCommitView.isEnabled()) {
            // 模拟点击提交按钮
            onClick(mCommitView);
            return true;
        }
        return false;
    }
}

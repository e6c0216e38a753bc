/*
 * Password login screen. Phone and password are pre-filled from the launching intent, and the
 * commit button is checked before a login request is posted. Both edit texts and the commit button
 * go to InputTextManager, with the button as its main view. Pressing the keyboard's done key on
 * the password field acts like tapping commit, but only while the button is enabled. The response
 * goes to a LoginCallback built on this activity, which is a SignInActivity. The register link
 * instead switches to the code-login screen and passes on the typed phone.
 */
package com.tinder.magicBee.ui.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyHttp;
import com.tinder.magicBee.R;
import com.tinder.magicBee.aop.Log;
import com.tinder.magicBee.aop.SingleClick;
import com.tinder.magicBee.http.api.LoginApi;
import com.tinder.magicBee.manager.InputTextManager;
import com.tinder.magicBee.ui.activity.LoginCallback;
import com.tinder.magicBee.ui.activity.RegisterActivity;
import com.tinder.magicBee.ui.activity.SignInActivity;

/**
 *    desc   : 密码登录界面
 */
public final class LoginActivity extends SignInActivity implements TextView.OnEditorActionListener {

    private static final String INTENT_KEY_PHONE = "phone";
    private static final String INTENT_KEY_PASSWORD = "password";

    /**
     * Puts both values under the same keys that initData reads back. A context that is not an
     * Activity needs FLAG_ACTIVITY_NEW_TASK before it can start an activity, so the flag is added
     * only in that case.
     */
    @Log
    public static void start(Context context, String phone, String password) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(INTENT_KEY_PHONE, phone);
        intent.putExtra(INTENT_KEY_PASSWORD, password);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private EditText mPhoneView;
    private EditText mPasswordView;
    private TextView mRegisterView;

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity;
    }

    @Override
    protected void initView() {
        mPhoneView = findViewById(R.id.et_login_phone);
        mPasswordView = findViewById(R.id.et_login_password);
        mCommitView = findViewById(R.id.btn_login_commit);
        mRegisterView = findViewById(R.id.tv_login_register);
        setOnClickListener(mCommitView, mRegisterView);
        // The password field's keyboard actions are routed to onEditorAction below.
        mPasswordView.setOnEditorActionListener(this);

        ImmersionBar.setTitleBar(this, findViewById(R.id.tv_login_title));

        InputTextManager.with(this)
                .addView(mPhoneView)
                .addView(mPasswordView)
                .setMain(mCommitView)
                .build();
    }

    @Override
    protected void initData() {
        // Reads back the values that start stored under these keys.
        mPhoneView.setText(getString(INTENT_KEY_PHONE));
        mPasswordView.setText(getString(INTENT_KEY_PASSWORD));
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        if (view == mRegisterView) { // 验证码登录
            // Passes the phone typed so far and an empty second value to RegisterActivity. This
            // screen then finishes, so it does not stay on the back stack.
            RegisterActivity.start(this, mPhoneView.getText().toString(), "", null);
            finish();
        } else if (view == mCommitView) { // 登录
            // Only the length is checked, not the characters. For example, a ten-character entry
            // shakes the phone field, holds the button in its error state for 3000 ms and shows a
            // toast, and nothing is sent.
            if (mPhoneView.getText().toString().length() != 11) {
                mPhoneView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                mCommitView.showError(3000);
                toast(R.string.common_phone_input_error);
                return;
            }

            // The keyboard is closed before the request is built.
            hideKeyboard(getCurrentFocus());
            LoginApi.Body body = new LoginApi.Body();
            // Login type "02" signs in with the password; business type and channel as RegisterActivity sends them.
            body.setLoginType("02");
            body.setUsername(mPhoneView.getText().toString());
            body.setPassword(mPasswordView.getText().toString());
            body.setBusinessType("02");
            body.setChannel("04");
            // The request is tied to this activity, and the same activity is passed to
            // LoginCallback twice.
            EasyHttp.post(this)
                    .api(new LoginApi().setbody(body))
                    .request(new LoginCallback(this, this));
        }
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Returning true consumes the done action. Any other action, or done while the button is
        // disabled, returns false and keeps the default behaviour.
        if (actionId == EditorInfo.IME_ACTION_DONE && mCommitView.isEnabled()) {
            onClick(mCommitView);
            return true;
        }
        return false;
    }
}

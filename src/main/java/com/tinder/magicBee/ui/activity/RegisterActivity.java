/*
 * Collects a phone number and an SMS code, requests the code, and submits a login-type request
 * with business type 02 whose reply LoginCallback handles. start launches the screen with a phone
 * and password and turns the returned result into the listener's onSucceed or onCancel. initView
 * wires the views and assigns the submit button inherited from SignInActivity, which LoginCallback
 * drives, so it must run before any request. The keyboard's done action on the code field
 * simulates a submit click. The forgot link hands the typed phone to LoginActivity and closes this
 * screen.
 */
package com.tinder.magicBee.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.allspark8.base.BaseActivity;
import com.allspark8.widget.view.CountdownView;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.tinder.magicBee.R;
import com.tinder.magicBee.aop.Log;
import com.tinder.magicBee.aop.SingleClick;
import com.tinder.magicBee.http.api.GetCodeApi;
import com.tinder.magicBee.http.api.LoginApi;
import com.tinder.magicBee.http.model.HttpData;
import com.tinder.magicBee.manager.InputTextManager;
import com.tinder.magicBee.ui.activity.login.LoginActivity;

/**
 *    desc   : 注册界面
 */
public final class RegisterActivity extends SignInActivity implements TextView.OnEditorActionListener {

    /**
     * These keys are used both for the launch intent and for reading the returned result intent.
     */
    private static final String INTENT_KEY_PHONE = "phone";
    private static final String INTENT_KEY_PASSWORD = "password";

    /**
     * The listener is called only when it is non-null and the result intent exists. RESULT_OK
     * sends back the phone and password extras, and any other code calls onCancel. A null data
     * intent is dropped even when cancelled.
     */
    @Log
    public static void start(BaseActivity activity, String phone, String password, OnRegisterListener listener) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        intent.putExtra(INTENT_KEY_PHONE, phone);
        intent.putExtra(INTENT_KEY_PASSWORD, password);
        activity.startActivityForResult(intent, (resultCode, data) -> {
            if (listener == null || data == null) {
                return;
            }
            if (resultCode == RESULT_OK) {
                listener.onSucceed(data.getStringExtra(INTENT_KEY_PHONE), data.getStringExtra(INTENT_KEY_PASSWORD));
            } else {
                listener.onCancel();
            }
        });
    }

    /**
     * onCancel has an empty default, so callers only need to implement onSucceed.
     */
    public interface OnRegisterListener {

        void onSucceed(String phone, String password);

        default void onCancel() {}
    }

    private EditText mPhoneView;
    private EditText mCodeView;
    private CountdownView mCountdownView;
    private AppCompatTextView tv_login_forget;

    @Override
    protected int getLayoutId() {
        return R.layout.register_activity;
    }

    @Override
    protected void initView() {
        mPhoneView = findViewById(R.id.et_register_phone);
        mCountdownView = findViewById(R.id.cv_register_countdown);
        mCodeView = findViewById(R.id.et_register_code);
        mCommitView = findViewById(R.id.btn_register_commit);
        tv_login_forget = findViewById(R.id.tv_login_forget);
        // The countdown, submit and forgot views all route to onClick below.
        setOnClickListener(mCountdownView, mCommitView, tv_login_forget);
        // Lets the done action on the code field trigger submit through onEditorAction.
        mCodeView.setOnEditorActionListener(this);

        ImmersionBar.setTitleBar(this, findViewById(R.id.tv_register_title));

        // 不能直接点击按钮，避免检测输入规则无效
        InputTextManager.with(this)
                .addView(mPhoneView)
                .addView(mCodeView)
                .setMain(mCommitView)
                .build();
    }

    @Override
    protected void initData() {
        // Pre-fills the phone field using the phone key passed to start.
        mPhoneView.setText(getString(INTENT_KEY_PHONE));
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig()
                // 指定导航栏背景颜色
                .navigationBarColor(R.color.white)
                // 指定软键盘模式
                .keyboardEnable(true);
    }

    @Override
    @SingleClick
    public void onClick(View view) {
         // Only the length is checked: any 11-character text passes, while for example a
         // 10-character entry shakes the field, shows a toast and sends nothing.
         if (view == mCountdownView) { // 获取验证码
            String phone = mPhoneView.getText().toString();
             if (phone.length() != 11) {
                 mPhoneView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                 toast(R.string.common_phone_input_error);
                 return;
             }
             GetCodeApi.Body body = new GetCodeApi.Body();
             body.setMobilenum(mPhoneView.getText().toString());
             // Business type 02 and channel 04 are the same values sent with the submit request
             // below.
             body.setBusinessType("02");
             body.setChannel("04");
             EasyHttp.post(this)
                     .api(new GetCodeApi().setbody(body))
                     .request(new HttpCallback<HttpData<Void>>(this) {

                         @Override
                         public void onSucceed(HttpData<Void> result) {
                             toast(R.string.common_code_send_hint);
                             mCountdownView.start();
                         }
                         @Override
                         public void onFail(Exception e) {
                             super.onFail(e);
                             // The countdown starts on failure too, so the resend button counts
                             // down however the request ends.
                             mCountdownView.start();
                         }
                     });


        } else if (view == mCommitView) { // 注册
            String phone = mPhoneView.getText().toString();
            if (phone.length() != 11) {
                mPhoneView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                // Unlike the code request, a bad phone here also puts the submit button in its
                // error state for 3000 ms.
                mCommitView.showError(3000);
                toast(R.string.common_phone_input_error);
                return;
            }

            // The code length must equal the sms_code_length integer resource exactly, neither
            // shorter nor longer.
            if (mCodeView.getText().toString().length() != getResources().getInteger(R.integer.sms_code_length)) {
                mCodeView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                mCommitView.showError(3000);
                toast(R.string.common_code_error_hint);
                return;
            }

            // Hides the keyboard before the request starts.
            hideKeyboard(getCurrentFocus());
             LoginApi.Body body = new LoginApi.Body();
             // Login type 01 sends the phone as username and the SMS code as captcha to the login
             // endpoint, and LoginCallback stores the returned token.
             body.setLoginType("01");
             body.setUsername(mPhoneView.getText().toString());
             body.setCaptcha(mCodeView.getText().toString());
             body.setBusinessType("02");
             body.setChannel("04");
            EasyHttp.post(this)
                    .api(new LoginApi().setbody(body))
                    .request(new LoginCallback(this, this));

        }else if(view == tv_login_forget){
             // Passes the typed phone and an empty password, then finishes so this screen leaves
             // the back stack.
             LoginActivity.start(this,mPhoneView.getText().toString(),"");
             finish();
         }
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Acts only while the submit button is enabled. Otherwise it returns false and leaves the
        // editor's default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE && mCommitView.isEnabled()) {
            // 模拟点击注册按钮
            onClick(mCommitView);
            return true;
        }
        return false;
    }

}

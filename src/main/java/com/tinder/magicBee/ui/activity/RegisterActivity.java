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
import com.allspark8.widget.view.SubmitButton;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.orhanobut.hawk.Hawk;
import com.tinder.magicBee.R;
import com.tinder.magicBee.aop.Log;
import com.tinder.magicBee.aop.SingleClick;
import com.tinder.magicBee.app.AppActivity;
import com.tinder.magicBee.http.Empty.IdentityAuthenticationBean;
import com.tinder.magicBee.http.Empty.UserInfoBean;
import com.tinder.magicBee.http.api.GetCodeApi;
import com.tinder.magicBee.http.api.IdentityAuthenticationDetailApi;
import com.tinder.magicBee.http.api.LoginApi;
import com.tinder.magicBee.http.api.UserDetailApi;
import com.tinder.magicBee.http.model.HttpData;
import com.tinder.magicBee.manager.AccountManager;
import com.tinder.magicBee.manager.InputTextManager;
import com.tinder.magicBee.ui.activity.login.LoginActivity;
import com.tinder.magicBee.ui.activity.wuliu.VerifyLogisticCompanyIdentityActivity;
import com.tinder.magicBee.ui.fragment.MineFragment;

import okhttp3.Call;

/**
 *    desc   : 注册界面
 */
public final class RegisterActivity extends AppActivity implements TextView.OnEditorActionListener {

    /**
     * Extra keys shared by the outgoing intent and by the result intent that start() reads back.
     */
    private static final String INTENT_KEY_PHONE = "phone";
    private static final String INTENT_KEY_PASSWORD = "password";

    /**
     * Opens registration and reports back through listener. A result without a data intent is
     * dropped, so a plain back press calls neither onSucceed nor onCancel. Any non-OK result that
     * carries data goes to onCancel.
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
     * onCancel has an empty default, so callers that only need success implement just onSucceed.
     */
    public interface OnRegisterListener {

        void onSucceed(String phone, String password);

        default void onCancel() {}
    }

    private EditText mPhoneView;
    private EditText mCodeView;
    private CountdownView mCountdownView;
    /** 注册按钮 */
    SubmitButton mCommitView;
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
        setOnClickListener(mCountdownView, mCommitView, tv_login_forget);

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
        // Prefills the phone number passed to start().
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
         if (view == mCountdownView) { // 获取验证码
            String phone = mPhoneView.getText().toString();
             // Only the length is checked here: exactly 11 characters, digits or not.
             if (phone.length() != 11) {
                 mPhoneView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                 toast(R.string.common_phone_input_error);
                 return;
             }
             GetCodeApi.Body body = new GetCodeApi.Body();
             body.setMobilenum(mPhoneView.getText().toString());
             // These are the same businessType and channel values the register request below
             // sends; keep the two in step.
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
                             // The countdown also starts when the request fails, so after any tap
                             // the button stays locked for the countdown.
                             mCountdownView.start();
                         }
                     });


        } else if (view == mCommitView) { // 注册
            String phone = mPhoneView.getText().toString();
            if (phone.length() != 11) {
                mPhoneView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                mCommitView.showError(3000);
                toast(R.string.common_phone_input_error);
                return;
            }

            // The required code length comes from the sms_code_length resource, so changing that
            // integer changes what passes here.
            if (mCodeView.getText().toString().length() != getResources().getInteger(R.integer.sms_code_length)) {
                mCodeView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                mCommitView.showError(3000);
                toast(R.string.common_code_error_hint);
                return;
            }

            hideKeyboard(getCurrentFocus());
             LoginApi.Body body = new LoginApi.Body();
             // Registration goes through the login endpoint with login type "01", the phone as
             // username and the SMS code as captcha.
             body.setLoginType("01");
             body.setUsername(mPhoneView.getText().toString());
             body.setCaptcha(mCodeView.getText().toString());
             body.setBusinessType("02");
             body.setChannel("04");
            EasyHttp.post(this)
                    .api(new LoginApi().setbody(body))
                    .request(new LoginCallback(this, this));

        }else if(view == tv_login_forget){
             // Passes the typed phone and an empty password, then finishes so back does not return
             // here.
             LoginActivity.start(this,mPhoneView.getText().toString(),"");
             finish();
         }
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // The keyboard's done action submits only while the button is enabled, so the
        // InputTextManager rules still gate it.
        if (actionId == EditorInfo.IME_ACTION_DONE && mCommitView.isEnabled()) {
            // 模拟点击注册按钮
            onClick(mCommitView);
            return true;
        }
        return false;
    }

    /**
     * Fetches the identity-authentication status for userId and routes by it. It is reached from
     * sendDetail only when a password is set and the identity code is not "06".
     */
    private void sendMessage(String userId) {
        IdentityAuthenticationDetailApi.Body body = new IdentityAuthenticationDetailApi.Body();
        body.setEmployeeId(userId);
        EasyHttp.post(this)
                .api(new IdentityAuthenticationDetailApi().setbody(body))
                .request(new HttpCallback<HttpData<IdentityAuthenticationBean>>(this) {

                    @Override
                    public void onSucceed(HttpData<IdentityAuthenticationBean> result) {
                        // Two nested 1000 ms delays, so navigation happens about 2 s after the
                        // response arrives.
                        postDelayed(()->{
                            postDelayed(()->{
                                if( result.getData().getStatus()!=null){
                                    // The status is stored before routing, including values that
                                    // match no case below.
                                    Hawk.put(AccountManager.KEY_ATTEATTYPE,result.getData().getStatus());
                                    // A status outside 0 to 3 matches no case: nothing opens and
                                    // this screen stays up.
                                    switch (result.getData().getStatus()){
                                        case 0://现在要去增加身份
                                            RegisterActivity.this.startActivity(new Intent(RegisterActivity.this, VerifyLogisticCompanyIdentityActivity.class));
                                            finish();
                                            break;
                                        case 1://跳认证详情
                                            RegisterActivity.this.startActivity(new Intent(RegisterActivity.this, VerifyLogisticCompanyIdentityActivity.class)
                                                    .putExtra("data",result.getData()));
                                            finish();
                                            break;
                                        case 2://有单位身份跳首页
                                            // The identity code is saved only in this branch, the
                                            // one that goes straight home.
                                            Hawk.put("identityCode",result.getData().getIdentityCode());
                                            HomeActivity.start(getContext(),MineFragment.class);
                                            finish();
                                            break;
                                        case 3://跳认证详情
                                            RegisterActivity.this.startActivity(new Intent(RegisterActivity.this, VerifyLogisticCompanyIdentityActivity.class)
                                                    .putExtra("data",result.getData()));
                                            finish();
                                            break;
                                    }
                                }else{
                                    // A null status is handled like status 0: open the verify
                                    // screen without data.
                                    RegisterActivity.this.startActivity(new Intent(RegisterActivity.this, VerifyLogisticCompanyIdentityActivity.class));
                                    finish();
                                }

                            },1000);
                        },1000);
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        postDelayed(()-> {}, 1000);
                    }
                    @Override
                    public void onStart(Call call) {}
                    @Override
                    public void onEnd(Call call) {}
                });
    }

 /**
  * Runs after a successful login. idety is the identity code from the login response and must be
  * non-null for the equals check. It stores the token, uid and user info, then routes.
  */
 final   void sendDetail(String idety) {
         UserDetailApi.Body body = new UserDetailApi.Body();

        EasyHttp.post(this)
                .api(new UserDetailApi().setbody(body))
                .request(new HttpCallback<HttpData<UserInfoBean>>(this) {

                    @Override
                    public void onSucceed(HttpData<UserInfoBean> result) {
                        // Sets the Authorization header on the global config, so every later
                        // request carries this response's token.
                        EasyConfig.getInstance().addHeader("Authorization", result.getData().getToken());
                        AccountManager.encode(AccountManager.KEY_UID, result.getData().getUserId());
                        Hawk.put(AccountManager.KEY_USERINFO,result.getData());
                            Hawk.put(AccountManager.KEY_UID,result.getData().getUserId());
                        // The password check comes first, so a user with no password is sent to
                        // set one whatever the identity code.
                        if(!result.getData().isSetPasswordFlag()){
                            RegisterActivity.this.startActivity(PasswordForgetActivity.class);
                            finish();
                        }else{
                            if(idety.equals("06")){
                                Hawk.put("identityCode",idety);
                                HomeActivity.start(getContext(),MineFragment.class);
                                finish();
                            }else {
                                sendMessage(result.getData().getUserId());
                            }

                        }
                    }

                    @Override
                    public void onStart(Call call) {}

                    @Override
                    public void onEnd(Call call) {}

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

}

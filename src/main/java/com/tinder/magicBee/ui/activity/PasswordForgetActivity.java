/*
 * Sets a new password for the signed-in user, then sends the user to the right next screen.
 * initView wires the two password fields and the commit button. onClick, or the keyboard's Done
 * key through onEditorAction, checks that both entries match and posts the password with
 * VerifyCodeApi. On success, a dialog's confirm either goes home or calls sendMessage. sendMessage
 * fetches identity authentication for the stored UID and routes on its status. The login info,
 * UID, identity code and authentication status are read from or written to Hawk storage.
 */
package com.tinder.magicBee.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.allspark8.base.BaseDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.orhanobut.hawk.Hawk;
import com.tinder.magicBee.R;
import com.tinder.magicBee.aop.SingleClick;
import com.tinder.magicBee.app.AppActivity;
import com.tinder.magicBee.http.Empty.IdentityAuthenticationBean;
import com.tinder.magicBee.http.Empty.LoginBean;
import com.tinder.magicBee.http.api.IdentityAuthenticationDetailApi;
import com.tinder.magicBee.http.api.VerifyCodeApi;
import com.tinder.magicBee.http.model.HttpData;
import com.tinder.magicBee.manager.AccountManager;
import com.tinder.magicBee.manager.InputTextManager;
import com.tinder.magicBee.ui.activity.wuliu.VerifyLogisticCompanyIdentityActivity;
import com.tinder.magicBee.ui.dialog.MessageDialog;
import com.tinder.magicBee.ui.fragment.MineFragment;

import okhttp3.Call;

/**
 *    desc   : 忘记密码实现
 */
public final class PasswordForgetActivity extends AppActivity
        implements TextView.OnEditorActionListener {

    private EditText mPasswordView;
    private EditText mConfirmPasswordView;
    /**
     * onEditorAction checks whether this button is enabled, so the keyboard's Done key only
     * submits when the button itself could be tapped.
     */
    private Button mCommitView;

    @Override
    protected int getLayoutId() {
        return R.layout.password_forget_activity;
    }

    @Override
    protected void initView() {
        // mPasswordView holds the first password entry and mConfirmPasswordView its confirmation; both are
        // compared on commit.
        mPasswordView = findViewById(R.id.et_register_password1);
        mConfirmPasswordView = findViewById(R.id.et_register_password2);
        mCommitView = findViewById(R.id.btn_password_forget_commit);

        // Routes taps on the commit button to onClick.
        setOnClickListener(mCommitView);

        // 当输入框发生变化时，自动判断是否能够提交
        mConfirmPasswordView.setOnEditorActionListener(this);
        InputTextManager.with(this)
                .addView(mPasswordView)
                .addView(mConfirmPasswordView)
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
            String string1 = mPasswordView.getText().toString();
            String string2 = mConfirmPasswordView.getText().toString();
            // The comparison is exact and case-sensitive with no trimming, so "abc1" and "abc1 "
            // count as different and the request is not sent.
            if (!string1.equals(string2)) {
                mPasswordView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                mConfirmPasswordView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                toast(R.string.common_password_input_unlike);
                return;
            }

            // By this point both fields are equal, so sending the confirmation text is the same as
            // sending the first entry.
            VerifyCodeApi.Body body = new VerifyCodeApi.Body();
            body.setPassword(mConfirmPasswordView.getText().toString());
            // Only onSucceed is overridden here, so a failed request is handled entirely by the
            // base HttpCallback and no dialog appears.
            EasyHttp.post(this)
                    .api(new VerifyCodeApi().setbody(body))
                    .request(new HttpCallback<HttpData<Void>>(this) {
                        @Override
                        public void onSucceed(HttpData<Void> data) {
                            // Identity "06" is stored as the sign-in stores it and goes straight to
                            // the home screen on the Mine tab. Any
                            // other identity first looks up identity authentication for the stored
                            // UID.
                            LoginBean userinfo = Hawk.get(AccountManager.KEY_LOGINUSERINFO);
                            // Navigation happens only from the dialog's confirm handler, so the
                            // screen stays open until the user confirms.
                            new MessageDialog.Builder(PasswordForgetActivity.this)
                                    .setTitle("提示")
                                    .setMessage("密码设置成功")
                                    .setConfirm("确定")
                                    .setCancel(null)
                                    .setListener(new MessageDialog.OnListener() {
                                        @Override
                                        public void onConfirm(BaseDialog dialog) {
                                            // The identity is compared with equals on the value
                                            // returned by userinfo, with "06" as the argument.
                                            if (userinfo.getUserIdentity().equals("06")) {
                                                Hawk.put("identityCode", userinfo.getUserIdentity());
                                                HomeActivity.start(getContext(), MineFragment.class);
                                                finish();
                                            } else {
                                                // The UID is read from Hawk when the user confirms,
                                                // not when the response arrives.
                                                sendMessage(Hawk.get(AccountManager.KEY_UID));
                                            }
                                        }
                                    })
                                    .show();
                        }
                    });
        }

    }

    /**
     * The Done action is consumed only when it triggers a submit. Returning false for any other
     * action lets the keyboard apply its default behaviour.
     */
    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE && mCommitView.isEnabled()) {
            // 模拟点击提交按钮
            onClick(mCommitView);
            return true;
        }
        return false;
    }

    /**
     * Sends the UID as the employee id. The status in the response decides which screen replaces
     * this one.
     */
    private void sendMessage(String uid) {
        IdentityAuthenticationDetailApi.Body body = new IdentityAuthenticationDetailApi.Body();
        body.setEmployeeId(uid);
        EasyHttp.post(this)
                .api(new IdentityAuthenticationDetailApi().setbody(body))
                .request(new HttpCallback<HttpData<IdentityAuthenticationBean>>(this) {
                    @Override
                    public void onSucceed(HttpData<IdentityAuthenticationBean> data) {
                        // The two nested 1000 ms delays mean routing runs about two seconds after
                        // the response arrives.
                        postDelayed(() -> {
                            postDelayed(() -> {
                                if (data.getData().getStatus() != null) {
                                    // The status is saved before the switch, so even a value that
                                    // matches no case is persisted.
                                    Hawk.put(AccountManager.KEY_ATTEATTYPE, data.getData().getStatus());
                                    // Statuses 1 and 3 pass the detail as the "data" extra, 0
                                    // opens verification without it, and 2 stores identityCode and
                                    // goes home. Any other value is saved but leaves this screen
                                    // open.
                                    switch (data.getData().getStatus()) {
                                        case 3:
                                            startActivity(new Intent(PasswordForgetActivity.this, VerifyLogisticCompanyIdentityActivity.class).putExtra("data", data.getData()));
                                            finish();
                                            break;
                                        case 0:
                                            startActivity(new Intent(PasswordForgetActivity.this, VerifyLogisticCompanyIdentityActivity.class));
                                            finish();
                                            break;
                                        case 1:
                                            startActivity(new Intent(PasswordForgetActivity.this, VerifyLogisticCompanyIdentityActivity.class).putExtra("data", data.getData()));
                                            finish();
                                            break;
                                        case 2:
                                            // Here identityCode comes from the authentication
                                            // detail, whereas the "06" path stores the login's
                                            // user identity.
                                            Hawk.put("identityCode", data.getData().getIdentityCode());
                                            HomeActivity.start(getContext(), MineFragment.class);
                                            finish();
                                            break;
                                    }
                                } else {
                                    // A null status is routed like status 0: the verification
                                    // screen opens with no "data" extra.
                                    startActivity(new Intent(PasswordForgetActivity.this, VerifyLogisticCompanyIdentityActivity.class));
                                    finish();
                                }


                            }, 1000);
                        }, 1000);
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Error reporting is left to the base callback, and this screen stays open
                        // after a failure.
                        super.onFail(e);
                        postDelayed(() -> {
                        }, 1000);
                    }

                    // onStart and onEnd are overridden with empty bodies and no super call, so the
                    // base callback's start and end handling does not run for this request.
                    @Override
                    public void onStart(Call call) {

                    }

                    @Override
                    public void onEnd(Call call) {

                    }
                });
    }
}

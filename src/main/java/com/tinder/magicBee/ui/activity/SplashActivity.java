/*
 * Shows the launch screen, makes sure the user has accepted the privacy terms, and then sends the
 * user to sign-in, identity verification, password setup or the home screen. initView reads the
 * stored agreement value. initData then either shows the privacy dialog or waits three seconds
 * before calling routeByLogin. For a signed-in user, routeByLogin sets the Authorization header
 * from the stored login record, then either opens home or calls sendMessage, whose status 2 branch
 * chains into sendDetail. Most routes start the next screen and then finish this activity.
 */
package com.tinder.magicBee.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.allspark8.base.BaseDialog;
import com.allspark8.widget.view.SlantedTextView;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.orhanobut.hawk.Hawk;
import com.tencent.bugly.crashreport.CrashReport;
import com.tinder.magicBee.R;
import com.tinder.magicBee.app.AppActivity;
import com.tinder.magicBee.http.Empty.IdentityAuthenticationBean;
import com.tinder.magicBee.http.Empty.LoginBean;
import com.tinder.magicBee.http.Empty.UserInfoBean;
import com.tinder.magicBee.http.api.IdentityAuthenticationDetailApi;
import com.tinder.magicBee.http.api.UserDetailApi;
import com.tinder.magicBee.http.model.HttpData;
import com.tinder.magicBee.manager.AccountManager;
import com.tinder.magicBee.other.AppConfig;
import com.tinder.magicBee.ui.activity.login.LoginActivity;
import com.tinder.magicBee.ui.activity.wuliu.VerifyLogisticCompanyIdentityActivity;
import com.tinder.magicBee.ui.dialog.OneMessageDialog;
import com.tinder.magicBee.ui.dialog.TwoMessageDialog;
import com.tinder.magicBee.ui.fragment.MineFragment;

import javax.inject.Inject;

import okhttp3.Call;

/**
 *    desc   : 闪屏界面
 */
public final class SplashActivity extends AppActivity{

    /**
     * Ribbon that shows the build type, visible only in debug builds.
     */
    private SlantedTextView mDebugView;
    private SharedPreferences preferences;
    /**
     * Copy of the stored agreement value taken in initView. initData compares it with 0, so any
     * nonzero stored value skips the dialog.
     */
    private int agreedFlag;
    /**
     * Assigned by SplashActivity_MembersInjector.injectAccountManager.
     */
    @Inject
    AccountManager accountManager;


    @Override
    protected int getLayoutId() {
        return R.layout.splash_activity;
    }

    @Override
    protected void initView() {
        mDebugView = findViewById(R.id.iv_splash_debug);
        // The preference file and the key inside it share the same name. showPrivacyDialog writes
        // that key, so both places must use matching strings.
        preferences = getSharedPreferences("if_one", Context.MODE_PRIVATE);
        // Defaults to 0 on first install. It only becomes 1 after the user agrees in showPrivacyDialog().
        agreedFlag = preferences.getInt("if_one", 0);
    }

    @Override
    protected void initData() {

        // Upper-cases the build type name for the ribbon, e.g. a build type named debug is shown
        // as DEBUG.
        mDebugView.setText(AppConfig.getBuildType().toUpperCase());
        if (AppConfig.isDebug()) {
            mDebugView.setVisibility(View.VISIBLE);
            // 设置调试模式
            JPushInterface.setDebugMode(true);
        } else {
            mDebugView.setVisibility(View.INVISIBLE);
        }

        // On first launch the dialog's confirm button calls routeByLogin directly, with no
        // three-second wait. Later launches hold the splash screen for 3000 ms first.
        if (agreedFlag==0){
            showPrivacyDialog();
        }else {
            postDelayed(this::routeByLogin, 3000);
        }


    }

    /**
     * Crash reporting and push start only here, which is reached from the delayed call in initData
     * or from the dialog's confirm button, so both come after agreement.
     */
    private void routeByLogin(){
        // 初始化异常捕捉服务
        CrashReport.initCrashReport(getApplicationContext(), AppConfig.getBuglyId(), AppConfig.isDebug());
        JPushInterface.init(this);
        if (AccountManager.isLogin()) {
            LoginBean bean = Hawk.get(AccountManager.KEY_LOGINUSERINFO);
            // Every later request made through EasyHttp carries this token until sendDetail
            // replaces it with a refreshed one.
            EasyConfig.getInstance()
                    .addHeader("Authorization", bean.getToken());

            // A null identity takes the same path as any value other than "06", the verification
            // lookup in sendMessage. Only "06" goes straight to the home screen with MineFragment.
            if (bean.getUserIdentity()!=null) {
                if (bean.getUserIdentity().equals("06")) {
                    HomeActivity.start(getContext(), MineFragment.class);
                    finish();
                } else {
                    sendMessage(Hawk.get(AccountManager.KEY_UID));
                }
            }else {
                sendMessage(Hawk.get(AccountManager.KEY_UID));
            }

        } else {

            startActivity(LoginActivity.class);
            finish();

        }

    }


    private void sendMessage(String uid){

        // The body carries only the stored user id, set as the employee id.
        IdentityAuthenticationDetailApi.Body body = new IdentityAuthenticationDetailApi.Body();
        body.setEmployeeId(uid);
        EasyHttp.post(this)
                .api(new IdentityAuthenticationDetailApi()
                        .setbody(body))
                .request(new HttpCallback<HttpData<IdentityAuthenticationBean>>(this) {
                    @Override
                    public void onSucceed(HttpData<IdentityAuthenticationBean> data) {
                        // Two nested one-second delays, so the routing below runs about 2000 ms
                        // after the response arrives.
                        postDelayed(() -> postDelayed(() -> {

                            if (data.getData().getStatus()!=null) {
                                // The status is cached under KEY_ATTEATTYPE before branching,
                                // including for values that match no case.
                                Hawk.put(AccountManager.KEY_ATTEATTYPE, data.getData().getStatus());
                                switch (data.getData().getStatus()) {
                                    // The labels are int literals with a leading zero, which Java
                                    // reads as octal, so 00 to 03 still equal 0 to 3. Status 0
                                    // opens verification without extras, while statuses 1 and 3
                                    // pass the whole bean as the "data" extra.
                                    case 00:
                                        startActivity(new Intent(SplashActivity.this, VerifyLogisticCompanyIdentityActivity.class));
                                        finish();
                                        break;
                                    case 01:
                                        startActivity(new Intent(SplashActivity.this, VerifyLogisticCompanyIdentityActivity.class).putExtra("data", data.getData()));
                                        finish();
                                        break;
                                    case 02:
                                        // Status 2 stores the identity code and continues to
                                        // sendDetail, which leaves this activity open until that
                                        // second request finishes.
                                        Hawk.put("identityCode", data.getData().getIdentityCode());
                                        sendDetail();
                                        break;
                                    case 03:
                                        startActivity(new Intent(SplashActivity.this, VerifyLogisticCompanyIdentityActivity.class).putExtra("data", data.getData()));
                                        finish();
                                        break;
                                    default:
                                        break;
                                }
                            }else {
                                // A null status opens verification without extras, the same as
                                // status 0.
                                startActivity(new Intent(SplashActivity.this, VerifyLogisticCompanyIdentityActivity.class));
                                finish();
                            }

                        }, 1000), 1000);



                    }
                    // After the base failure handling, the user is sent to sign in again.
                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        startActivity(LoginActivity.class);
                        finish();
                    }

                    // These empty overrides replace the base callback's start and end handling
                    // with nothing for this request.
                    @Override
                    public void onStart(Call call) {

                    }

                    @Override
                    public void onEnd(Call call) {

                    }
                });

    }

    private void sendDetail(){

        // Sent without setting any field on the body.
        UserDetailApi.Body body = new UserDetailApi.Body();

        EasyHttp.post(this)
                .api(new UserDetailApi()
                        .setbody(body))
                .request(new HttpCallback<HttpData<UserInfoBean>>(this) {
                    @Override
                    public void onSucceed(HttpData<UserInfoBean> data) {

                        //  重新封装Header
                        EasyConfig.getInstance()
                                .addHeader("Authorization", data.getData().getToken());

                        //  更新userid 本地存储
                        AccountManager.encode(AccountManager.KEY_UID, data.getData().getUserId());
                        // The refreshed user id is stored twice under the same key, once through
                        // AccountManager.encode and once in Hawk. routeByLogin reads the Hawk copy
                        // on the next launch.
                        Hawk.put(AccountManager.KEY_USERINFO, data.getData());
                        Hawk.put(AccountManager.KEY_UID, data.getData().getUserId());
                        // If the set-password flag is false, the user goes to
                        // PasswordForgetActivity instead of the home screen.
                        if (!data.getData().isSetPasswordFlag()) {
                            startActivity(PasswordForgetActivity.class);
                            finish();
                        } else {
                            HomeActivity.start(getContext(), MineFragment.class);
                            finish();
                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        // This also returns to LoginActivity when the earlier verification lookup
                        // in sendMessage succeeded.
                        super.onFail(e);
                        startActivity(LoginActivity.class);
                        finish();
                    }

                    @Override
                    public void onStart(Call call) {

                    }

                    @Override
                    public void onEnd(Call call) {

                    }
                });
    }











    /**
     *
     * 初始化沉浸式状态栏
     */
    @Override
    protected ImmersionBar createStatusBarConfig() {
        // 隐藏状态栏和导航栏
        return super.createStatusBarConfig()
                .hideBar(BarHide.FLAG_HIDE_BAR);
    }

    /**
     * 初始化
     */
    @Override
    protected void initActivity() {
        // 如果当前 Activity 不是任务的根 Activity 则进行移除
        if (!isTaskRoot()) {
            // Closes a repeated launcher start, e.g. a tap on the launcher icon while the app
            // already has a task, so the existing task is shown instead of a second splash screen.
            Intent intent = getIntent();
            if (intent != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(intent.getAction())) {
                finish();
                return;
            }
        }
        // Reached only when this activity was not finished above.
        super.initActivity();
    }

    /**
     * 屏蔽返回键
     */
    @Override
    public void onBackPressed() {}

    @Override
    @Deprecated
    protected void onDestroy() {
        super.onDestroy();
    }

    protected void showPrivacyDialog() {
        // The dialog cannot be dismissed by touching outside it, so the user has to pick a button.
        new OneMessageDialog.Builder(this)
                .setTitle("温馨提示")
                .setConfirm("同意")
                .setCancel("不同意")
                .setCanceledOnTouchOutside(false)
                .setListener(new OneMessageDialog.OnListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        //  记录已同意协议
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putInt("if_one", 1);
                        // commit() writes synchronously, so the flag is stored before routeByLogin()
                        // moves on.
                        editor.commit();
                        // Routing starts at once here, because the 3000 ms delay in initData
                        // applies only when agreement was already stored.
                        routeByLogin();

                    }

                    @Override
                    public void onMessage(BaseDialog dialog) {
                        //  查看协议

                        BrowserActivity.start(SplashActivity.this, "https://www.company.example/protocol/mlf/privacyPolicy.html");


                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        // Declining opens a second dialog that offers a way back to this one or
                        // exits the app.
                        showPrivacyDeclinedDialog();

                    }
                })
                .show();




    }

    protected void showPrivacyDeclinedDialog() {
        new TwoMessageDialog.Builder(this)
                .setTitle("温馨提示")
                .setConfirm("查看协议")
                .setCancel("退出应用")
                .setCanceledOnTouchOutside(false)
                .setListener(new TwoMessageDialog.OnListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog) {

                        // Reopens the agreement dialog, so the user can move between the two
                        // dialogs any number of times until they agree or exit.
                        showPrivacyDialog();

                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        finish();
                        // Ends the whole process after finishing this activity.
                        System.exit(0);
                    }
                })
                .show();
    }
}

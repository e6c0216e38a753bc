/*
 * Finishes sign-in for the register and login screens once the login answer is in. sendDetail
 * fetches the user detail, keeps the token as a shared request header and saves the user id and
 * info in Hawk. It then sends the user to set a password, straight to the home screen, or on to
 * sendMessage. sendMessage looks up the identity-authentication status and routes by it.
 */
package com.tinder.magicBee.ui.activity;

import android.content.Intent;

import com.allspark8.widget.view.SubmitButton;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.orhanobut.hawk.Hawk;
import com.tinder.magicBee.app.AppActivity;
import com.tinder.magicBee.http.Empty.IdentityAuthenticationBean;
import com.tinder.magicBee.http.Empty.UserInfoBean;
import com.tinder.magicBee.http.api.IdentityAuthenticationDetailApi;
import com.tinder.magicBee.http.api.UserDetailApi;
import com.tinder.magicBee.http.model.HttpData;
import com.tinder.magicBee.manager.AccountManager;
import com.tinder.magicBee.ui.activity.wuliu.VerifyLogisticCompanyIdentityActivity;
import com.tinder.magicBee.ui.fragment.MineFragment;

import okhttp3.Call;

/**
 * Sign-in screens (RegisterActivity, LoginActivity): after LoginCallback has stored the sign-in, fetch the
 * user detail and route by password and identity.
 */
public abstract class SignInActivity extends AppActivity {

    /** 登录按钮 */
    protected SubmitButton mCommitView;

    /**
     * Asks for the identity-authentication detail of employee userId and picks the next screen
     * from its status. Status 0 opens VerifyLogisticCompanyIdentityActivity with no extra. Status
     * 1 or 3 opens the same activity with the bean as extra "data". Status 2 saves the identity
     * code and opens HomeActivity on MineFragment.
     */
    private void sendMessage(String userId) {
        IdentityAuthenticationDetailApi.Body body = new IdentityAuthenticationDetailApi.Body();
        body.setEmployeeId(userId);
        EasyHttp.post(this)
                .api(new IdentityAuthenticationDetailApi().setbody(body))
                .request(new HttpCallback<HttpData<IdentityAuthenticationBean>>(this) {

                    @Override
                    public void onSucceed(HttpData<IdentityAuthenticationBean> result) {
                        // Two nested 1000 ms delays, so routing happens about two seconds after
                        // the answer arrives.
                        postDelayed(()->{
                            postDelayed(()->{
                                // A null status opens the verify screen without data, and nothing
                                // is saved under KEY_ATTEATTYPE.
                                if( result.getData().getStatus()!=null){
                                    // Saved before branching, so the status is kept whichever
                                    // screen follows.
                                    Hawk.put(AccountManager.KEY_ATTEATTYPE,result.getData().getStatus());
                                    // A status outside 0 to 3 matches no case, so no screen is
                                    // started and this activity stays open.
                                    switch (result.getData().getStatus()){
                                        case 0://现在要去增加身份
                                            SignInActivity.this.startActivity(new Intent(SignInActivity.this, VerifyLogisticCompanyIdentityActivity.class));
                                            finish();
                                            break;
                                        case 1://跳认证详情
                                            SignInActivity.this.startActivity(new Intent(SignInActivity.this, VerifyLogisticCompanyIdentityActivity.class)
                                                    .putExtra("data",result.getData()));
                                            finish();
                                            break;
                                        case 2://有单位身份跳首页
                                            // Like the "06" branch of sendDetail, this saves the
                                            // code under "identityCode" before opening home.
                                            Hawk.put("identityCode",result.getData().getIdentityCode());
                                            HomeActivity.start(getContext(),MineFragment.class);
                                            finish();
                                            break;
                                        case 3://跳认证详情
                                            SignInActivity.this.startActivity(new Intent(SignInActivity.this, VerifyLogisticCompanyIdentityActivity.class)
                                                    .putExtra("data",result.getData()));
                                            finish();
                                            break;
                                    }
                                }else{
                                    SignInActivity.this.startActivity(new Intent(SignInActivity.this, VerifyLogisticCompanyIdentityActivity.class));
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
                    // These empty overrides replace HttpCallback's own start and end handling for
                    // this request.
                    @Override
                    public void onStart(Call call) {}
                    @Override
                    public void onEnd(Call call) {}
                });
    }

 /**
  * Runs after a successful login. userIdentity is the identity code from the login response and must be
  * non-null for the equals check. It stores the token, uid and user info, then routes.
  */
 final   void sendDetail(String userIdentity) {
         UserDetailApi.Body body = new UserDetailApi.Body();

        EasyHttp.post(this)
                .api(new UserDetailApi().setbody(body))
                .request(new HttpCallback<HttpData<UserInfoBean>>(this) {

                    @Override
                    public void onSucceed(HttpData<UserInfoBean> result) {
                        // The token is added to EasyConfig's shared headers, so later EasyHttp
                        // requests carry it. UploadHelper also copies every non-null EasyConfig
                        // header into its upload, so uploads send it too.
                        EasyConfig.getInstance().addHeader("Authorization", result.getData().getToken());
                        // The user id is written both through AccountManager and to Hawk under the
                        // same key, so readers of either store find it.
                        AccountManager.encode(AccountManager.KEY_UID, result.getData().getUserId());
                        Hawk.put(AccountManager.KEY_USERINFO,result.getData());
                            Hawk.put(AccountManager.KEY_UID,result.getData().getUserId());
                        // A user without a password is sent to PasswordForgetActivity first, and
                        // the identity routing below is skipped.
                        if(!result.getData().isSetPasswordFlag()){
                            SignInActivity.this.startActivity(PasswordForgetActivity.class);
                            finish();
                        }else{
                            // Identity "06" goes straight to home without the status lookup; for
                            // example, "06" is saved as identityCode and MineFragment opens. Any
                            // other code goes through sendMessage and its two-second delay.
                            if(userIdentity.equals("06")){
                                Hawk.put("identityCode",userIdentity);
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

                    // Only the base failure handling runs, and this screen is neither finished nor
                    // rerouted.
                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

}

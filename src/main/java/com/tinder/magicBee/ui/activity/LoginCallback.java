/*
 * Drives the shared submit button of a SignInActivity through one login request. onStart shows
 * progress. Success and failure each act after a one-second delay. On success the token becomes an
 * Authorization header for later EasyHttp requests, the user id and user data are stored through
 * AccountManager and Hawk, the push alias is set to the user id, and the activity gets the user's
 * identity through sendDetail. Failure shows the error state for 3000 ms.
 */
package com.tinder.magicBee.ui.activity;

import cn.jpush.android.api.JPushInterface;

import com.hjq.http.EasyConfig;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.orhanobut.hawk.Hawk;
import com.tinder.magicBee.http.Empty.LoginBean;
import com.tinder.magicBee.http.model.HttpData;
import com.tinder.magicBee.manager.AccountManager;

import okhttp3.Call;

/**
 * Handles the register/login response for the sign-in screens and moves its submit button through
 * progress, success and error states.
 */
public class LoginCallback extends HttpCallback<HttpData<LoginBean>> {
    /**
     * Every callback reads this activity's mCommitView, so the activity must assign it before the
     * request starts.
     */
    final SignInActivity activity;

    public LoginCallback(SignInActivity activity, OnHttpListener listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void onStart(Call call) {
        activity.mCommitView.showProgress();
    }

    @Override
    public void onSucceed(HttpData<LoginBean> result) {
        activity.postDelayed(() -> {
            activity.mCommitView.showSucceed();

            // From here on, every request sent through EasyHttp's shared config carries this
            // token.
            EasyConfig.getInstance().addHeader("Authorization", result.getData().getToken());
            AccountManager.encode(AccountManager.KEY_UID, result.getData().getUserId());
            Hawk.put(AccountManager.KEY_LOGINUSERINFO,result.getData());
           Hawk.put(AccountManager.KEY_UID,result.getData().getUserId());

            // Binds the push alias to the user id; AliasCallback only logs the outcome.
            JPushInterface.setAlias(activity.getContext(), result.getData().getUserId(),new AliasCallback(this));
            activity.sendDetail(result.getData().getUserIdentity());
        }, 1000);
    }

    @Override
    public void onFail(Exception e) {
        // The base handling runs first, then the button shows its error state one second later.
        super.onFail(e);
        activity.postDelayed(() -> activity.mCommitView.showError(3000), 1000);
    }

    /**
     * Overridden to do nothing, so the button's states come only from onStart, onSucceed and
     * onFail.
     */
    @Override
    public void onEnd(Call call) {}
}

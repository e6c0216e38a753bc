/*
 * Keeps account state in two places. Login information lives in Hawk, and isLogin only checks that
 * its key exists there. encode and removeKey write to the private "account" SharedPreferences.
 * Those writes use apply, so they finish in the background, and they need AppApplication to have
 * been created first.
 */
package com.tinder.magicBee.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.orhanobut.hawk.Hawk;
import com.tinder.magicBee.app.AppApplication;

import javax.inject.Inject;

/**
 * 账号信息：Hawk 里的登录信息与本地账号存储的键
 */
public final class AccountManager {

    public static final String KEY_UID = "uid";
    public static final String KEY_LOGINUSERINFO = "login_user_info";
    public static final String KEY_USERINFO = "user_info";
    public static final String KEY_ATTEATTYPE = "attestation_type";

    @Inject
    public AccountManager() {}

    public static boolean isLogin() {
        return Hawk.contains(KEY_LOGINUSERINFO);
    }

    public static void encode(String key, String value) {
        account().edit().putString(key, value).apply();
    }

    public static void removeKey(String key) {
        account().edit().remove(key).apply();
    }

    private static SharedPreferences account() {
        return AppApplication.getInstance().getSharedPreferences("account", Context.MODE_PRIVATE);
    }
}

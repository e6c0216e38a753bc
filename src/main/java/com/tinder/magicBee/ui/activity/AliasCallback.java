/*
 * Receives the push service's result of setting an alias at login and writes the response code and
 * alias to the log under the JPushAlias tag.
 */
package com.tinder.magicBee.ui.activity;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class AliasCallback implements TagAliasCallback {


     final LoginCallback loginCallback;

     AliasCallback(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void gotResult(int responseCode, String alias, Set<String> tags) {
        Log.i("JPushAlias","gotResult: responseCode : "+responseCode + " alias : "+ alias);
    }
}

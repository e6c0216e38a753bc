/*
 * Logout request that has no body and only supplies the user/logout path.
 */
package com.tinder.magicBee.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 退出登录接口
 */
public final class LogoutApi implements IRequestApi {

    @Override
    public String getApi() {
        return "user/logout";
    }
}

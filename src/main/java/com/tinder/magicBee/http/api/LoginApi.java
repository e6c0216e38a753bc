/*
 * Login request whose Body carries the username, password and captcha, along with device details,
 * channel, business type and login type. Callers chain setbody before sending the request to the
 * registerAndLogin path.
 */
package com.tinder.magicBee.http.api;

import com.hjq.http.config.IRequestApi;

import lombok.Data;

/**
 * 登录接口
 */
public final class LoginApi implements IRequestApi {

    private Body body;

    /**
     * Keeps the given Body and returns this for chaining.
     */
    public LoginApi setbody(Body body) {
        this.body = body;
        return this;
    }

    @Override
    public String getApi() {
        return "login/registerAndLogin";
    }

    @Data
    public static class Body {

        private String username;
        private String password;
        // 业务类型
        private String businessType;
        // 设备号
        private String macAddress;
        // 手机厂商
        private String phoneManufacturers;
        // 手机型号
        private String phoneModel;
        // 手机版本号
        private String phoneVersion;


        //渠道
        private String channel;
        //登录类型
        private String loginType;
        private String captcha;
    }
}

/*
 * Request sent to employeeInfo/setPassword with the new password in Body; setbody returns this so
 * the request can be built in one chained expression.
 */
package com.tinder.magicBee.http.api;

import com.hjq.http.config.IRequestApi;

import lombok.Data;

/**
 * 设置初始密码
 */
public final class VerifyCodeApi implements IRequestApi {

    private Body body;

    public VerifyCodeApi setbody(Body body) {
        this.body = body;
        return this;
    }

    @Override
    public String getApi() {
        return "employeeInfo/setPassword";
    }

    @Data
    public static class Body {
        private String password;
    }
}

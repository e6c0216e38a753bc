/*
 * Request for an employee's identity authentication details, where the Body sends only the
 * employee id to the detail path.
 */
package com.tinder.magicBee.http.api;

import com.hjq.http.config.IRequestApi;

import lombok.Data;

/**
 * 功能：身份认证详情
 */
public final class IdentityAuthenticationDetailApi implements IRequestApi {

    private Body body;

    public IdentityAuthenticationDetailApi setbody(Body body) {
        this.body = body;
        return this;
    }

    @Override
    public String getApi() {
        return "employeeAuth/detail";
    }

    @Data
    public static class Body {
        private String employeeId;
    }
}

/*
 * Builds a request to sysCaptcha/sendCaptchaForApp, with a Body naming the mobile number, business
 * type and channel for the captcha.
 */
package com.tinder.magicBee.http.api;

import com.hjq.http.config.IRequestApi;

import lombok.Data;

public final class GetCodeApi implements IRequestApi {
    private Body body;

    public GetCodeApi setbody(Body body) {
        this.body = body;
        return this;
    }

    @Override
    public String getApi() {
        return "sysCaptcha/sendCaptchaForApp";
    }

    @Data
    public static class Body {

        private String mobilenum;
        private String businessType;
        private String channel;
    }
}

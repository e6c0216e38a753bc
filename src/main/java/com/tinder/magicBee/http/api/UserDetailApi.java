/*
 * Request for the user's details. Its Body has no fields, and the path from getApi is relative to
 * the server set in AppApplication.
 */
package com.tinder.magicBee.http.api;

import com.hjq.http.config.IRequestApi;

import lombok.Data;

/**
 * 获取用户详情
 */
public final class UserDetailApi implements IRequestApi {

    private Body body;

    public UserDetailApi setbody(Body body) {
        this.body = body;
        return this;
    }

    @Override
    public String getApi() {
        return "employeeInfo/userDetail";
    }

    @Data
    public static class Body {
    }
}

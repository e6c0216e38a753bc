/*
 * Names the "employeeInfo/changePassword" endpoint and holds a Body with the old and new
 * passwords, attached through setbody.
 */
package com.tinder.magicBee.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

import lombok.Data;

public final class PasswordApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "employeeInfo/changePassword";
    }

    @Data
    public static class Body {
        private String newPassword;
        private String oldPassword;
    }


    private Body body;

    /**
     * Returns this so that calls can be chained.
     */
    public PasswordApi setbody(Body body) {
        this.body = body;
        return this;
    }
}

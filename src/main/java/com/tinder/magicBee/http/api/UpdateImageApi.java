/*
 * Request that updates the avatar and the message and ringtone switches. Body uses Integer rather
 * than int so that unused switches can stay null, and only the fields sent are updated.
 */
package com.tinder.magicBee.http.api;

import com.hjq.http.config.IRequestApi;

import lombok.Data;

/**
 * 修改头像与消息、铃声开关，只更新传入的字段
 */
public final class UpdateImageApi implements IRequestApi {

    private Body body;

    public UpdateImageApi setbody(Body body) {
        this.body = body;
        return this;
    }

    @Override
    public String getApi() {
        return "employeeInfo/updateUserInfo";
    }

    @Data
    public static class Body {
        private String avatarUrl;
        private Integer msgFlag;
        private Integer voiceFlag;
    }
}

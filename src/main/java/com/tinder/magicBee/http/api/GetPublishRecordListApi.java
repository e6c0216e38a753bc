/*
 * Requests publish records filtered by business type and publishing user. setbody stores the Body
 * and returns this, and getApi supplies the path.
 */
package com.tinder.magicBee.http.api;

import com.hjq.http.config.IRequestApi;

import lombok.Data;

/**
 *    desc   : 查询发布记录列表
 */
public final class GetPublishRecordListApi implements IRequestApi {

    private Body body;

    public GetPublishRecordListApi setbody(Body body) {
        this.body = body;
        return this;
    }

    @Override
    public String getApi() {
        return "factory/getPublishRecordList";
    }

    @Data
    public static class Body {
        private String bizType;
        private String publishUserId;
        /**
         * Page and size are sent as strings.
         */
        private String page;
        private String size;
    }
}

/*
 * Requests a factory's published price records. setbody attaches the Body and returns this for
 * chaining, and getApi gives the relative path.
 */
package com.tinder.magicBee.http.api;

import com.hjq.http.config.IRequestApi;

import lombok.Data;

/**
 *    desc   : 查询厂家发布价格记录接口
 */
public final class GetPublishPriceRecordsApi implements IRequestApi {

    private Body body;

    public GetPublishPriceRecordsApi setbody(Body body) {
        this.body = body;
        return this;
    }

    @Override
    public String getApi() {
        return "factory/getPublishPriceRecords";
    }

    /**
     * Lombok generates getters and setters for both fields.
     */
    @Data
    public static class Body {
        private String bizDate;
        private String factoryId;
    }
}

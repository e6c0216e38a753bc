/*
 * Builds a request to factory/getList, whose Body combines a free-text queryString, factory type,
 * tenant and province, city and area codes with page and size values.
 */
package com.tinder.magicBee.http.api;

import com.hjq.http.config.IRequestApi;

import lombok.Data;

public final class GetListApi implements IRequestApi {

    private Body body;

    public GetListApi setbody(Body body) {
        this.body = body;
        return this;
    }

    @Override
    public String getApi() {
        return "factory/getList";
    }


    @Data
    public static class Body {

        private String areaCode;
        private String cityCode;
        private String factoryType;
        /**
         * page and size are Strings like the other fields.
         */
        private String page;
        private String provinceCode;
        private String queryString;
        private String size;
        private String tenantId;
    }
}

/*
 * Builds a request to dictionary/findAll; the Body holds tenant, query type, type and status
 * filters plus page and size.
 */
package com.tinder.magicBee.http.api;

import com.hjq.http.config.IRequestApi;

import lombok.Data;

public final class FindAllApi implements IRequestApi {
    private Body body;

    public FindAllApi setbody(Body body) {
        this.body = body;
        return this;
    }

    @Override
    public String getApi() {
        return "dictionary/findAll";
    }

    @Data
    public  static class Body {
       private String tenantId;
        private String queryType;
        private String type;
        private String status;
        /**
         * Paging values are kept as Strings, not numbers.
         */
        private String page;
        private String size;
    }

}

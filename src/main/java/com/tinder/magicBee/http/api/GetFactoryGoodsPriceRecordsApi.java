/*
 * Builds a request to factory/getFactoryGoodsPriceRecords; its Body has the same single factoryId
 * field as the goods-info request, attached through the chainable setbody.
 */
package com.tinder.magicBee.http.api;

import com.hjq.http.config.IRequestApi;

import lombok.Data;

public final class GetFactoryGoodsPriceRecordsApi implements IRequestApi {
    private Body body;

    public GetFactoryGoodsPriceRecordsApi setbody(Body body) {
        this.body = body;
        return this;
    }

    @Override
    public String getApi() {
        return "factory/getFactoryGoodsPriceRecords";
    }

    @Data
    public static class Body {
        private String factoryId;
    }


}

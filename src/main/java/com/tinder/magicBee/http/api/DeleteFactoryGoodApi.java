/*
 * Builds a request to factory/deleteFactoryGood, carrying a Body with the factory and goods ids
 * set through the chainable setbody.
 */
package com.tinder.magicBee.http.api;

import com.hjq.http.config.IRequestApi;

import lombok.Data;

public final class DeleteFactoryGoodApi implements IRequestApi {
    private Body body;

    public DeleteFactoryGoodApi setbody(Body body) {
        this.body = body;
        return this;
    }

    @Override
    public String getApi() {
        return "factory/deleteFactoryGood";
    }

    @Data
    public static class Body {

        private String factoryId;
        private String goodsId;

    }

}

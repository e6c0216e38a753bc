/*
 * Builds a request to factory/getFactoryGoodsInfo whose Body holds only a factoryId; setbody
 * stores that Body and returns this instance for chaining.
 */
package com.tinder.magicBee.http.api;

import com.hjq.http.config.IRequestApi;

import lombok.Data;

public final class GetFactoryGoodsInfoApi implements IRequestApi {
    private Body body;

    public GetFactoryGoodsInfoApi setbody(Body body) {
        this.body = body;
        return this;
    }

    @Override
    public String getApi() {
        return "factory/getFactoryGoodsInfo";
    }

    @Data
    public static class Body {
        private String factoryId;
    }


}

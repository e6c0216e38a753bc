/*
 * Describes the request for a driver's order counts per status. The path from getApi is relative
 * to the server set in AppApplication, and setbody returns this so the request chains.
 */
package com.tinder.magicBee.http.api;

import com.hjq.http.config.IRequestApi;

import lombok.Data;

/**
 * 查询司机各状态订单数量
 */
public final class GetDriverOrderNumbersApi implements IRequestApi {

    private Body body;

    public GetDriverOrderNumbersApi setbody(Body body) {
        this.body = body;
        return this;
    }

    @Override
    public String getApi() {
        return "logistics/order/getDriverOrderNumbers";
    }

    @Data
    public static class Body {
    }
}

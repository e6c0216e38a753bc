/*
 * Request for one driver waybill with its nodes, chosen by the id in Body. setbody returns this
 * for chaining, and the getApi path is relative to the configured server.
 */
package com.tinder.magicBee.http.api;

import com.hjq.http.config.IRequestApi;

import lombok.Data;

/**
 * 司机运单详情（含节点）
 */
public final class ViewLogisticsDriverOrderInfoApi implements IRequestApi {

    private Body body;

    public ViewLogisticsDriverOrderInfoApi setbody(Body body) {
        this.body = body;
        return this;
    }

    @Override
    public String getApi() {
        return "logistics/order/viewLogisticsDriverOrderInfo";
    }

    @Data
    public static class Body {
        private String id;
    }
}

/*
 * Request for one logistics order with its driver dispatch slips and nodes, chosen by the id in
 * Body. setbody returns this for chaining.
 */
package com.tinder.magicBee.http.api;

import com.hjq.http.config.IRequestApi;

import lombok.Data;

/**
 * 物流订单详情（含司机派车单及节点）
 */
public final class ViewLogisticsOrderInfoApi implements IRequestApi {

    private Body body;

    public ViewLogisticsOrderInfoApi setbody(Body body) {
        this.body = body;
        return this;
    }

    @Override
    public String getApi() {
        return "logistics/order/viewLogisticsOrderInfo";
    }

    @Data
    public static class Body {
        private String id;
    }
}

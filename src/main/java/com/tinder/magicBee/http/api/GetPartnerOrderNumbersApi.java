/*
 * Describes the request for a logistics partner's order counts per status. The getApi path is
 * relative to the server set in AppApplication, and setbody returns this for chaining.
 */
package com.tinder.magicBee.http.api;

import com.hjq.http.config.IRequestApi;

import lombok.Data;

/**
 * 查询物流合作伙伴各状态订单数量
 */
public final class GetPartnerOrderNumbersApi implements IRequestApi {

    private Body body;

    public GetPartnerOrderNumbersApi setbody(Body body) {
        this.body = body;
        return this;
    }

    @Override
    public String getApi() {
        return "logistics/order/getPartnerOrderNumbers";
    }

    @Data
    public static class Body {
    }
}

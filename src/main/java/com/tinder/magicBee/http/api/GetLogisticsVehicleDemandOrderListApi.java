/*
 * Describes the request for a list of logistics vehicle demand orders. setbody stores a Body of
 * route, date, vehicle and paging filters, and getApi gives the relative endpoint path, which the
 * EasyHttp library resolves against its configured base URL.
 */
package com.tinder.magicBee.http.api;

import com.hjq.http.config.IRequestApi;

import lombok.Data;

/**
 *    desc   : 获取物流车辆需求订单列表
 */
public final class GetLogisticsVehicleDemandOrderListApi implements IRequestApi {

    private Body body;

    /**
     * Returns this so the call can be chained, as in new
     * GetLogisticsVehicleDemandOrderListApi().setbody(body).
     */
    public GetLogisticsVehicleDemandOrderListApi setbody(Body body) {
        this.body = body;
        return this;
    }

    @Override
    public String getApi() {
        return "logistics/order/getLogisticsVehicleDemandOrderList";
    }

    @Data
    public static class Body {
        private String driverId;
        private String birthlandArea;
        private String birthlandCity;
        private String birthlandProvince;
        private String destinationArea;
        private String destinationCity;
        private String destinationProvince;
        private String freightType;
        private String goods;
        /**
         * Paging values are held as strings, like every other field here.
         */
        private String page;
        private String partnerId;
        private String size;
        private String useDateBegin;
        private String useDateEnd;
        private String vehicleType;
    }
}

/*
 * Describes a request to the logistics/order/againReportLogisticsVehicleInfo path: getApi supplies
 * the relative path, and a Body holding order, driver and vehicle details is attached through
 * setbody, which returns the same instance so calls can be chained.
 */
package com.tinder.magicBee.http.api;

import com.hjq.http.config.IRequestApi;

import lombok.Data;

public final class AgainReportLogisticsVehicleInfoApi implements IRequestApi {
    private Body body;

    public AgainReportLogisticsVehicleInfoApi setbody(Body body) {
        this.body = body;
        return this;
    }

    @Override
    public String getApi() {
        return "logistics/order/againReportLogisticsVehicleInfo";
    }

    @Data
    public static class Body {
        private String demandOrderId;//供应商中台订单号
        private String dispatchDate;//分派时间
        private String driverMobile;//手机号
        private String driverName;//驾驶员姓名
        private String driverOrderId;//运输中订单号
        private String licenseno; //车牌号
        private String partnerId;//货运ID
        private String partnerOrderId;//货运订单ID
    }

}

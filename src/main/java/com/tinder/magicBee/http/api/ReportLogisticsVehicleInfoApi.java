/*
 * Names the "logistics/order/reportLogisticsVehicleInfo" endpoint and holds a Body of string
 * fields: the demand, driver and partner order ids, dispatch date, driver name and mobile,
 * licenseno and partner id. setbody attaches the Body and returns this for chaining; any field
 * left unset stays null.
 */
package com.tinder.magicBee.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

import lombok.Data;

public final class ReportLogisticsVehicleInfoApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "logistics/order/reportLogisticsVehicleInfo";
    }

    @Data
    public static class Body {
        private String demandOrderId;
        private String dispatchDate;
        private String driverMobile;
        private String driverName;
        private String driverOrderId;
        private String licenseno;
        private String partnerId;
        private String partnerOrderId;
    }

    private ReportLogisticsVehicleInfoApi.Body body;

    public ReportLogisticsVehicleInfoApi setbody(ReportLogisticsVehicleInfoApi.Body body) {
        this.body = body;
        return this;
    }
}

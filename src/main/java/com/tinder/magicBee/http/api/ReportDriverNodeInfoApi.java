/*
 * Names the "logistics/order/reportDriverNodeInfo" endpoint and holds a Body with the driver order
 * id, driver id, node, remark and a list of file attachments. setbody attaches the Body and
 * returns the api for chaining.
 */
package com.tinder.magicBee.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Describe :司机上报节点
 */

public class ReportDriverNodeInfoApi implements IRequestApi {
    @NonNull
    @Override
    public String getApi() {

        return "logistics/order/reportDriverNodeInfo";
    }

    @Data
    public static class Body {
        private String driverOrderId;
        private String driverId;
        private String node;
        private String remark;
        private List<Attachment> attachments;
    }

    @Data
    @AllArgsConstructor
    public static class Attachment {
        private String fileName;
        private String fileUrl;
    }

    private Body body;

    public ReportDriverNodeInfoApi setbody(Body body) {
        this.body = body;
        return this;
    }
}

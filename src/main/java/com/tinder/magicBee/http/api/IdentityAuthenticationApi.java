/*
 * Describes the request that submits an employee's identity authentication: the outer object names
 * the endpoint path, and the Lombok-generated Body carries the profile, region, company, vehicle,
 * location and attachment fields. Callers fill a Body, attach it with setbody, and pass the
 * request object to the HTTP library, which reads getApi for the path.
 */
package com.tinder.magicBee.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 功能：身份认证
 */
public final class IdentityAuthenticationApi implements IRequestApi {

    private Body body;

    /**
     * Overwrites any earlier Body and returns this so the call can be chained; passing null leaves
     * the request with no body.
     */
    public IdentityAuthenticationApi setbody(Body body) {
        this.body = body;
        return this;
    }

    @Override
    public String getApi() {
        return "employeeAuth/identityAuthentication";
    }

    @Data
    public static class Body {

        private String address;
        private String areaCode;
        private String areaName;
        private List<AttachmentsBean> attachments;
        private String cityCode;
        private String cityName;
        private String company;
        private String companyNumber;
        private String employeeId;
        private String factoryCode;
        private String factoryId;
        private String factoryName;
        private String id;
        private String identityCode;
        private String identityName;
        private String latitude;
        private String licenseno;
        private String longitude;
        private String mobilenum;
        private String name;
        private String provinceCode;
        private String provinceName;
        /**
         * Boxed Integer, so it stays null when never set.
         */
        private Integer status;
        private String vehicleType;

        @NoArgsConstructor
        @AllArgsConstructor
        @Data
        public static class AttachmentsBean {
            private String fileName;
            private String fileUrl;
        }
    }
}

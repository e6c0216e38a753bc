/*
 * Holds the result of a partner order list query as a list of entries, each entry a flat record of
 * query, audit, route, vehicle, freight and contact fields. Lombok generates the accessors,
 * equals, hashCode and toString for both classes. Both classes are Serializable, so every field
 * type must be serializable too. The one hand-written method, isFareTypeScattered, reads the
 * freight type code of an entry.
 */
package com.tinder.magicBee.http.Empty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class GetLogisticsPartnerOrderListBean implements Serializable {


    /**
     * Null until set, since it has no initializer and the no-argument constructor leaves it
     * unassigned.
     */
    private List<ContentBean> content;

    @NoArgsConstructor
    @Data
    public static class ContentBean implements Serializable {

        /**
         * Fields typed Object take a value of any type and need a cast before use.
         */
        private Object queryString;
        private Object queryType;
        private Object queryDateType;
        private Object queryStartTime;
        private Object queryTime;
        private Object queryEndTime;
        private Object operatorId;
        private Object operatorName;
        private Object host;
        private Object tenantName;
        private Object tenantType;
        private Object databaseName;
        private Object currentPage;
        private Object pageSize;
        private String id;
        private String demandOrderId;
        /**
         * As a primitive int, grabFlag reads 0 when never set, unlike the boxed Long and Integer
         * fields, which stay null.
         */
        private int grabFlag;
        private String partnerId;
        private String auditStatus;
        private String auditReason;
        private String statusName;
        private String auditStatusName;
        private Long grabTime;
        private String grabVehicleNum;
        private String reportVehicleNum;
        private String status;
        private Long createTime;
        private Object updateTime;
        private Object partnerName;
        private String partnerOrderStatusName;
        private String birthlandProvince;
        private String birthlandCity;
        private String birthlandArea;
        private String birthlandAddress;
        private String birthlandAddrFull;
        private String destinationProvince;
        private String destinationCity;
        private String destinationArea;
        private String destinationAddress;
        private String destinationAddrFull;
        private String useDate;
        private String goods;
        private Object useDateBegin;
        private Object useDateEnd;
        private String vehicleType;
        private String freightType;
        private Integer freight;
        private String vehicleTypeName;
        private String contactUser;
        private String contactMobilenum;
        private Object company;
        private Object companyNumber;
        private Long demandOrderTime;
        private String alsoNeedReportVehicleNum;
        private Object selectType;
        private Object driverOrderVOList;

        public boolean isFareTypeScattered() {
            // Calling equals on the literal means a null freightType returns false instead of
            // throwing; "01" gives true, "1" gives false.
            return "01".equals(freightType);
        }
    }
}

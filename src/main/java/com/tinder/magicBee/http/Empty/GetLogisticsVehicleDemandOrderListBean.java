/*
 * Holds a list of logistics vehicle demand order entries as plain serializable data. Lombok's
 * @Data generates the accessors, equals, hashCode and toString for both the outer bean and the
 * nested entry type. The only hand-written logic is a freight-type check on each entry.
 */
package com.tinder.magicBee.http.Empty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class GetLogisticsVehicleDemandOrderListBean implements Serializable {


    private List<ContentBean> list;

    @Data
    public static class ContentBean implements Serializable {


        /**
         * Fields typed Object accept whatever value a deserializer supplies, so callers must check
         * the runtime type before using them.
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
         * This is a primitive int, so an absent value reads as 0 rather than null, unlike the
         * boxed Long and Integer fields.
         */
        private int grabFlag;
        private String partnerId;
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
        private String alsoNeedVehicleNum;
        private Object selectType;
        private Object driverOrderVOList;

        //是否散货
        public boolean isFareTypeScattered() {
            // Calling equals on the literal keeps a null freightType from throwing. Null or any
            // code other than "01" yields false.
            return "01".equals(freightType);
        }

    }
}

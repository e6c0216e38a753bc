/*
 * A serializable data holder whose only state is a list of nested ContentBean records. Lombok's
 * @Data generates every getter, setter, equals, hashCode and toString, so values are set and read
 * only through those generated accessors, with no logic of its own.
 */
package com.tinder.magicBee.http.Empty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class GetLogisticsDriverOrderListBean implements Serializable {


    /**
     * No default is assigned, so this stays null until set; callers should null-check before
     * iterating.
     */
    private List<ContentBean> content;

    /**
     * Static so entries can be built without an outer instance, and Serializable because
     * serializing the outer bean would throw NotSerializableException on non-serializable list
     * elements.
     */
    @Data
    public static class ContentBean implements Serializable{
        /**
         * Fields typed as Object accept any value, so readers must check or cast the runtime type
         * themselves.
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
        /**
         * 司机运单id
         */
        private String id;
        /**
         * 调度id
         */
        private String demandOrderId;
        /**
         * 合作方单号
         */
        private String partnerOrderId;
        /**
         * 车牌号
         */
        private String licenseno;
        /**
         * 司机id
         */
        private String driverId;
        /**
         * 司机名
         */
        private String driverName;
        /**
         * 司机手机号
         */
        private String driverMobile;
        private String status;
        /**
         * Kept as a raw string; nothing here checks it against a fixed set of values.
         */
        private String auditStatus;
        private Object auditReason;
        /**
         * 调度日期
         */
        private String dispatchDate;
        /**
         * 创建时间
         */
        private Long createTime;
        /**
         * 更新时间
         */
        private Long updateTime;
        /**
         * Held apart from status, and nothing here links the two, so setting one leaves the other
         * unchanged.
         */
        private String statusName;

        private String auditStatusName;

        /**
         * 出生地省份
         */
        private String birthlandProvince;
        /**
         * 出生地城市
         */
        private String birthlandCity;
        /**
         * 出生地地区
         */
        private String birthlandArea;
        /**
         * 出生地详细地址
         */
        private String birthlandAddress;
        /**
         * 出生地详细地址
         */
        private String birthlandAddrFull;
        /**
         * 目的地省份
         */
        private String destinationProvince;
        /**
         * 目的地城市
         */
        private String destinationCity;
        /**
         * 目的地地区
         */
        private String destinationArea;
        /**
         * 目的地详细地址
         */
        private String destinationAddress;
        /**
         * 目的地详细地址
         */
        private String destinationAddrFull;
        /**
         * 用车时间
         */
        private String useDate;
        /**
         * 货物
         */
        private String goods;
        /**
         * 到达联系人
         */
        private String arrivalContactUser;
        /**
         * 到达联系人电话
         */
        private String arrivalContactMobilenum;
        /**
         * 提货日期开始时间
         */
        private Object useDateBegin;
        /**
         * 提货日期结束时间
         */
        private Object useDateEnd;
        private Object selectType;
        /**
         * Typed as Object rather than a List, so element types are not enforced and callers must
         * cast.
         */
        private Object nodeVOList;
    }
}

/*
 * Holds one driver's logistics order: origin and destination addresses, contact, driver, status
 * and audit fields, plus a list of process nodes that each carry file attachments. Lombok @Data
 * generates accessors, equals, hashCode and toString for all three classes, and each is
 * Serializable so the nested structure serializes together.
 */
package com.tinder.magicBee.http.Empty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * **********物流订单信息实体*****************
 */
@Data
public class LogisticsDriverOrderInfoEntity implements Serializable {

    private String arrivalContactMobilenum;
    private String destinationAddress;
    private String dispatchDate;
    private String birthlandAddress;
    private String destinationArea;
    private String birthlandArea;
    private String birthlandProvince;
    private String statusName;
    private String arrivalContactUser;
    private String driverMobile;
    private String id;
    private String auditStatusName;
    private String destinationProvince;
    private String licenseno;
    /**
     * Primitive long, so an unset time reads as 0 rather than null; the same holds for createTime.
     */
    private long updateTime;
    private String poid;
    private String destinationCity;
    private String vdoid;
    private String useDate;
    private String driverId;
    private long createTime;
    private String birthlandCity;
    private String auditStatus;
    private String birthlandAddrFull;
    private String destinationAddrFull;
    private String driverName;
    /**
     * Stays null until set, so callers must check it before iterating.
     */
    private List<Node> nodeVOList;
    private String status;
    private String auditReason;



    @Data
    public static class Node implements Serializable{

        /**
         * These values are meant for the int status field below; an unset status defaults to 0,
         * which equals STATUS_NO_PROCESS.
         */
        public static final int STATUS_NO_PROCESS = 0;          //流程不运行
        public static final int STATUS_ALREADY_PROGRESS = 1;    //流程已经运行
        public static final int STATUS_WILL_PROCESS = 2;        //流程即将运行

        private String remark;
        private String nodeName;
        private String node;
        private List<Attachment> attachments;
        private String doid;
        private String id;
        /**
         * Primitive long, so an unset time reads as 0.
         */
        private long bizTime;
        private int status;

    }

    @Data
    public static class Attachment implements Serializable{

        private String businessId;
        private String fileName;
        private String id;
        private String fileUrl;

    }
}

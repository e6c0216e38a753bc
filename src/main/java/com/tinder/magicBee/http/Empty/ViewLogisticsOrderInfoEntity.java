/*
 * Holds one logistics order as a serializable data object, with Lombok @Data generating its
 * accessors, equals, hashCode and toString. The order carries a list of DriverOrderEntity dispatch
 * records, and each of those carries a list of Node entries for its logistics steps.
 */
package com.tinder.magicBee.http.Empty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ViewLogisticsOrderInfoEntity  implements Serializable {
    public static final int TYPE_DRIVER_ORDER = 2;
    public static final int TYPE_LOGISTIC_ORDER = 1;

    private String id;//物流订单ID
    private String partnerId;//承运商ID
    private String demandOrderId;//需求订单ID
    private String partnerName;//承运商名称
    private String partnerOrderStatusName;//物流订单状态
    private String birthlandProvince;//起运地所在省
    private String birthlandCity;//起运地所在市
    private String birthlandArea;//起运地所在区
    private String birthlandAddress;//起运地详细地址
    private String birthlandAddrFull;//起运地全部地址
    private String destinationProvince;//目的地所在省
    private String destinationCity;//目的地所在市
    private String destinationArea;//目的地所在区
    private String destinationAddress;//目的地详细地址
    private String destinationAddrFull;//目的地全部地址
    private String useDate;//用车时间
    private String vehicleType;//车辆类型
    private String freightType;//运费类型
    private int freight;//运费
    private String vehicleTypeName;//车辆类型名称
    private String contactUser;//联系人
    private String contactMobilenum;//联系人电话
    private String company;//托运单位名称
    private String companyNumber;//托运单位编号
    private long demandOrderTime;//需求订单日期
    private int alsoNeedReportVehicleNum;//还需报增派车辆
    private String selectType;//司机选择类型
    private String goods;//运输货物名称
    private List<DriverOrderEntity> driverOrderVOList;//司机派车单列表
    /**
     * 运费类型 是否为散拉运费
     */
    public boolean isFareTypeScattered() {
        // Calls equals on freightType itself, so freightType must be set before this is called, or
        // a NullPointerException is thrown; only the exact string "01" counts as scattered
        // freight.
        return freightType.equals("01");
    }

    @Data
    public static class Node  implements Serializable {
        public static final int STATUS_NO_PROCESS = 0;//未执行
        public static final int STATUS_ALREADY_PROGRESS = 1;//已执行
        public static final int STATUS_WILL_PROCESS = 2;//待执行

        private String remark; //备注
        private String nodeName; //物流节点名称
        private String node; //物流节点
        /**
         * This list uses the Attachment type from LogisticsDriverOrderInfoEntity, not the
         * Attachment class declared below in this file.
         */
        private List<LogisticsDriverOrderInfoEntity.Attachment> attachments; //物流节点中的附件列表
        private String doid;
        private String id;
        private long bizTime;
        /**
         * 0-未执行，1-已执行，2-待执行
         */
        private int status;
    }

    @Data
    public static class Attachment  implements Serializable {
        private String businessId;
        private String fileName;
        private String id;
        private String fileUrl;
    }


   /**
    * This is a non-static inner class, so each instance holds a reference to an enclosing
    * ViewLogisticsOrderInfoEntity and must be created through one, as outer.new
    * DriverOrderEntity(). Serializing an instance also serializes that enclosing order.
    */
   @Data
    public class DriverOrderEntity   implements Serializable {

        private String vdoid;
        private String licenseno;
        private long createTime;
        private String dispatchDate;
        private String auditStatus;
        private String driverMobile;
        private String driverName;
        private long updateTime;
        private String id;
        private String poid;//物流订单(顺线订单)ID
        private String status;
        private String auditReason;
        private String driverId;
        private List<Node> nodeVOList;

    }
}

/*
 * Holds a page of nearby factory entries read from an HTTP response, which Gson fills field by
 * field. The outer object carries the entry list and a total count kept as a string. Each entry
 * carries location, contact, status and timing data, and may nest a list of attachment records.
 * Lombok generates the accessors, so getContent and the generated getList both return the same
 * field.
 */
package com.tinder.magicBee.http.Empty;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 附近智能工厂列表
 */
@Data
public class TenantFactorylistResult {

    /**
     * Gson binds this field from the JSON key "list", whatever name the getContent accessor uses.
     */
    private List<ContentBean> list;
    private String totalElements;

    /**
     * Returns the same reference as the Lombok getList; it is null when the response had no list.
     */
    public List<ContentBean> getContent() {
        return this.list;
    }

    public void setContent(List<ContentBean> list) {
        this.list = list;
    }

    /**
     * With callSuper set to false, the generated equals and hashCode compare only the fields
     * declared in this class.
     */
    @Data
    @EqualsAndHashCode(callSuper = false)
    @ToString
    public static class ContentBean {
        private String id;
        private String tenantId;
        private String name;
        private String nameShort;
        private String contactName;
        private String contactMobilenum;
        private String provinceCode;
        private String provinceName;
        private String cityCode;
        private String cityName;
        private String areaCode;
        private String areaName;
        private String address;
        /**
         * Primitive fields stay 0 when their key is absent, so a missing coordinate or distance
         * reads as zero.
         */
        private double latitude;
        private double longitude;
        private int sortNumber;
        private int status;
        private long createTime;
        private long updateTime;
        private String createTimeStr;
        private String statusName;
        private double distance;
        private String adjustRemark;
        private String effectDate;
        //智能工厂：多租户角色
        private String tenantRole;
        //智能工厂：营业时间
        private String openingHours;
        //智能工厂：配送时间
        private int duration;
        //智能工厂：租户下的详情列表
        private List<AttachmentsBean> attachments;

        @Data
        public static class AttachmentsBean {
            /**
             * The JSON key stays "id" while Lombok generates getIdX and setIdX from the field
             * name.
             */
            @SerializedName("id")
            private String idX;
            @SerializedName("tenantId")
            private String tenantIdX;
            private String businessId;
            private String fileName;
            private String fileUrl;
            /**
             * Boxed types here stay null when their key is absent, unlike the primitive fields in
             * ContentBean.
             */
            private Integer type;
            private String imageType;
            @SerializedName("createTime")
            private Long createTimeX;
            @SerializedName("updateTime")
            private Long updateTimeX;
            @SerializedName("status")
            private Integer statusX;
            @SerializedName("createTimeStr")
            private String createTimeStrX;
            @SerializedName("statusName")
            private String statusNameX;
            @SerializedName("name")
            private String nameX;
            private String url;

        }
    }
}

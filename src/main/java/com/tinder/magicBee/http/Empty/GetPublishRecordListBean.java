/*
 * Wraps a list of publish records, each a nested ListBean, with accessors generated by Lombok's
 * @Data on both classes.
 */
package com.tinder.magicBee.http.Empty;

import java.util.List;

import lombok.Data;

@Data
public class GetPublishRecordListBean {

    /**
     * Not initialised here, so it stays null until set and callers should check before iterating.
     */
    private List<ListBean> list;

    @Data
    public static class ListBean {

        private String id;
        /**
         * Fields typed Object keep whatever value was assigned and need a cast or toString before
         * use.
         */
        private Object tenantId;
        private Object name;
        private Object nameShort;
        private Object contactName;
        private Object contactMobilenum;
        private Object provinceCode;
        private Object provinceName;
        private Object cityCode;
        private Object cityName;
        private Object areaCode;
        private Object areaName;
        private Object address;
        private Object sortNumber;
        /**
         * Boxed Long, so a missing time stays null instead of reading as zero.
         */
        private Long publishTime;
        private Integer publishType;
        private String factoryId;
        private Long effectTime;
        private String bizDate;
        private String publishTitle;

    }
}

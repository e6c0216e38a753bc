/*
 * Holds one goods price record for a factory and date, where Lombok's @Data generates getters,
 * setters, equals, hashCode and toString.
 */
package com.tinder.magicBee.http.Empty;

import lombok.Data;

/**
 * 小标题的价格列表的entity
 */
@Data
public class GetPublishPriceRecordsBean {

    /**
     * priceFlag 的取值
     */
    public static final int DOWN = 0;
    public static final int UP = 1;
    public static final int CLOSE = 2;

    private String factoryId;
    private String factoryName;
    private String goodsCode;
    private String goodsLevel;
    private String goodsName;
    private String goodsUnit;
    /**
     * Price and difference are kept as text, so they must be parsed before any arithmetic.
     */
    private String price;
    private String priceDif;
    /**
     * Boxed Integer, so it can be null, which matches none of the constants above.
     */
    private Integer priceFlag;
    private String statisticsDate;
}

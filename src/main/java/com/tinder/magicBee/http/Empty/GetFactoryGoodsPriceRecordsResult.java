/*
 * Serializable result of a factory goods price query: head lists goods, and data holds one entry
 * per statisticsDate, each listing per-factory price rows with the change from before. Lombok
 * supplies accessors for every nested class.
 */
package com.tinder.magicBee.http.Empty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class GetFactoryGoodsPriceRecordsResult implements Serializable {

    /**
     * Only this priceFlag value counts as a rise in isUp; any other value, such as 0 or 2, reads
     * as not up.
     */
    private static final int PRICE_UP = 1;

    private List<HeadBean> head;
    private List<DataBean> data;

    @Data
    public static class HeadBean implements Serializable {
        private String goodsCode;
        private String goodsName;
    }

    @Data
    public static class DataBean implements Serializable {
        private String statisticsDate;
        private List<ListBean> list;

        @Data
        public static class ListBean implements Serializable {
            private double price;
            private int priceFlag;
            private double priceDif;
            private String factoryId;
            private String factoryName;
            private String goodsCode;
            private String goodsName;
            private String goodsLevel;
            private String goodsUnit;
            private String statisticsDate;

            public boolean isUp() {
                return priceFlag == PRICE_UP;
            }
        }
    }
}

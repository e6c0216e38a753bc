/*
 * Request body for publishing a factory's price list: header fields describe the factory and the
 * adjustment, and factoryGoods carries one entry per product. Lombok generates accessors,
 * toString, equals and hashCode for both classes. Only the nested goods entry implements
 * Parcelable, so it can travel through Android Parcels on its own while the outer request cannot.
 */
package com.tinder.magicBee.http.Empty;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 工厂报价请求对象
 */
@Setter
@Getter
@ToString
@EqualsAndHashCode
public class PublishFactoryPriceRequest {

    private String factoryId;
    private String tenantId;
    private String factoryName;
    private String publishUid;
    private String effectDate;
    private String adjustRemark;
    private String openingHours;
    /**
     * Lombok's equals and hashCode include this list, so two requests compare equal only if their
     * goods lists match element by element using FactoryGoodsBean equality.
     */
    private List<FactoryGoodsBean> factoryGoods;

    /**
     * One product line in the request; its explicit constructors replace Lombok's default, so a
     * goods entry is built either with all twelve values or from a Parcel.
     */
    @Setter
    @Getter
    @ToString
    @EqualsAndHashCode
    public static class FactoryGoodsBean implements Parcelable {
        private String id;
        private String tenantId;
        private String factoryId;
        private String factoryName;
        private String goodsCode;
        private String goodsName;
        private String goodsLevelCode;
        private String goodsLevel;
        private String goodsUnit;
        private double latestPrice;
        private int priceFlag;
        private String priceDif;

        public FactoryGoodsBean(String id, String tenantId, String factoryId, String factoryName, String goodsCode, String goodsName, String goodsLevelCode, String goodsLevel, String goodsUnit, double latestPrice, int priceFlag, String priceDif) {
            this.id = id;
            this.tenantId = tenantId;
            this.factoryId = factoryId;
            this.factoryName = factoryName;
            this.goodsCode = goodsCode;
            this.goodsName = goodsName;
            this.goodsLevelCode = goodsLevelCode;
            this.goodsLevel = goodsLevel;
            this.goodsUnit = goodsUnit;
            this.latestPrice = latestPrice;
            this.priceFlag = priceFlag;
            this.priceDif = priceDif;
        }

        /**
         * Reads values in exactly the order writeToParcel writes them; a Parcel stores no field
         * names, so reordering either side shifts every later value.
         */
        protected FactoryGoodsBean(Parcel in) {
            id = in.readString();
            tenantId = in.readString();
            factoryId = in.readString();
            factoryName = in.readString();
            goodsCode = in.readString();
            goodsName = in.readString();
            goodsLevelCode = in.readString();
            goodsLevel = in.readString();
            goodsUnit = in.readString();
            latestPrice = in.readDouble();
            priceFlag = in.readInt();
            priceDif = in.readString();
        }

        /**
         * Android looks up this static CREATOR field by name to rebuild entries; createFromParcel
         * delegates to the Parcel constructor.
         */
        public static final Creator<FactoryGoodsBean> CREATOR = new Creator<FactoryGoodsBean>() {
            @Override
            public FactoryGoodsBean createFromParcel(Parcel in) {
                return new FactoryGoodsBean(in);
            }

            @Override
            public FactoryGoodsBean[] newArray(int size) {
                return new FactoryGoodsBean[size];
            }
        };

        /**
         * Returns 0 because no file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the twelve fields in declaration order and ignores flags; null strings survive
         * because readString returns null for a null writeString.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(tenantId);
            dest.writeString(factoryId);
            dest.writeString(factoryName);
            dest.writeString(goodsCode);
            dest.writeString(goodsName);
            dest.writeString(goodsLevelCode);
            dest.writeString(goodsLevel);
            dest.writeString(goodsUnit);
            dest.writeDouble(latestPrice);
            dest.writeInt(priceFlag);
            dest.writeString(priceDif);
        }
    }
}

/*
 * Names the "factory/publishFactoryPrice" endpoint and holds a Body, which setbody attaches while
 * returning the api for chaining. The Body carries the factory id, adjust remark, effect date,
 * opening hours and a list of goods prices. A nested goods bean is Parcelable, so it can pass
 * between Android components: it writes and reads its seven fields in one fixed order.
 */
package com.tinder.magicBee.http.api;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.tinder.magicBee.http.Empty.PublishFactoryPriceRequest;

import java.util.List;

import lombok.Data;

public final class PublishFactoryPriceApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "factory/publishFactoryPrice";
    }

    @Data
    public static class Body {
        private String factoryId;
        private String adjustRemark;
        private String effectDate;
        private String openingHours;
        /**
         * The element type of this list is the bean declared in PublishFactoryPriceRequest.
         */
        private List<PublishFactoryPriceRequest.FactoryGoodsBean>
                goodsPriceList;


        @Data
        public static class FactoryGoodsBean implements Parcelable {
            private String goodsCode;
            private String goodsName;
            private String goodsUnit;
            private String id;
            private double latestPrice;
            private String priceDif;
            private int priceFlag;

            /**
             * The argument order, id first and priceDif last, follows the parcel order rather than
             * the order in which the fields are declared.
             */
            public FactoryGoodsBean(String id, String goodsCode, String goodsName, String goodsUnit, double latestPrice, int priceFlag, String priceDif) {
                this.id = id;
                this.goodsCode = goodsCode;
                this.goodsName = goodsName;
                this.goodsUnit = goodsUnit;
                this.latestPrice = latestPrice;
                this.priceFlag = priceFlag;
                this.priceDif = priceDif;
            }


            /**
             * Each read takes the next value from the Parcel, so a read that is reordered or
             * missing shifts every field after it.
             */
            protected FactoryGoodsBean(Parcel in) {
                id = in.readString();
                goodsCode = in.readString();
                goodsName = in.readString();
                goodsUnit = in.readString();
                latestPrice = in.readDouble();
                priceFlag = in.readInt();
                priceDif = in.readString();
                // 如果需要反序列化其他属性，按顺序继续添加(需要与writeToParcel方法顺序一致)
            }

            /**
             * Android uses CREATOR to unparcel single beans and to allocate typed arrays of them.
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

            @Override
            public int describeContents() {
                // Returns zero because the bean holds no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(@NonNull Parcel dest, int flags) {
                // Writes id, goodsCode, goodsName, goodsUnit, latestPrice, priceFlag and priceDif,
                // in that order; a null string is written and read back as null.
                dest.writeString(id);
                dest.writeString(goodsCode);
                dest.writeString(goodsName);
                dest.writeString(goodsUnit);
                dest.writeDouble(latestPrice);
                dest.writeInt(priceFlag);
                dest.writeString(priceDif);
                // 如果需要序列化其他属性，按照顺序继续写入
            }
        }
    }

    private Body body;

    public PublishFactoryPriceApi setbody(Body body) {
        this.body = body;
        return this;
    }
}

/*
 * Holds a supplier factory's record, with its contact, region codes and names, coordinates, status
 * and timestamps, plus the list of goods priced at that factory. Lombok generates the accessors,
 * so the classes carry no logic of their own. Only the nested goods item can be written to an
 * Android Parcel. It writes every field in a fixed order and reads them back in that same order,
 * so a single item or a list of items can be put in a Bundle or Intent even though the enclosing
 * factory record cannot.
 */
package com.tinder.magicBee.http.Empty;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Data;

@Data
public class GetTenantFactoryGoodsInfoResult {

    /**
     * id
     */
    private String id;
    /**
     * 供应商id
     */
    private String tenantId;
    /**
     * 工厂名称
     */
    private String name;
    /**
     * 简称
     */
    private String nameShort;
    /**
     * 联系人姓名
     */
    private String contactName;
    /**
     * 联系人电话
     */
    private String contactMobilenum;
    /**
     * 省编号
     */
    private String provinceCode;
    /**
     * 省名称
     */
    private String provinceName;
    /**
     * 市编号
     */
    private String cityCode;
    /**
     * 市名称
     */
    private String cityName;
    /**
     * 区编号
     */
    private String areaCode;
    /**
     * 区名称
     */
    private String areaName;
    /**
     * 详细地址
     */
    private String address;
    /**
     * 纬度
     */
    private double latitude;
    /**
     * 经度
     */
    private double longitude;
    /**
     * 排序值
     */
    private int sortNumber;
    /**
     * 调整备注
     */
    private String adjustRemark;
    /**
     * 状态
     */
    private int status;
    /**
     * 创建时间
     */
    private long createTime;
    /**
     * 更新时间
     */
    private long updateTime;
    /**
     * 生效日期
     */
    private String effectDate;
    /**
     * 生效时间
     */
    private long effectTime;
    /**
     * 发布时间
     */
    private long pubilishDate;
    /**
     * 营业时间
     */
    private String openingHours;
    /**
     * 工厂商品
     */
    private List<FactoryGoodsBean> factoryGoods;

    @Data
    public static class FactoryGoodsBean implements Parcelable {
        /**
         * 主键
         */
        private String id;
        /**
         * 供应商id
         */
        private String tenantId;
        /**
         * 工厂id
         */
        private String factoryId;
        /**
         * 工厂名称
         */
        private String factoryName;
        /**
         * 商品编码
         */
        private String goodsCode;
        /**
         * 商品名称
         */
        private String goodsName;
        /**
         * 质检编号
         */
        private String goodsLevelCode;
        /**
         * 质检等级
         */
        private String goodsLevel;
        /**
         * 单位
         */
        private String goodsUnit;
        /**
         * 最新价格
         */
        private double latestPrice;
        /**
         * 最前一次价格
         */
        private double oldPrice;
        /**
         * 生效日期
         */
        private String effectDate;
        /**
         * 生效时间
         */
        private long effectTime;
        /**
         * 发布时间
         */
        private long pubilishDate;
        /**
         * 价格变化标志
         */
        private int priceFlag;
        /**
         * 创建时间
         */
        private long createTime;
        /**
         * 更新时间
         */
        private long updateTime;
        /**
         * 是否上架
         */
        private String isShow;
        /**
         * 价格差
         */
        private double priceDif;
        /**
         * 是否选中
         */
        private boolean ischeck;
        /**
         * 总价格
         */
        private double allprice;
        /**
         * 调整备注
         */
        private String adjustRemark;
        /**
         * 数量
         */
        private double count;

        /**
         * Declaring the Parcel constructor removes the implicit no-argument one, so this explicit
         * constructor keeps plain instantiation available.
         */
        public FactoryGoodsBean() {
        }

        /**
         * A Parcel stores values without names, so these reads must match writeToParcel exactly in
         * order and type. If oldPrice were read before latestPrice, the two prices would silently
         * swap. If a field is added on only one side, every value after it is misread.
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
            oldPrice = in.readDouble();
            effectDate = in.readString();
            effectTime = in.readLong();
            pubilishDate = in.readLong();
            priceFlag = in.readInt();
            createTime = in.readLong();
            updateTime = in.readLong();
            isShow = in.readString();
            priceDif = in.readDouble();
            // The boolean travels as one byte; any nonzero byte reads back as true, and
            // writeToParcel only ever writes 1 or 0.
            ischeck = in.readByte() != 0;
            allprice = in.readDouble();
            adjustRemark = in.readString();
            count = in.readDouble();
        }

        @Override
        public int describeContents() {
            // Returning 0 declares that the parcel holds no special objects such as file
            // descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Keep this sequence in step with the Parcel constructor. Strings may be null here,
            // because Parcel.writeString accepts null and readString returns it.
            dest.writeString(this.id);
            dest.writeString(this.tenantId);
            dest.writeString(this.factoryId);
            dest.writeString(this.factoryName);
            dest.writeString(this.goodsCode);
            dest.writeString(this.goodsName);
            dest.writeString(this.goodsLevelCode);
            dest.writeString(this.goodsLevel);
            dest.writeString(this.goodsUnit);
            dest.writeDouble(this.latestPrice);
            dest.writeDouble(this.oldPrice);
            dest.writeString(this.effectDate);
            dest.writeLong(this.effectTime);
            dest.writeLong(this.pubilishDate);
            dest.writeInt(this.priceFlag);
            dest.writeLong(this.createTime);
            dest.writeLong(this.updateTime);
            dest.writeString(this.isShow);
            dest.writeDouble(this.priceDif);
            // Parcel has no direct boolean write in this code path, so ischeck becomes 1 for true
            // and 0 for false.
            dest.writeByte(ischeck ? (byte) 1 : (byte) 0);
            dest.writeDouble(this.allprice);
            dest.writeString(this.adjustRemark);
            dest.writeDouble(this.count);
        }

        /**
         * Android looks up this static CREATOR field by name when unparceling. createFromParcel
         * delegates to the protected constructor, and newArray lets typed arrays and lists of
         * items be rebuilt.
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
    }
}

/*
 * Describes one request to the logistics/order/getLogisticsPartnerOrderList path. getApi gives the
 * com.hjq.http layer that path, and a nested Body holds the query values as strings. Unlike the
 * driver request's Body, this one has a reportId field and no driverId or address fields. A caller
 * fills the Body through its setters and attaches it with the chaining setbody. Body's toString,
 * equals and hashCode all walk the eighteen fields through their getters in one fixed order.
 */
package com.tinder.magicBee.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * Apart from the path, the only state is the body field; getApi is the single IRequestApi method
 * overridden.
 */
public final class GetLogisticsPartnerOrderListApi implements IRequestApi {

    /**
     * The path is a constant, so every instance targets the same endpoint whatever its Body holds.
     */
    @Override
    public String getApi() {
        return "logistics/order/getLogisticsPartnerOrderList";
    }

    /**
     * Stays null until setbody runs; no getter exists here, so this class never reads it back.
     */
    private Body body;

    /**
     * Keeps the caller's Body by reference, so later setter calls on that Body still show up in
     * this request; returning this allows new GetLogisticsPartnerOrderListApi().setbody(b) in one
     * expression.
     */
    public GetLogisticsPartnerOrderListApi setbody(Body body) {
        this.body = body;
        return this;
    }


    /**
     * Mutable holder of eighteen String fields; its setters return void, so they cannot be chained
     * the way setbody can.
     */
    public static class Body {

        /**
         * All fields start as null, and nothing here validates, trims or defaults them.
         */
        private String birthlandArea;
        private String birthlandCity;
        private String birthlandProvince;
        private String destinationArea;
        private String destinationCity;
        private String destinationProvince;
        private String freightBig;
        private String freightLittle;
        private String freightType;
        private String goods;
        /**
         * Page and size are strings, so numeric paging values must be converted by the caller, and
         * equals compares them as text.
         */
        private String page;
        /**
         * reportId sits where the driver request's Body has driverId and is handled like every
         * other field: stored, compared and hashed as plain text.
         */
        private String reportId;
        private String selectType;
        private String size;
        private String status;
        /**
         * The two date bounds are unchecked strings; nothing enforces their order or format.
         */
        private String useDateBegin;
        private String useDateEnd;
        private String vehicleType;


        /**
         * Getters return the stored references unchanged, null included, and are what toString,
         * equals and hashCode read.
         */
        public String getBirthlandArea() {
            return birthlandArea;
        }

        public String getBirthlandCity() {
            return birthlandCity;
        }

        public String getBirthlandProvince() {
            return birthlandProvince;
        }

        public String getDestinationArea() {
            return destinationArea;
        }

        public String getDestinationCity() {
            return destinationCity;
        }

        public String getDestinationProvince() {
            return destinationProvince;
        }

        public String getFreightBig() {
            return freightBig;
        }

        public String getFreightLittle() {
            return freightLittle;
        }

        public String getFreightType() {
            return freightType;
        }

        public String getGoods() {
            return goods;
        }

        public String getPage() {
            return page;
        }

        public String getReportId() {
            return reportId;
        }

        public String getSelectType() {
            return selectType;
        }

        public String getSize() {
            return size;
        }

        public String getStatus() {
            return status;
        }

        public String getUseDateBegin() {
            return useDateBegin;
        }

        public String getUseDateEnd() {
            return useDateEnd;
        }

        public String getVehicleType() {
            return vehicleType;
        }

        /**
         * Setters replace the field outright; a second call discards the first value.
         */
        public void setBirthlandArea(String birthlandArea) {
            this.birthlandArea = birthlandArea;
        }

        public void setBirthlandCity(String birthlandCity) {
            this.birthlandCity = birthlandCity;
        }

        public void setBirthlandProvince(String birthlandProvince) {
            this.birthlandProvince = birthlandProvince;
        }

        public void setDestinationArea(String destinationArea) {
            this.destinationArea = destinationArea;
        }

        public void setDestinationCity(String destinationCity) {
            this.destinationCity = destinationCity;
        }

        public void setDestinationProvince(String destinationProvince) {
            this.destinationProvince = destinationProvince;
        }

        public void setFreightBig(String freightBig) {
            this.freightBig = freightBig;
        }

        public void setFreightLittle(String freightLittle) {
            this.freightLittle = freightLittle;
        }

        public void setFreightType(String freightType) {
            this.freightType = freightType;
        }

        public void setGoods(String goods) {
            this.goods = goods;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public void setReportId(String reportId) {
            this.reportId = reportId;
        }

        public void setSelectType(String selectType) {
            this.selectType = selectType;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUseDateBegin(String useDateBegin) {
            this.useDateBegin = useDateBegin;
        }

        public void setUseDateEnd(String useDateEnd) {
            this.useDateEnd = useDateEnd;
        }

        public void setVehicleType(String vehicleType) {
            this.vehicleType = vehicleType;
        }

        /**
         * Null fields appear as "null" through string concatenation, so the output cannot tell an
         * unset field from the text "null".
         */
        @Override
        public String toString() {
            return "GetLogisticsPartnerOrderListApi.Body(birthlandArea=" + getBirthlandArea() + ", birthlandCity=" + getBirthlandCity() + ", birthlandProvince=" + getBirthlandProvince() + ", destinationArea=" + getDestinationArea() + ", destinationCity=" + getDestinationCity() + ", destinationProvince=" + getDestinationProvince() + ", freightBig=" + getFreightBig() + ", freightLittle=" + getFreightLittle() + ", freightType=" + getFreightType() + ", goods=" + getGoods() + ", page=" + getPage() + ", reportId=" + getReportId() + ", selectType=" + getSelectType() + ", size=" + getSize() + ", status=" + getStatus() + ", useDateBegin=" + getUseDateBegin() + ", useDateEnd=" + getUseDateEnd() + ", vehicleType=" + getVehicleType() + ")";
        }

        /**
         * Walks the same eighteen fields as hashCode, in the same order, and returns false at the
         * first mismatch.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            // Also covers null, since instanceof is false for a null reference.
            if (!(o instanceof Body)) return false;
            final Body other = (Body) o;
            // Calling canEqual on the other object keeps a.equals(b) and b.equals(a) in agreement
            // when a subclass narrows canEqual.
            if (!other.canEqual(this)) return false;
            final Object this$birthlandArea = this.getBirthlandArea();
            final Object other$birthlandArea = other.getBirthlandArea();
            // Two nulls count as equal, a null against a value as unequal, and two values are
            // compared with String.equals, so differences in case or spacing make the bodies
            // unequal.
            if (this$birthlandArea == null ? other$birthlandArea != null : !this$birthlandArea.equals(other$birthlandArea))
                return false;
            final Object this$birthlandCity = this.getBirthlandCity();
            final Object other$birthlandCity = other.getBirthlandCity();
            if (this$birthlandCity == null ? other$birthlandCity != null : !this$birthlandCity.equals(other$birthlandCity))
                return false;
            final Object this$birthlandProvince = this.getBirthlandProvince();
            final Object other$birthlandProvince = other.getBirthlandProvince();
            if (this$birthlandProvince == null ? other$birthlandProvince != null : !this$birthlandProvince.equals(other$birthlandProvince))
                return false;
            final Object this$destinationArea = this.getDestinationArea();
            final Object other$destinationArea = other.getDestinationArea();
            if (this$destinationArea == null ? other$destinationArea != null : !this$destinationArea.equals(other$destinationArea))
                return false;
            final Object this$destinationCity = this.getDestinationCity();
            final Object other$destinationCity = other.getDestinationCity();
            if (this$destinationCity == null ? other$destinationCity != null : !this$destinationCity.equals(other$destinationCity))
                return false;
            final Object this$destinationProvince = this.getDestinationProvince();
            final Object other$destinationProvince = other.getDestinationProvince();
            if (this$destinationProvince == null ? other$destinationProvince != null : !this$destinationProvince.equals(other$destinationProvince))
                return false;
            final Object this$freightBig = this.getFreightBig();
            final Object other$freightBig = other.getFreightBig();
            if (this$freightBig == null ? other$freightBig != null : !this$freightBig.equals(other$freightBig))
                return false;
            final Object this$freightLittle = this.getFreightLittle();
            final Object other$freightLittle = other.getFreightLittle();
            if (this$freightLittle == null ? other$freightLittle != null : !this$freightLittle.equals(other$freightLittle))
                return false;
            final Object this$freightType = this.getFreightType();
            final Object other$freightType = other.getFreightType();
            if (this$freightType == null ? other$freightType != null : !this$freightType.equals(other$freightType))
                return false;
            final Object this$goods = this.getGoods();
            final Object other$goods = other.getGoods();
            if (this$goods == null ? other$goods != null : !this$goods.equals(other$goods)) return false;
            final Object this$page = this.getPage();
            final Object other$page = other.getPage();
            if (this$page == null ? other$page != null : !this$page.equals(other$page)) return false;
            final Object this$reportId = this.getReportId();
            final Object other$reportId = other.getReportId();
            // Example: reportId "7" on both sides passes to the selectType check; "7" against null
            // returns false here.
            if (this$reportId == null ? other$reportId != null : !this$reportId.equals(other$reportId)) return false;
            final Object this$selectType = this.getSelectType();
            final Object other$selectType = other.getSelectType();
            if (this$selectType == null ? other$selectType != null : !this$selectType.equals(other$selectType))
                return false;
            final Object this$size = this.getSize();
            final Object other$size = other.getSize();
            if (this$size == null ? other$size != null : !this$size.equals(other$size)) return false;
            final Object this$status = this.getStatus();
            final Object other$status = other.getStatus();
            if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
            final Object this$useDateBegin = this.getUseDateBegin();
            final Object other$useDateBegin = other.getUseDateBegin();
            if (this$useDateBegin == null ? other$useDateBegin != null : !this$useDateBegin.equals(other$useDateBegin))
                return false;
            final Object this$useDateEnd = this.getUseDateEnd();
            final Object other$useDateEnd = other.getUseDateEnd();
            if (this$useDateEnd == null ? other$useDateEnd != null : !this$useDateEnd.equals(other$useDateEnd))
                return false;
            final Object this$vehicleType = this.getVehicleType();
            final Object other$vehicleType = other.getVehicleType();
            if (this$vehicleType == null ? other$vehicleType != null : !this$vehicleType.equals(other$vehicleType))
                return false;
            // Only reached when every field matched, so identity is not required for equality.
            return true;
        }

        /**
         * Accepts any Body or subclass; equals relies on it to stay symmetric.
         */
        protected boolean canEqual(Object other) {
            return other instanceof Body;
        }

        /**
         * Combines every field so that bodies equal under equals always hash alike.
         */
        @Override
        public int hashCode() {
            // Multiplier 59 and a fixed 43 for null fields make each field's position affect the
            // total.
            final int PRIME = 59;
            int result = 1;
            final Object $birthlandArea = this.getBirthlandArea();
            // Worked example with every field null: result goes 1 → 102 → 6061 → 6061*59+43 =
            // 357642, and so on through all eighteen fields.
            result = result * PRIME + ($birthlandArea == null ? 43 : $birthlandArea.hashCode());
            final Object $birthlandCity = this.getBirthlandCity();
            result = result * PRIME + ($birthlandCity == null ? 43 : $birthlandCity.hashCode());
            final Object $birthlandProvince = this.getBirthlandProvince();
            result = result * PRIME + ($birthlandProvince == null ? 43 : $birthlandProvince.hashCode());
            final Object $destinationArea = this.getDestinationArea();
            result = result * PRIME + ($destinationArea == null ? 43 : $destinationArea.hashCode());
            final Object $destinationCity = this.getDestinationCity();
            result = result * PRIME + ($destinationCity == null ? 43 : $destinationCity.hashCode());
            final Object $destinationProvince = this.getDestinationProvince();
            result = result * PRIME + ($destinationProvince == null ? 43 : $destinationProvince.hashCode());
            final Object $freightBig = this.getFreightBig();
            result = result * PRIME + ($freightBig == null ? 43 : $freightBig.hashCode());
            final Object $freightLittle = this.getFreightLittle();
            result = result * PRIME + ($freightLittle == null ? 43 : $freightLittle.hashCode());
            final Object $freightType = this.getFreightType();
            result = result * PRIME + ($freightType == null ? 43 : $freightType.hashCode());
            final Object $goods = this.getGoods();
            result = result * PRIME + ($goods == null ? 43 : $goods.hashCode());
            final Object $page = this.getPage();
            result = result * PRIME + ($page == null ? 43 : $page.hashCode());
            final Object $reportId = this.getReportId();
            result = result * PRIME + ($reportId == null ? 43 : $reportId.hashCode());
            final Object $selectType = this.getSelectType();
            result = result * PRIME + ($selectType == null ? 43 : $selectType.hashCode());
            final Object $size = this.getSize();
            result = result * PRIME + ($size == null ? 43 : $size.hashCode());
            final Object $status = this.getStatus();
            result = result * PRIME + ($status == null ? 43 : $status.hashCode());
            final Object $useDateBegin = this.getUseDateBegin();
            result = result * PRIME + ($useDateBegin == null ? 43 : $useDateBegin.hashCode());
            final Object $useDateEnd = this.getUseDateEnd();
            result = result * PRIME + ($useDateEnd == null ? 43 : $useDateEnd.hashCode());
            final Object $vehicleType = this.getVehicleType();
            // By this point the int has wrapped on overflow many times; wrapping is still
            // deterministic, so equal inputs give equal hashes.
            result = result * PRIME + ($vehicleType == null ? 43 : $vehicleType.hashCode());
            // Mutating a Body changes this value, so one used as a HashMap key or HashSet element
            // must not be changed while stored, or lookups for it fail.
            return result;
        }
    }
}

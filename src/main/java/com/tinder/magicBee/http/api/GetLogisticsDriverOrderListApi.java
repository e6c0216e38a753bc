/*
 * Describes one request to the logistics/order/getLogisticsDriverOrderList path. The outer class
 * supplies that path through the com.hjq.http IRequestApi contract, and a nested Body holds the
 * query values, all as strings. A caller fills a Body with its setters and attaches it with
 * setbody, which returns the same request object so the calls can chain. Body's toString, equals
 * and hashCode each read every field through its getter, so two bodies with the same text in each
 * field compare equal and hash alike.
 */
package com.tinder.magicBee.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * getApi is the only IRequestApi method this class overrides; all other request data sits in the
 * single body field.
 */
public final class GetLogisticsDriverOrderListApi implements IRequestApi {

    /**
     * Returns a fixed relative path with no leading slash and no query string, so it is the same
     * whatever the Body holds; changing it points every request built from this class at a
     * different endpoint.
     */
    @Override
    public String getApi() {
        return "logistics/order/getLogisticsDriverOrderList";
    }

    /**
     * Holds the Body last passed to setbody; it stays null until setbody is called, and the class
     * offers no getter, so nothing shown here reads it.
     */
    private Body body;

    /**
     * Stores the reference it is given, so setter calls made on that Body afterwards still change
     * what this request holds; passing null clears it, and returning this lets the call chain onto
     * the constructor.
     */
    public GetLogisticsDriverOrderListApi setbody(Body body) {
        this.body = body;
        return this;
    }


    /**
     * Mutable holder with twenty String fields, each with one getter and one void setter; because
     * the setters return nothing, they cannot be chained the way setbody can.
     */
    public static class Body {

        /**
         * Every field starts as null and no setter checks or trims its input, so a null, an empty
         * string and an unset field are each kept exactly as given.
         */
        private String birthlandAddress;
        private String birthlandArea;
        private String birthlandCity;
        private String birthlandProvince;
        private String destinationAddress;
        private String destinationArea;
        private String destinationCity;
        private String destinationProvince;
        private String driverId;
        private String freightBig;
        private String freightLittle;
        private String freightType;
        private String goods;
        /**
         * Page and size are held as text, so a caller must turn numbers into strings first, and
         * equals treats "1" and "01" as different values.
         */
        private String page;
        private String selectType;
        private String size;
        private String status;
        /**
         * Begin and end are plain strings, with no check that begin comes before end or that
         * either follows any date format.
         */
        private String useDateBegin;
        private String useDateEnd;
        private String vehicleType;


        /**
         * Each getter returns its field unchanged, null included; toString, equals and hashCode go
         * through these getters rather than reading the fields directly.
         */
        public String getBirthlandAddress() {
            return birthlandAddress;
        }

        public String getBirthlandArea() {
            return birthlandArea;
        }

        public String getBirthlandCity() {
            return birthlandCity;
        }

        public String getBirthlandProvince() {
            return birthlandProvince;
        }

        public String getDestinationAddress() {
            return destinationAddress;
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

        public String getDriverId() {
            return driverId;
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
         * Each setter overwrites its field without validation, so calling one twice keeps only the
         * second value.
         */
        public void setBirthlandAddress(String birthlandAddress) {
            this.birthlandAddress = birthlandAddress;
        }

        public void setBirthlandArea(String birthlandArea) {
            this.birthlandArea = birthlandArea;
        }

        public void setBirthlandCity(String birthlandCity) {
            this.birthlandCity = birthlandCity;
        }

        public void setBirthlandProvince(String birthlandProvince) {
            this.birthlandProvince = birthlandProvince;
        }

        public void setDestinationAddress(String destinationAddress) {
            this.destinationAddress = destinationAddress;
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

        public void setDriverId(String driverId) {
            this.driverId = driverId;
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
         * Builds the text from the getters in declaration order; string concatenation turns a null
         * reference into "null", so an unset field and one set to the string "null" print the
         * same.
         */
        @Override
        public String toString() {
            return "GetLogisticsDriverOrderListApi.Body(birthlandAddress=" + getBirthlandAddress() + ", birthlandArea=" + getBirthlandArea() + ", birthlandCity=" + getBirthlandCity() + ", birthlandProvince=" + getBirthlandProvince() + ", destinationAddress=" + getDestinationAddress() + ", destinationArea=" + getDestinationArea() + ", destinationCity=" + getDestinationCity() + ", destinationProvince=" + getDestinationProvince() + ", driverId=" + getDriverId() + ", freightBig=" + getFreightBig() + ", freightLittle=" + getFreightLittle() + ", freightType=" + getFreightType() + ", goods=" + getGoods() + ", page=" + getPage() + ", selectType=" + getSelectType() + ", size=" + getSize() + ", status=" + getStatus() + ", useDateBegin=" + getUseDateBegin() + ", useDateEnd=" + getUseDateEnd() + ", vehicleType=" + getVehicleType() + ")";
        }

        /**
         * Compares the fields one by one in the same order as hashCode and stops at the first
         * difference; each comparison counts two nulls as equal and a null against a non-null as
         * unequal, and otherwise uses String.equals.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            // instanceof is false for null, so equals(null) returns false here without a separate
            // null check.
            if (!(o instanceof Body)) return false;
            final Body other = (Body) o;
            // Asking the other object whether it accepts this one keeps equals symmetric if a
            // subclass overrides canEqual to reject plain Body instances.
            if (!other.canEqual(this)) return false;
            final Object this$birthlandAddress = this.getBirthlandAddress();
            final Object other$birthlandAddress = other.getBirthlandAddress();
            // Example: if this field is null here and "A" on the other body, the left branch tests
            // other != null, which is true, so equals returns false; if both are null the test is
            // false and the comparison moves on to the next field.
            if (this$birthlandAddress == null ? other$birthlandAddress != null : !this$birthlandAddress.equals(other$birthlandAddress))
                return false;
            final Object this$birthlandArea = this.getBirthlandArea();
            final Object other$birthlandArea = other.getBirthlandArea();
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
            final Object this$destinationAddress = this.getDestinationAddress();
            final Object other$destinationAddress = other.getDestinationAddress();
            if (this$destinationAddress == null ? other$destinationAddress != null : !this$destinationAddress.equals(other$destinationAddress))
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
            final Object this$driverId = this.getDriverId();
            final Object other$driverId = other.getDriverId();
            if (this$driverId == null ? other$driverId != null : !this$driverId.equals(other$driverId)) return false;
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
            // Reached only when all twenty fields matched, so two distinct Body objects with
            // identical text in every field are equal.
            return true;
        }

        /**
         * Returns true for any Body, subclasses included; equals calls it on the other object, so
         * a subclass can narrow what it accepts.
         */
        protected boolean canEqual(Object other) {
            return other instanceof Body;
        }

        /**
         * Folds every field into one int, so bodies that are equal under equals always get the
         * same hash, as hash-based collections require.
         */
        @Override
        public int hashCode() {
            // Each step multiplies the running result by 59 and adds the field's hash, or 43 when
            // the field is null, so the same value placed in different fields gives a different
            // total.
            final int PRIME = 59;
            int result = 1;
            final Object $birthlandAddress = this.getBirthlandAddress();
            // Worked example for a body with every field null: result goes from 1 to 1*59+43 =
            // 102, then 102*59+43 = 6061, and carries on the same way through all twenty fields.
            result = result * PRIME + ($birthlandAddress == null ? 43 : $birthlandAddress.hashCode());
            final Object $birthlandArea = this.getBirthlandArea();
            result = result * PRIME + ($birthlandArea == null ? 43 : $birthlandArea.hashCode());
            final Object $birthlandCity = this.getBirthlandCity();
            result = result * PRIME + ($birthlandCity == null ? 43 : $birthlandCity.hashCode());
            final Object $birthlandProvince = this.getBirthlandProvince();
            result = result * PRIME + ($birthlandProvince == null ? 43 : $birthlandProvince.hashCode());
            final Object $destinationAddress = this.getDestinationAddress();
            result = result * PRIME + ($destinationAddress == null ? 43 : $destinationAddress.hashCode());
            final Object $destinationArea = this.getDestinationArea();
            result = result * PRIME + ($destinationArea == null ? 43 : $destinationArea.hashCode());
            final Object $destinationCity = this.getDestinationCity();
            result = result * PRIME + ($destinationCity == null ? 43 : $destinationCity.hashCode());
            final Object $destinationProvince = this.getDestinationProvince();
            result = result * PRIME + ($destinationProvince == null ? 43 : $destinationProvince.hashCode());
            final Object $driverId = this.getDriverId();
            result = result * PRIME + ($driverId == null ? 43 : $driverId.hashCode());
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
            // Int arithmetic wraps silently once the product passes the int range, which happens
            // after a few fields; the wrapped value is still the same for the same inputs, so
            // equal bodies still hash alike.
            result = result * PRIME + ($vehicleType == null ? 43 : $vehicleType.hashCode());
            // The hash depends on every mutable field, so changing a Body after using it as a
            // HashSet element or HashMap key leaves it in the wrong bucket, and lookups for it
            // then fail.
            return result;
        }
    }
}

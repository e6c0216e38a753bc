/*
 * Identity verification record received from the server, with accessors, equals and hashCode
 * generated by Lombok. It is Parcelable so it can be passed between screens. writeToParcel writes
 * each field in declaration order, and the Parcel constructor reads them back in exactly that
 * order, with attachments as a typed list.
 */
package com.tinder.magicBee.http.Empty;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Data;

/**
 * 身份认证详情。status：0 未认证，1 审核中，2 已认证，3 审核未通过；没有认证记录时为 null
 */
@Data
public class IdentityAuthenticationBean implements Parcelable {

    private String id;
    private String employeeId;
    private Integer status;
    private String identityCode;
    private String identityName;
    private String name;
    private String mobilenum;
    private String company;
    private String companyNumber;
    private String licenseno;
    private String vehicleType;
    private String address;
    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;
    private String areaCode;
    private String areaName;
    /** 审核不通过的原因 */
    private String reason;
    private List<Attachment> attachments;

    public IdentityAuthenticationBean() {
    }

    protected IdentityAuthenticationBean(Parcel in) {
        id = in.readString();
        employeeId = in.readString();
        // status uses writeValue and readValue, so a null status (no record) survives the round
        // trip, which writeInt could not carry.
        status = (Integer) in.readValue(Integer.class.getClassLoader());
        identityCode = in.readString();
        identityName = in.readString();
        name = in.readString();
        mobilenum = in.readString();
        company = in.readString();
        companyNumber = in.readString();
        licenseno = in.readString();
        vehicleType = in.readString();
        address = in.readString();
        provinceCode = in.readString();
        provinceName = in.readString();
        cityCode = in.readString();
        cityName = in.readString();
        areaCode = in.readString();
        areaName = in.readString();
        reason = in.readString();
        // Needs Attachment to be Parcelable with a CREATOR; a null list written by writeTypedList
        // comes back as null.
        attachments = in.createTypedArrayList(Attachment.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(employeeId);
        dest.writeValue(status);
        dest.writeString(identityCode);
        dest.writeString(identityName);
        dest.writeString(name);
        dest.writeString(mobilenum);
        dest.writeString(company);
        dest.writeString(companyNumber);
        dest.writeString(licenseno);
        dest.writeString(vehicleType);
        dest.writeString(address);
        dest.writeString(provinceCode);
        dest.writeString(provinceName);
        dest.writeString(cityCode);
        dest.writeString(cityName);
        dest.writeString(areaCode);
        dest.writeString(areaName);
        dest.writeString(reason);
        dest.writeTypedList(attachments);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Creator<IdentityAuthenticationBean> CREATOR = new Creator<IdentityAuthenticationBean>() {
        @Override
        public IdentityAuthenticationBean createFromParcel(Parcel in) {
            return new IdentityAuthenticationBean(in);
        }

        @Override
        public IdentityAuthenticationBean[] newArray(int size) {
            return new IdentityAuthenticationBean[size];
        }
    };
}

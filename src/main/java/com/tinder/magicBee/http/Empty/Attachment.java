/*
 * Carries an attachment's name, URL and type strings between Android components as a Parcelable,
 * with Lombok generating accessors; CREATOR rebuilds it through the Parcel constructor.
 */
package com.tinder.magicBee.http.Empty;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class Attachment implements Parcelable {
    private String fileName;
    private String fileUrl;
    private String type;
    private String imageType;

    public Attachment() {
    }

    /**
     * Parcel strings are read by position, so these reads must follow writeToParcel's order
     * exactly or name and URL would swap.
     */
    protected Attachment(android.os.Parcel in) {
        fileName = in.readString();
        fileUrl = in.readString();
    }

    public static final Parcelable.Creator<Attachment> CREATOR = new Parcelable.Creator<Attachment>() {
        @Override
        public Attachment createFromParcel(android.os.Parcel in) {
            return new Attachment(in);
        }

        @Override
        public Attachment[] newArray(int size) {
            return new Attachment[size];
        }
    };

    @Override
    public int describeContents() {
        return 0; // 对象序列化结果中的一些特殊标记，这里通常设置为0
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeString(fileUrl);
    }
}

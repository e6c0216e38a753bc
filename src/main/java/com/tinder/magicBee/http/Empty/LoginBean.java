/*
 * Carries a user's login data, including the session token, as Lombok @Data fields, and implements
 * Android's Parcelable interface.
 */
package com.tinder.magicBee.http.Empty;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class LoginBean implements Parcelable {

    /**
     * Boxed, so this and msgFlag can be null when no value was set.
     */
    private Integer voiceFlag;
    private String author;
    private String nickname;
    private String userRole;
    private Integer msgFlag;
    private String userId;
    private String userIdentity;
    private String username;
    private String token;


    @Override
    public int describeContents() {
        // Zero means the contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}

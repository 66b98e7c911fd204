/*
 * Pairs a code value with its display text and passes the pair through Parcel. Both strings are
 * written and read in the same order, value first.
 */
package com.renrivik.rerurneeapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 个人信息
 */

public class UserStatusBean implements Parcelable{


    public String value;
    public String display;

    public UserStatusBean(String value,String display){
        this.value=value;
        this.display=display;
    }

    /**
     * Reads value, then display, mirroring writeToParcel; swapping either side swaps the two
     * fields on arrival.
     */
    protected UserStatusBean(Parcel in) {
        value=in.readString();
        display=in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
        dest.writeString(display);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserStatusBean> CREATOR=new Creator<UserStatusBean>() {

        @Override
        public UserStatusBean createFromParcel(Parcel source) {
            return new UserStatusBean(source);
        }

        @Override
        public UserStatusBean[] newArray(int size) {
            return new UserStatusBean[size];
        }
    };


}

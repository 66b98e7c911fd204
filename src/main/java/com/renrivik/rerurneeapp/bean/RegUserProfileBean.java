/*
 * Carries a registration profile as public string fields plus an area code object, and moves it
 * between Android components through Parcel. writeToParcel and the Parcel constructor must handle
 * the fields in exactly the same order, because Parcel values are read back by position, not by
 * name. The CREATOR field is what the platform uses to rebuild an instance from that stream.
 */
package com.renrivik.rerurneeapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RegUserProfileBean implements Parcelable{

    /**
     * Public key "user" for code that stores or looks up this object; nothing in this class reads
     * it.
     */
    public static final String KEY="user";
    public String email;
    public String mobile;
    public String sex;
    public String birthday;
    public String height;//身高
    public String username;//昵称
    public String province;
    public String address;
    public String income;
    public String marital;
    public String marry_time;//结婚时间
    public String education;
    public String job;
    public String hobby;
    public String label;//标签
    public String mateage;//交友年龄
    public String face;//头像url
    public String promo_code;//介绍码
    public String pwd;

    /**
     * Sent with writeSerializable rather than writeString, so AreaCodeBean must be Serializable
     * for this class to compile.
     */
    public AreaCodeBean areaCode;

    public RegUserProfileBean(){

    }

    /**
     * Reads twenty values in the order writeToParcel writes them: nineteen strings, then the area
     * code. Adding a field on one side only shifts every later value into the wrong field.
     */
    protected RegUserProfileBean(Parcel in) {
        email=in.readString();
        mobile=in.readString();
        sex=in.readString();
        birthday=in.readString();
        height=in.readString();
        username=in.readString();
        province=in.readString();
        address=in.readString();
        income=in.readString();
        marital=in.readString();
        marry_time=in.readString();
        education=in.readString();
        job=in.readString();
        hobby=in.readString();
        label=in.readString();
        mateage=in.readString();
        face=in.readString();
        promo_code=in.readString();
        pwd=in.readString();
        // The cast is needed because readSerializable returns Serializable; a null areaCode that
        // was written reads back as null.
        areaCode= (AreaCodeBean) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the same twenty values in the constructor's order; the flags argument is ignored.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(email);
        parcel.writeString(mobile);
        parcel.writeString(sex);
        parcel.writeString(birthday);
        parcel.writeString(height);
        parcel.writeString(username);
        parcel.writeString(province);
        parcel.writeString(address);
        parcel.writeString(income);
        parcel.writeString(marital);
        parcel.writeString(marry_time);
        parcel.writeString(education);
        parcel.writeString(job);
        parcel.writeString(hobby);
        parcel.writeString(label);
        parcel.writeString(mateage);
        parcel.writeString(face);
        parcel.writeString(promo_code);
        parcel.writeString(pwd);
        parcel.writeSerializable(areaCode);
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of the
     * requested size with every slot null.
     */
    public static final Parcelable.Creator<RegUserProfileBean> CREATOR = new Creator<RegUserProfileBean>() {
        @Override
        public RegUserProfileBean createFromParcel(Parcel source) {
            return new RegUserProfileBean(source);
        }

        @Override
        public RegUserProfileBean[] newArray(int size) {
            return new RegUserProfileBean[size];
        }
    };

    @Override
    public String toString() {
        // Lists mobile before email, unlike the Parcel order, and prints unset fields as the text
        // null.
        return "RegUserProfileBean{" +
                "mobile='" + mobile + '\'' +
                ", email='" + email + '\'' +
                ", sex='" + sex + '\'' +
                ", birthday='" + birthday + '\'' +
                ", height='" + height + '\'' +
                ", username='" + username + '\'' +
                ", province='" + province + '\'' +
                ", address='" + address + '\'' +
                ", income='" + income + '\'' +
                ", marital='" + marital + '\'' +
                ", marry_time='" + marry_time + '\'' +
                ", education='" + education + '\'' +
                ", job='" + job + '\'' +
                ", hobby='" + hobby + '\'' +
                ", label='" + label + '\'' +
                ", mateage='" + mateage + '\'' +
                ", face='" + face + '\'' +
                ", promo_code='" + promo_code + '\'' +
                ", pwd='" + pwd + '\'' +
                ", areaCode='" + areaCode + '\'' +
                '}';
    }
}

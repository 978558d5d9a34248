/*
 * Holds one merchant order: ids, subject, body, amount, notify URL and optional extras. It can be
 * moved across a Parcel. The public constructor sets only the six core fields, so dealTime stays 0
 * and the other five strings stay null until assigned directly. writeToParcel and the Parcel
 * constructor handle all twelve fields in one fixed sequence.
 */
package com.normelia.paysdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderBean implements Parcelable {
    public String merchId;
    public String orderId;
    public String subject;
    public String body;
    public double totalFee;
    public String notifyUrl;
    /**
     * Left at 0 when the object is built only through the public constructor.
     */
    public long dealTime;
    public String merchantUserId;
    public String merchantMobile;
    public String remark;

    public String jdMerchantOuterOrderNum;
    public String zeusNotifyUrl;

    @Override
    public String toString() {
        return "OrderBean{" +
                "merchId='" + merchId + '\'' +
                ", orderId='" + orderId + '\'' +
                ", subject='" + subject + '\'' +
                ", body='" + body + '\'' +
                ", totalFee=" + totalFee +
                ", notifyUrl='" + notifyUrl + '\'' +
                ", dealTime=" + dealTime +
                ", merchantUserId='" + merchantUserId + '\'' +
                ", merchantMobile='" + merchantMobile + '\'' +
                ", remark='" + remark + '\'' +
                ", jdMerchantOuterOrderNum='" + jdMerchantOuterOrderNum + '\'' +
                ", zeusNotifyUrl='" + zeusNotifyUrl + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is merchId, orderId, subject, body, totalFee, notifyUrl, dealTime, then the five
     * optional strings. A new field must be added at the same position here and in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.merchId);
        dest.writeString(this.orderId);
        dest.writeString(this.subject);
        dest.writeString(this.body);
        dest.writeDouble(this.totalFee);
        dest.writeString(this.notifyUrl);
        dest.writeLong(this.dealTime);
        dest.writeString(this.merchantUserId);
        dest.writeString(this.merchantMobile);
        dest.writeString(this.remark);
        dest.writeString(this.jdMerchantOuterOrderNum);
        dest.writeString(this.zeusNotifyUrl);
    }

    public OrderBean(String merchId, String orderId, String subject, String body,
                     double totalFee, String notifyUrl) {
        this.merchId = merchId;
        this.orderId = orderId;
        this.subject = subject;
        this.body = body;
        this.totalFee = totalFee;
        this.notifyUrl = notifyUrl;
    }

    /**
     * Reads in exactly the write order. Reading the double or the long at the wrong position would
     * misalign every field after it.
     */
    protected OrderBean(Parcel in) {
        this.merchId = in.readString();
        this.orderId = in.readString();
        this.subject = in.readString();
        this.body = in.readString();
        this.totalFee = in.readDouble();
        this.notifyUrl = in.readString();
        this.dealTime = in.readLong();
        this.merchantUserId = in.readString();
        this.merchantMobile = in.readString();
        this.remark = in.readString();
        this.jdMerchantOuterOrderNum = in.readString();
        this.zeusNotifyUrl = in.readString();
    }

    public static final Parcelable.Creator<OrderBean> CREATOR = new Parcelable.Creator<OrderBean>() {
        @Override
        public OrderBean createFromParcel(Parcel source) {
            return new OrderBean(source);
        }

        @Override
        public OrderBean[] newArray(int size) {
            return new OrderBean[size];
        }
    };
}

/*
 * Carries a payment result code and message, and can be passed between components through a
 * Parcel.
 */
package com.normelia.paysdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FuQianLaResult implements Parcelable {

    public String payCode;
    public String payMessage;

    public FuQianLaResult(String payCode, String payMessage) {
        this.payCode = payCode;
        this.payMessage = payMessage;
    }

    @Override
    public String toString() {
        return "FuQianLaResult{" +
                "payCode='" + payCode + '\'' +
                ", payMessage='" + payMessage + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes payCode and then payMessage. The Parcel constructor reads them back in the same
     * order, so swapping either side would put each value in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.payCode);
        dest.writeString(this.payMessage);
    }

    protected FuQianLaResult(Parcel in) {
        this.payCode = in.readString();
        this.payMessage = in.readString();
    }

    /**
     * Android looks up this static field to rebuild instances from a Parcel. It delegates to the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<FuQianLaResult> CREATOR = new Parcelable.Creator<FuQianLaResult>() {
        @Override
        public FuQianLaResult createFromParcel(Parcel source) {
            return new FuQianLaResult(source);
        }

        @Override
        public FuQianLaResult[] newArray(int size) {
            return new FuQianLaResult[size];
        }
    };
}

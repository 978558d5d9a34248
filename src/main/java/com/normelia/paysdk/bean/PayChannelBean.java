/*
 * Describes one payment channel: id, display name, asset file name, badge flag and enabled state.
 * It is built from a three-element string array and can travel across Parcels. Both array
 * constructors set enabled to true.
 */
package com.normelia.paysdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 支付渠道
 * 
 */
public class PayChannelBean implements Parcelable {
	public String channelId;
	public String channelName;
	public String channelFile;
	public int channelFlag;
	public boolean enabled;

	/**
	 * Takes channel[0], [1] and [2] as id, name and file name. An array shorter than three throws
	 * ArrayIndexOutOfBoundsException. The badge flag defaults to 0, which PayChannelAdapter
	 * renders with no badge.
	 */
	public PayChannelBean(String[] channel) {
		this.channelId = channel[0];
		this.channelName = channel[1];
		this.channelFile = channel[2];
		this.channelFlag = 0;
		this.enabled = true;
	}

	/**
	 * 构造
	 * @param channel 支付渠道信息
	 * @param flag 角标
	 */
	public PayChannelBean(String[] channel, int flag) {
		this.channelId = channel[0];
		this.channelName = channel[1];
		this.channelFile = channel[2];
		// PayChannelAdapter shows a badge only when this flag is 1 or 2.
		this.channelFlag = flag;
		this.enabled = true;
	}

	@Override
	public String toString() {
		return "PayChannelBean{" +
				"channelId='" + this.channelId + '\'' +
				", channelName='" + this.channelName + '\'' +
				", channelFile='" + this.channelFile + '\'' +
				", channelFlag=" + this.channelFlag +
				", isEnable=" + this.enabled +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.channelId);
		dest.writeString(this.channelName);
		dest.writeString(this.channelFile);
		dest.writeInt(this.channelFlag);
		// The boolean is packed as one byte, 1 for true and 0 for false. The reader treats any
		// nonzero byte as true.
		dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
	}

	protected PayChannelBean(Parcel in) {
		this.channelId = in.readString();
		this.channelName = in.readString();
		this.channelFile = in.readString();
		this.channelFlag = in.readInt();
		this.enabled = in.readByte() != 0;
	}

	public static final Creator<PayChannelBean> CREATOR = new Creator<PayChannelBean>() {
		@Override
		public PayChannelBean createFromParcel(Parcel source) {
			return new PayChannelBean(source);
		}

		@Override
		public PayChannelBean[] newArray(int size) {
			return new PayChannelBean[size];
		}
	};
}

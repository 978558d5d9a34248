/*
 * Plain holder for the parameters of one charge. All eleven fields are public strings and stay
 * null until assigned. toString lists every field in declaration order, including privateKey and
 * sign.
 */
package com.normelia.paysdk.bean;

/**
 * 充值信息
 * 
 */
public final class PmtChargeBean {
	public String sellerId;
	public String partner;
	public String privateKey;
	public String zeusNotifyUrl;
	public String signedOrder;
	public String wxAppId;
	public String prepayId;
	public String noncestr;
	public String timestamp;
	public String sign;
	public String tn;

	/**
	 * Fields are filled by direct assignment after construction.
	 */
	public PmtChargeBean() {
	}

	@Override
	public final String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("PmtChargeBean{");
		sb.append("sellerId='").append(this.sellerId).append('\'');
		sb.append(", partner='").append(this.partner).append('\'');
		sb.append(", privateKey='").append(this.privateKey).append('\'');
		sb.append(", zeusNotifyUrl='").append(this.zeusNotifyUrl).append('\'');
		sb.append(", signedOrder='").append(this.signedOrder).append('\'');
		sb.append(", wxAppId='").append(this.wxAppId).append('\'');
		sb.append(", prepayId='").append(this.prepayId).append('\'');
		sb.append(", noncestr='").append(this.noncestr).append('\'');
		sb.append(", timestamp='").append(this.timestamp).append('\'');
		sb.append(", sign='").append(this.sign).append('\'');
		sb.append(", tn='").append(this.tn).append('\'');
		sb.append('}');
		return sb.toString();
	}
}

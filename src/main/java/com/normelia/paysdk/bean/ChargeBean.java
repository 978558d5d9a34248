/*
 * Pairs a payment type string with its PmtChargeBean details. toString prints both, rendering the
 * charge through its own toString.
 */
package com.normelia.paysdk.bean;

/**
 * 支付渠道、充值信息
 * 
 */
public final class ChargeBean {
	public String paymentType;
	public PmtChargeBean charge;

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("ChargeBean{");
		sb.append("pmtTp='").append(this.paymentType).append('\'');
		sb.append(", charge=").append(this.charge);
		sb.append('}');
		return sb.toString();
	}
}

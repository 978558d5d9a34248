/*
 * Contract for a payment channel: pay reports whether the payment was launched, and buildResult
 * turns a channel code and message into a FuQianLaResult.
 */
package com.normelia.paysdk.channel;

import com.normelia.paysdk.bean.FuQianLaResult;
import com.normelia.paysdk.bean.OrderBean;
import com.normelia.paysdk.bean.PmtChargeBean;

public interface PaymentChannel {
    boolean pay(OrderBean bean, PmtChargeBean charge);
    FuQianLaResult buildResult(String code, String msg);
}

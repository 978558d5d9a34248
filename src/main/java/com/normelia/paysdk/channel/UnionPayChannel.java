/*
 * Starts a UnionPay payment through UPPayAssistEx with the charge's tn and the fixed mode "00";
 * buildResult returns null, and this class sends no result.
 */
package com.normelia.paysdk.channel;

import android.text.TextUtils;

import com.normelia.paysdk.bean.FuQianLaResult;
import com.normelia.paysdk.bean.OrderBean;
import com.normelia.paysdk.bean.PmtChargeBean;
import com.unionpay.UPPayAssistEx;

/**
 * 银联
 */
public final class UnionPayChannel extends BaseChannel implements PaymentChannel {

    private final String mode = "00";

    @Override
    public final boolean pay(OrderBean bean, PmtChargeBean charge) {
        // Returns false when the Activity is gone, charge is null or tn is empty; otherwise it
        // returns true once startPay has been called.
        if (isActive()) {
            if (charge != null && !TextUtils.isEmpty(charge.tn)) {
                startUnionPay(charge.tn, mode);
            } else {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final FuQianLaResult buildResult(String code, String msg) {
        return null;
    }

    private void startUnionPay(String tn, String mode) {
        UPPayAssistEx.startPay(activity, null, null, tn, mode);
    }
}

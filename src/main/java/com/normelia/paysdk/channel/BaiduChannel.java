/*
 * Starts a Baidu Wallet payment from a server-signed order string; the result comes back through
 * BaiduPayCallback, which maps it with buildResult and passes it to PayManager.sendResult.
 */
package com.normelia.paysdk.channel;

import android.text.TextUtils;

import com.baidu.wallet.api.BaiduWallet;
import com.normelia.paysdk.bean.FuQianLaResult;
import com.normelia.paysdk.bean.OrderBean;
import com.normelia.paysdk.bean.PmtChargeBean;

import java.util.HashMap;

/**
 * 百度钱包
 */
public final class BaiduChannel extends BaseChannel implements PaymentChannel {

    @Override
    public final boolean pay(OrderBean bean, PmtChargeBean charge) {
        // Only charge.signedOrder is needed; the order bean is not read.
        if (isActive()) {
            if (charge != null && !TextUtils.isEmpty(charge.signedOrder)) {
                startBaiduPay(charge.signedOrder);
            } else {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final FuQianLaResult buildResult(String code, String msg) {
        // Maps the wallet code to the shared result codes: "0" becomes "9000", "1" becomes "8000"
        // and any other value becomes "6001".
        if (code.equals("0")) {
            code = "9000";
        } else if (code.equals("1")) {
            code = "8000";
        } else {
            code = "6001";
        }
        return new FuQianLaResult(code, msg);
    }

    private void startBaiduPay(String order) {
        HashMap<String, String> map = new HashMap<String, String>();
        // doPay is called right after init, without waiting for the init callback.
        BaiduWallet.getInstance().init(activity, map, new BaiduInitCallback(this));
        BaiduWallet.getInstance().doPay(activity, order, new BaiduPayCallback(this));
    }
}

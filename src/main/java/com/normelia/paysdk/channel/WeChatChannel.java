/*
 * Sends a WeChat payment request built from the server's charge fields: pay requires wxAppId,
 * partner, prepayId, noncestr, timestamp and sign to be non-empty, then registers the app id and
 * sends a PayReq. This class sends no result, and buildResult returns null.
 */
package com.normelia.paysdk.channel;

import android.text.TextUtils;

import com.normelia.paysdk.bean.FuQianLaResult;
import com.normelia.paysdk.bean.OrderBean;
import com.normelia.paysdk.bean.PmtChargeBean;
import com.normelia.paysdk.config.SdkInfo;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付
 */
public final class WeChatChannel extends BaseChannel implements PaymentChannel {

    @Override
    public final boolean pay(OrderBean bean, PmtChargeBean charge) {
        if (isActive()) {
            if (charge != null && !TextUtils.isEmpty(charge.wxAppId)
                    && !TextUtils.isEmpty(charge.partner) && !TextUtils.isEmpty(charge.prepayId)
                    && !TextUtils.isEmpty(charge.noncestr) && !TextUtils.isEmpty(charge.timestamp)
                    && !TextUtils.isEmpty(charge.sign)) {
                startWeChatPay(charge);
                return true;
            }
        }
        return false;
    }

    @Override
    public final FuQianLaResult buildResult(String code, String msg) {
        return null;
    }

    private void startWeChatPay(PmtChargeBean charge) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, charge.wxAppId);
        wxapi.registerApp(charge.wxAppId);//注册app
        // The app id is also stored in the static SdkInfo.wxAppId, where other code can read it.
        SdkInfo.wxAppId = charge.wxAppId;
        PayReq req = new PayReq();
        req.appId = charge.wxAppId;
        req.partnerId = charge.partner;
        req.prepayId = charge.prepayId;
        req.nonceStr = charge.noncestr;
        req.timeStamp = charge.timestamp;
        // The package value is the fixed string Sign=WXPay; the other fields are copied from the
        // charge unchanged.
        req.packageValue = "Sign=WXPay";
        req.sign = charge.sign;
        wxapi.sendReq(req);
    }
}

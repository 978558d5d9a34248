/*
 * Launches an Alipay payment: pay checks the Activity and the order and charge fields, builds a
 * quoted key=value order string, signs it with the charge's private key and runs the blocking
 * PayTask call on a new thread. That thread parses the raw reply with PayResult and passes its
 * status and memo through buildResult to PayManager.sendResult, which handles it on the main
 * thread. The runnable holds the channel only through a weak reference.
 */
package com.normelia.paysdk.channel;

import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.normelia.paysdk.bean.FuQianLaResult;
import com.normelia.paysdk.bean.OrderBean;
import com.normelia.paysdk.bean.PmtChargeBean;
import com.normelia.paysdk.util.PayResult;
import com.normelia.paysdk.util.SignUtil;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;

/**
 * 支付宝
 */
public final class AlipayChannel extends BaseChannel implements PaymentChannel {

    @Override
    public final boolean pay(OrderBean bean, PmtChargeBean charge) {
        // Returns true as soon as the payment thread is started, not when the payment succeeds; an
        // inactive Activity, any empty string field, a dealTime of zero or less or a totalFee of
        // zero or less returns false with nothing started.
        if (isActive()) {
            if (bean != null && charge != null
                    && !TextUtils.isEmpty(charge.partner) && !TextUtils.isEmpty(charge.sellerId)
                    && !TextUtils.isEmpty(charge.privateKey) && !TextUtils.isEmpty(bean.orderId)
                    && !TextUtils.isEmpty(bean.subject) && !TextUtils.isEmpty(bean.body)
                    && !TextUtils.isEmpty(charge.zeusNotifyUrl) && bean.dealTime > 0 && !(bean.totalFee <= 0)) {
                startPayThread(bean, charge);
                return true;
            }
        }
        return false;
    }

    @Override
    public final FuQianLaResult buildResult(String code, String msg) {
        return new FuQianLaResult(code, msg);
    }

    /**
     * Each value is wrapped in double quotes and the pairs are joined by &, e.g.
     * partner="P"&seller_id="S"&...&_input_charset="utf-8"; the service, payment_type and
     * _input_charset values are fixed.
     */
    private static String buildOrderString(OrderBean bean, PmtChargeBean charge) {
        StringBuilder builder = new StringBuilder();
        builder.append("partner=\"");
        builder.append(charge.partner);
        builder.append("\"&seller_id=\"");
        builder.append(charge.sellerId);
        builder.append("\"&out_trade_no=\"");
        builder.append(bean.orderId);
        builder.append("\"&subject=\"");
        builder.append(bean.subject);
        builder.append("\"&body=\"");
        builder.append(bean.body);
        builder.append("\"&total_fee=\"");
        builder.append(bean.totalFee);
        builder.append("\"&notify_url=\"");
        builder.append(charge.zeusNotifyUrl);
        builder.append("\"&service=\"mobile.securitypay.pay");
        builder.append("\"&payment_type=\"1");
        builder.append("\"&_input_charset=\"utf-8\"");
        return builder.toString();
    }

    private void startPayThread(OrderBean bean, PmtChargeBean charge) {
        String orderParam = buildOrderString(bean, charge);
        // The signature covers exactly orderParam, so it is computed before the sign and sign_type
        // fields are appended.
        String sign = SignUtil.sign(orderParam, charge.privateKey);
        try {
            // The signature is URL-encoded before it is placed inside quotes; UTF-8 is always
            // supported, so the raw signature is kept only if encoding somehow fails.
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        final String orderInfo = orderParam + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";
        Runnable payRunnable = new PayRunnable(this, orderInfo);
        // PayTask.pay blocks until the user finishes, so it runs off the calling thread.
        new Thread(payRunnable).start();
    }

    private static final class PayRunnable implements Runnable {

        private final WeakReference channelRef;
        private final String payString;

        private PayRunnable(AlipayChannel channel, String payString) {
            channelRef = new WeakReference(channel);
            this.payString = payString;
        }

        @Override
        public final void run() {
            // If the channel has already been collected, nothing is reported.
            AlipayChannel channel = (AlipayChannel) channelRef.get();
            if (channel == null) { return; }
            if (channel.activity == null || channel.activity.isFinishing()) { return; }
            if (TextUtils.isEmpty(payString)) { return; }
            PayTask alipay = new PayTask(channel.activity);
            String result = alipay.pay(payString);
            PayResult payResult = new PayResult(result);
            String resultInfo = payResult.getMemo();
            String resultStatus = payResult.getResultStatus();
            channel.payManager.sendResult(channel.buildResult(resultStatus, resultInfo));
        }
    }
}

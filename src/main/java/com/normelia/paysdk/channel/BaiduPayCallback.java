/*
 * Receives the Baidu wallet result, turns the int code into a string for BaiduChannel.buildResult
 * and reports it through PayManager; isHideLoadingDialog always answers true.
 */
package com.normelia.paysdk.channel;

import com.baidu.android.pay.PayCallBack;

/**
 * 百度钱包相关回调
 */
final class BaiduPayCallback implements PayCallBack {

    final BaiduChannel channel;

    BaiduPayCallback(BaiduChannel channel) {
        this.channel = channel;
    }

    @Override
    public final void onPayResult(int resultCode, String msg) {
        channel.payManager.sendResult(channel.buildResult(String.valueOf(resultCode), msg));
    }

    @Override
    public final boolean isHideLoadingDialog() {
        return true;
    }
}

/*
 * Stand-in for Baidu Wallet's SDK (BaiduWallet), not the real one: no wallet here, so doPay
 * answers cancelled (code 2). Only a test sets another answer.
 */
package com.baidu.wallet.api;

import android.content.Context;

import com.baidu.android.pay.InitCallBack;
import com.baidu.android.pay.PayCallBack;

import java.util.Map;

public class BaiduWallet {

    public static int answer = 2;

    private static final BaiduWallet INSTANCE = new BaiduWallet();

    public static BaiduWallet getInstance() {
        return INSTANCE;
    }

    public void init(Context context, Map<String, String> config, InitCallBack callBack) {
        callBack.onComplete(true);
    }

    public void doPay(Context context, String orderInfo, PayCallBack callBack) {
        callBack.onPayResult(answer, answer == 0 ? "支付成功" : "用户取消");
    }
}

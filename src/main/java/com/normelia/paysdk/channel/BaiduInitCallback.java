/*
 * Init callback for the Baidu wallet; onComplete ignores its status, so the init outcome never
 * affects the payment.
 */
package com.normelia.paysdk.channel;

import com.baidu.android.pay.InitCallBack;

final class BaiduInitCallback implements InitCallBack {

    final BaiduChannel channel;

    BaiduInitCallback(BaiduChannel channel) {
        this.channel = channel;
    }

    @Override
    public final void onComplete(boolean status) {
    }
}

/*
 * Stand-in for Baidu Wallet's SDK (PayCallBack), not the real one.
 */
package com.baidu.android.pay;

public interface PayCallBack {

    void onPayResult(int resultCode, String msg);

    boolean isHideLoadingDialog();
}

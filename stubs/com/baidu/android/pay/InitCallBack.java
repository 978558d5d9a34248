/*
 * Stand-in for Baidu Wallet's SDK (InitCallBack), not the real one.
 */
package com.baidu.android.pay;

public interface InitCallBack {

    void onComplete(boolean status);
}

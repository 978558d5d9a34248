/*
 * Holds the status code the server returns synchronously on payment success.
 */
package com.normelia.paysdk.network;

public final class PayConstants {
    /**
     * 同步返回 支付成功。
     */
    public static final String SUCCESS_CODE = "9000";
}

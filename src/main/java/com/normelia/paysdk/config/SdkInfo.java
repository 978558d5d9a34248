package com.normelia.paysdk.config;

/**
 * The merchant's identity for the current payment. FuQianLaPay sets appId (the ONEPAY_APPKEY
 * meta-data) and packageName; WeChatChannel sets wxAppId to the WeChat app id that
 * wxapi.PaymentActivity registers with.
 */
public final class SdkInfo {

    public static String appId;

    public static String packageName;

    public static String wxAppId;
}

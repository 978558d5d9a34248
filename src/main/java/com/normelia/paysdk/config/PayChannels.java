package com.normelia.paysdk.config;

import com.normelia.paysdk.FuQianLa;

/**
 * The payment channels as {id, name, icon asset}. The id is sent to the server as pmtTp and
 * compared with the pmtTp of its answer.
 */
public final class PayChannels {

    public static final String[] alipayChannel = {FuQianLa.ALI, "支付宝", "easepay_ic_alipay.png"};

    public static final String[] weixinChannel = {FuQianLa.WX, "微信支付", "easepay_ic_wxpay.png"};

    public static final String[] baiduChannel = {FuQianLa.BD, "百度钱包", "easepay_ic_baidu.png"};

    public static final String[] unionpayChannel = {FuQianLa.UP, "银联", "easepay_ic_unionpay.png"};

    /**
     * Badge assets for channel flags 1 and 2, at index flag - 1.
     */
    public static final String[] newTags = {"easepay_ic_tag_new.png", "easepay_ic_tag_hot.png"};
}

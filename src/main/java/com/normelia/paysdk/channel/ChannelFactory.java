/*
 * Maps a channel key, the first element of each PayChannels array, to a new channel instance; a
 * key that matches none of them throws RuntimeException.
 */
package com.normelia.paysdk.channel;

import com.normelia.paysdk.config.PayChannels;

public final class ChannelFactory {

    /**
     * Uses the same key tests as PayManager's PayStartTask.
     */
    private static PaymentChannel createChannel(String key) {
        if (PayChannels.alipayChannel[0].equals(key)) {
            return new AlipayChannel();
        } else if (PayChannels.weixinChannel[0].equals(key)) {
            return new WeChatChannel();
        } else if (PayChannels.baiduChannel[0].equals(key)) {
            return new BaiduChannel();
        } else if (PayChannels.unionpayChannel[0].equals(key)) {
            return new UnionPayChannel();
        }
        throw new RuntimeException("未适配此支付通道");
    }
}

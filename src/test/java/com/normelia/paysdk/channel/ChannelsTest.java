/*
 * Checks that each channel's pay refuses charge data with one field cleared, and that
 * BaiduChannel.buildResult maps Baidu's callback codes.
 */
package com.normelia.paysdk.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.normelia.paysdk.bean.OrderBean;
import com.normelia.paysdk.bean.PmtChargeBean;
import com.normelia.paysdk.example.ExampleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each channel refuses charge data it can't start with; Baidu's callback codes. */
@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {

    @Test
    public void payRefusesChargeDataLackingAField() {
        // PayManager is given an activity before any channel's pay runs.
        PayManager.getInstance().setActivity(Robolectric.buildActivity(ExampleActivity.class).setup().get());
        OrderBean order = new OrderBean("m", "o", "s", "b", 0.01, "n");
        order.dealTime = 1;
        PmtChargeBean charge = fullCharge();
        charge.privateKey = null;
        assertFalse(new AlipayChannel().pay(order, charge));
        // The charge is not reset after this point, so Baidu's charge also has an empty noncestr,
        // and UnionPay's also lacks signedOrder. Each channel still has its own field cleared.
        charge = fullCharge();
        // An empty string counts as lacking, just as null does.
        charge.noncestr = "";
        assertFalse(new WeChatChannel().pay(order, charge));
        charge.signedOrder = null;
        assertFalse(new BaiduChannel().pay(order, charge));
        charge.tn = null;
        assertFalse(new UnionPayChannel().pay(order, charge));
    }

    @Test
    public void baiduCodesMapToResultCodes() {
        BaiduChannel channel = new BaiduChannel();
        // Baidu codes 0, 1 and 2 become 9000, 8000 and 6001.
        assertEquals("9000", channel.buildResult("0", "").payCode);
        assertEquals("8000", channel.buildResult("1", "").payCode);
        assertEquals("6001", channel.buildResult("2", "").payCode);
    }

    /**
     * Every field is set to x, so each refusal can only come from the field the test clears.
     */
    private static PmtChargeBean fullCharge() {
        PmtChargeBean charge = new PmtChargeBean();
        charge.partner = charge.sellerId = charge.privateKey = charge.zeusNotifyUrl = charge.signedOrder = "x";
        charge.wxAppId = charge.prepayId = charge.noncestr = charge.timestamp = charge.sign = charge.tn = "x";
        return charge;
    }
}

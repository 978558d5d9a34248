/*
 * Checks the refusals that come before any pay screen opens: builder validation, the mode and
 * channel-flag checks in startPay, and a missing ONEPAY_APPKEY meta-data entry.
 */
package com.normelia.paysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.normelia.paysdk.example.ExampleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** What stops a payment before it starts. */
@RunWith(RobolectricTestRunner.class)
public class GuardsTest {

    private ExampleActivity example;

    @Before
    public void setUp() {
        // Each test gets its own example screen to serve as the builder's activity.
        example = Robolectric.buildActivity(ExampleActivity.class).setup().get();
    }

    @Test
    public void builderRejectsSmallAmountsAndMissingFields() {
        // Both of these are refused by the setters themselves, before build: an amount of 0.005
        // and a null notifyUrl.
        assertThrows(IllegalStateException.class, () -> new FuQianLaPay.Builder().amount(0.005));
        assertThrows(NullPointerException.class, () -> new FuQianLaPay.Builder().orderID("o").notifyUrl(null));
        // Each pass leaves out one field and expects build to fail with "<name> required", spelled
        // as in this array. The activity and alipay(true) are always set, so only the left-out
        // field can cause the failure.
        for (String missing : new String[]{"amout", "partner", "orderId", "subject", "body", "notifyUrl"}) {
            FuQianLaPay.Builder builder = new FuQianLaPay.Builder().activity(example).alipay(true);
            if (!missing.equals("amout")) builder.amount(0.01);
            if (!missing.equals("partner")) builder.partner("p");
            if (!missing.equals("orderId")) builder.orderID("o");
            if (!missing.equals("subject")) builder.subject("s");
            if (!missing.equals("body")) builder.body("b");
            if (!missing.equals("notifyUrl")) builder.notifyUrl("n");
            assertEquals(missing + " required", assertThrows(IllegalStateException.class, builder::build).getMessage());
        }
        // With every channel off, normal mode refuses to build, while pro mode still builds.
        FuQianLaPay.Builder closed = example.pay().alipay(false).wxpay(false).baidupay(false).unionpay(false);
        assertThrows(IllegalStateException.class, closed::build);
        closed.promode(true).build();
    }

    @Test
    public void startPayRefusesTheWrongModeAndUnknownFlags() {
        // Normal mode takes no channel flag, pro mode needs one, and the flag must be a known one.
        assertThrows(IllegalStateException.class, () -> example.pay().build().startPay(FuQianLa.WX));
        assertThrows(IllegalStateException.class, () -> example.pay().promode(true).build().startPay());
        assertThrows(IllegalStateException.class, () -> example.pay().promode(true).build().startPay("paypal"));
        // None of the refused calls got as far as starting the pay screen.
        assertNull(shadowOf(example).getNextStartedActivity());
    }

    @Test
    public void missingAppKeyShowsAToastAndStartsNothing() {
        // Removes the app key from the package's meta-data so the SDK's lookup finds none.
        shadowOf(example.getPackageManager()).getInternalMutablePackageInfo(example.getPackageName())
                .applicationInfo.metaData.remove("ONEPAY_APPKEY");
        example.payButton.performClick();
        // Runs pending main-thread work before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未配置ONEPAY_APPKEY", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(example).getNextStartedActivity());
    }
}

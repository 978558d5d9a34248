/*
 * Exercises EasePayActivity's pieces without a server: the cashier layout for the main proxy flag,
 * the channel dialog's rows and cancel, and how UnionPay and WeChat answers become result codes.
 * Pay screens are opened from the example's startPay through ExampleRun's helpers, and results are
 * read back from its resultView.
 */
package com.normelia.paysdk.app;

import static com.normelia.paysdk.example.ExampleRun.openPayScreen;
import static com.normelia.paysdk.example.ExampleRun.returnResult;
import static com.normelia.paysdk.example.ExampleRun.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.normelia.paysdk.bean.FuQianLaResult;
import com.normelia.paysdk.example.ExampleActivity;
import com.normelia.paysdk.widget.CashierView;
import com.normelia.paysdk.widget.PayHeaderView;
import com.normelia.paysdk.widget.TitleBarView;
import com.normelia.paysdk.wxapi.PaymentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The pay screen's own parts: the cashier, the channel dialog and the channel apps' answers. */
@RunWith(RobolectricTestRunner.class)
public class PayScreenTest {

    private ExampleActivity example;

    @Before
    public void setUp() {
        example = Robolectric.buildActivity(ExampleActivity.class).setup().get();
    }

    @Test
    public void mainProxyShowsTheCashier() {
        // With PROXY_FLAG set to PROXY_FLAG_MAIN, the pay screen lays out the cashier.
        Intent intent = new Intent(example, EasePayActivity.class)
                .putExtra(BasePayHandler.PROXY_FLAG, BasePayHandler.PROXY_FLAG_MAIN);
        EasePayActivity cashier = Robolectric.buildActivity(EasePayActivity.class, intent).setup().get();
        View content = cashier.findViewById(android.R.id.content);
        List<String> texts = new ArrayList<>();
        // The title bar's TextViews are collected in layout order, so the expected list also fixes
        // their order.
        for (TextView view : views(views(content, TitleBarView.class).get(0), TextView.class)) {
            texts.add(view.getText().toString());
        }
        assertEquals(Arrays.asList("收银台", "返回", "关闭"), texts);
        // The cashier's list must be attached to a parent, not just created.
        assertNotNull(views(content, CashierView.class).get(0).getListView().getParent());
    }

    @Test
    public void channelDialogListsEnabledChannelsInFixedOrderAndCancelClosesIt() {
        // With UnionPay off and Baidu given flag 3, the rows follow the fixed order Alipay,
        // WeChat, Baidu. Flags 1 and 2 show a badge, while flag 3, beyond the two badge assets,
        // shows none.
        example.pay().unionpay(false).baidupay(true, 3).build().startPay();
        EasePayActivity payScreen = openPayScreen(example).get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = views(dialog.getWindow().getDecorView(), ListView.class).get(0);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            PayHeaderView row = (PayHeaderView) list.getAdapter().getView(i, null, list);
            // Every row must have its logo drawable loaded.
            assertNotNull(row.getLogoView().getDrawable());
            rows.add(row.getTitleView().getText() + (row.getBadgeView().getVisibility() == View.VISIBLE ? "+" : ""));
        }
        assertEquals(Arrays.asList("支付宝+", "微信支付+", "百度钱包"), rows);
        // cancel fires the dialog's cancel listener, which finishes the pay screen; idling the
        // main looper delivers it.
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(payScreen.isFinishing());
    }

    @Test
    public void unionPayAnswerMapsToResultCodes() {
        String[][] cases = {{"success", "9000"}, {"FAIL", "4000"}, {"cancel", "6001"}};
        for (String[] c : cases) {
            // A new payment on each pass, so each answer reaches a fresh pay screen.
            example.pay().build().startPay();
            ActivityController<EasePayActivity> payScreen = openPayScreen(example);
            // The answer is handed straight to the pay screen's onActivityResult, with only
            // pay_result changing from pass to pass.
            payScreen.get().onActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("pay_result", c[0]));
            returnResult(payScreen, example);
            // Only the code before the first space is checked: success gives 9000, FAIL gives
            // 4000, cancel gives 6001.
            assertTrue(example.resultView.getText().toString().startsWith(c[1] + " "));
        }
    }

    @Test
    public void weChatAnswerMapsToResultCodes() {
        // 0 maps to 9000, -1 to 4000, -2 to 6001, and 5, outside those three, to 4000 as well.
        int[] errCodes = {0, -1, -2, 5};
        String[] payCodes = {"9000", "4000", "6001", "4000"};
        for (int i = 0; i < errCodes.length; i++) {
            Intent answer = new Intent().putExtra("errCode", errCodes[i]).putExtra("transaction", "t" + i);
            PaymentActivity wx = Robolectric.buildActivity(PaymentActivity.class, answer).setup().get();
            // PaymentActivity forwards the answer to EasePayActivity under wxresult, with the
            // transaction as the message, then finishes itself.
            Intent back = shadowOf(wx).getNextStartedActivity();
            assertEquals(EasePayActivity.class.getName(), back.getComponent().getClassName());
            FuQianLaResult result = back.getParcelableExtra("wxresult");
            assertEquals(payCodes[i], result.payCode);
            assertEquals("t" + i, result.payMessage);
            assertTrue(wx.isFinishing());
        }
    }
}

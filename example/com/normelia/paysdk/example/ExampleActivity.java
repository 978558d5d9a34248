/*
 * Builds a one-button merchant screen that starts a payment and shows how it ended. A tap builds
 * the order from pay() and starts the normal-mode flow. The SDK's answer comes back through
 * onActivityResult, which writes it into resultView.
 */
package com.normelia.paysdk.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normelia.paysdk.FuQianLa;
import com.normelia.paysdk.FuQianLaPay;
import com.normelia.paysdk.bean.FuQianLaResult;

/**
 * A merchant's screen: the pay button opens the SDK's channel dialog, and the result is shown
 * below it.
 */
public class ExampleActivity extends Activity {

    /**
     * Public, like resultView, so ExampleRun and the tests can click it and read the outcome.
     */
    public Button payButton;
    public TextView resultView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        payButton = new Button(this);
        payButton.setText("支付 0.01 元");
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap makes a new builder, so each payment gets its own order id. startPay
                // with no channel is the normal-mode call, the one that opens the channel dialog.
                pay().build().startPay();
            }
        });
        resultView = new TextView(this);
        layout.addView(payButton);
        layout.addView(resultView);
        setContentView(layout);
    }

    /**
     * The order, with all four channels in normal mode; Alipay is badged new, WeChat Pay hot.
     */
    public FuQianLaPay.Builder pay() {
        // Returned unbuilt so callers can change it before build, as the tests do with promode;
        // the order id comes from the clock in milliseconds.
        return new FuQianLaPay.Builder().activity(this).partner("merchant-1001")
                .orderID("order-" + System.currentTimeMillis()).amount(0.01)
                .subject("会员月卡").body("一个月会员").notifyUrl("https://merchant.example/notify")
                .alipay(true, 1).wxpay(true, 2).baidupay(true).unionpay(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the SDK's own request and result codes are answered; any other result leaves the
        // text as it was.
        if (requestCode == FuQianLa.REQUESTCODE && resultCode == FuQianLa.RESULTCODE) {
            FuQianLaResult result = data.getParcelableExtra(FuQianLa.PAYRESULT_KEY);
            resultView.setText(result.payCode + " " + result.payMessage);
        }
    }
}

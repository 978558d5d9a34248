/*
 * Runs the payment inside EasePayActivity when the launch Intent carries the transparent proxy
 * flag. initData reads the order and start_type written by FuQianLaPay.pay. onCreate then either
 * pays at once through the PayManager singleton with the pro-mode channel flag, or shows a
 * ChannelDialog over the normal-mode channel list. Results arrive in two ways: through
 * onActivityResult, where the pay_result status is mapped to a FuQianLaResult, or through
 * onNewIntent carrying a wxresult extra. Both paths hand the result to PayManager.sendResult.
 */
package com.normelia.paysdk.handler;

import android.content.Intent;
import android.text.TextUtils;

import com.normelia.paysdk.FuQianLa;
import com.normelia.paysdk.app.BasePayHandler;
import com.normelia.paysdk.bean.FuQianLaResult;
import com.normelia.paysdk.bean.OrderBean;
import com.normelia.paysdk.channel.PayManager;
import com.normelia.paysdk.dialog.ChannelDialog;
import com.normelia.paysdk.widget.CenteredLayoutView;

import java.util.ArrayList;

public final class TransparentPayHandler extends BasePayHandler {

    private int startType;
    private OrderBean order;
    private String channelFlag;
    private ChannelDialog channelDialog;
    private ArrayList channels;
    private PayManager manager;

    @Override
    public void initData() {

        Intent intent = activity.getIntent();
        if (intent == null) return;

        order = intent.getParcelableExtra("order");

        // Defaults to 1 when the extra is absent, so a missing value is treated as normal mode.
        startType = intent.getIntExtra("start_type", 1);

        if (startType == 2) {                           //2-- pro mode
            channelFlag = intent.getStringExtra("channel_flag");
        } else if (startType == 1) {                    //1-- normal mode
            channels = intent.getParcelableArrayListExtra("channels");
        } else {
            throw new IllegalStateException("initData - not normal | not front");
        }
    }

    @Override
    public void onCreate() {

        CenteredLayoutView view = new CenteredLayoutView(activity);

        showView(view);

        manager = PayManager.getInstance();

        // Done before startChannelPay, which pays through this manager.
        manager.setActivity(activity);

        if (startType == 2) {

            startChannelPay();

        } else if (startType == 1) {

            showChannelDialog();

        } else {
            throw new IllegalStateException("create - not normal | not front");
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onActivityResult(Intent data) {

        // Matching ignores case, so "SUCCESS" gives 9000, "fail" gives 4000 and "cancel" gives
        // 6001. Missing data, an empty status or any other status leaves result null, and
        // sendResult still receives that null.
        FuQianLaResult result = null;
        if (data != null
                && !TextUtils.isEmpty(data.getStringExtra(FuQianLa.PAYRESULT_KEY))) {

            String status = data.getStringExtra(FuQianLa.PAYRESULT_KEY);

            if (status.equalsIgnoreCase("success")) {
                //支付成功
                result = new FuQianLaResult("9000", "支付成功");
            } else if (status.equalsIgnoreCase("fail")) {
                //支付失败
                result = new FuQianLaResult("4000", "支付失败");
            } else if (status.equalsIgnoreCase("cancel")) {
                result = new FuQianLaResult("6001", "用户取消");
            }
        }

        manager.sendResult(result);
    }

    @Override
    public void onNewIntent(Intent intent) {

        if (intent == null) return;

        // Null when the extra is absent, and that null is passed on unchanged.
        FuQianLaResult result = intent.getParcelableExtra("wxresult");
        manager.sendResult(result);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {

    }

    private void showChannelDialog() {
        // Shows nothing if the channels or the order did not arrive.
        if (channels == null || channels.isEmpty() || order == null)
            return;

        // The dialog is created once and reused, while channels and order are refreshed on each
        // call.
        if (channelDialog == null)
            channelDialog = new ChannelDialog(activity);

        channelDialog.setChannels(channels);
        channelDialog.setOrder(order);

        if (!channelDialog.isShowing())
            channelDialog.show();
    }

    private void startChannelPay() {

        // Gives up silently if the activity is finishing or the order or flag is missing.
        if (activity == null
                || activity.isFinishing()
                || order == null
                || TextUtils.isEmpty(channelFlag))
            return;

        manager.payByChannelName(order, channelFlag);
    }
}

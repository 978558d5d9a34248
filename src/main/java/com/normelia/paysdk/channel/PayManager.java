/*
 * Singleton that drives a second-stage payment: payByChannelName or payByChannel starts a
 * PayStartTask, which requests a charge from the server, picks the channel named by the returned
 * paymentType and calls its pay. Every outcome, whether from the task or from a channel, goes
 * through sendResult to a Handler on the main looper, which puts the result into the Activity's
 * result Intent and finishes the Activity. setActivity must be called before a payment starts,
 * because channels copy the Activity when they are constructed.
 */
package com.normelia.paysdk.channel;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.normelia.paysdk.FuQianLa;
import com.normelia.paysdk.app.BaseBean;
import com.normelia.paysdk.bean.ChargeBean;
import com.normelia.paysdk.bean.FuQianLaResult;
import com.normelia.paysdk.bean.OrderBean;
import com.normelia.paysdk.bean.PayChannelBean;
import com.normelia.paysdk.config.PayChannels;
import com.normelia.paysdk.config.SdkInfo;
import com.normelia.paysdk.network.PayRequest;
import com.normelia.paysdk.network.ProgressTask;

import java.lang.ref.WeakReference;

import org.json.JSONException;

/**
 * 二次支付管理
 */
public class PayManager {

    /**
     * 支付宝
     */
    public static final int CHANNEL_ALI = 0;

    /**
     * 微信支付
     */
    public static final int CHANNEL_WX = 1;

    /**
     * 百度钱包
     */
    public static final int CHANNEL_BAIDU = 2;

    /**
     * 银联
     */
    public static final int CHANNEL_UNIONPAY = 3;

    /**
     * 完成
     */
    public static final int MESSAGE_FINISH = 0;

    /**
     * The field is volatile so that the double-checked locking in getInstance publishes a fully
     * built instance.
     */
    private static volatile PayManager instance;

    private ResultHandler handler;

    private Activity activity;

    private PayManager() {
    }

    public static PayManager getInstance() {
        if (instance == null) {
            synchronized (PayManager.class) {
                if (instance == null) {
                    instance = new PayManager();
                }
            }
        }
        return instance;
    }

    /**
     * The handler is created lazily on the first sendResult and is bound to the main looper, so
     * results sent from worker threads are handled on the UI thread.
     */
    private Handler getHandler() {
        if (handler == null) {
            handler = new ResultHandler(this);
        }
        return handler;
    }

    public final Activity getActivity() {
        return activity;
    }

    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    private static final class ResultHandler extends Handler {

        private final WeakReference managerRef;

        private ResultHandler(PayManager manager) {
            super(Looper.getMainLooper());
            managerRef = new WeakReference(manager);
        }

        @Override
        public final void handleMessage(final Message msg) {
            super.handleMessage(msg);
            final PayManager manager = (PayManager) managerRef.get();
            // A collected manager or a missing or finishing Activity drops the result; the log
            // line prints whether the Activity was finishing.
            if (manager == null || manager.activity == null
                    || manager.activity.isFinishing()) {
                Log.e("PaySdk", "Manage handle 意外返回 "
                        + (manager != null && manager.activity != null && manager.activity.isFinishing()));
                return;
            }
            switch (msg.what) {
                case MESSAGE_FINISH:
                    final FuQianLaResult result = (FuQianLaResult) msg.obj;
                    // A null result, such as one from a channel whose buildResult returns null,
                    // returns here without finishing the Activity.
                    if (result == null) { return; }
                    Intent intent = new Intent();
                    intent.putExtra(FuQianLa.PAYRESULT_KEY, result);
                    manager.activity.setResult(FuQianLa.RESULTCODE, intent);
                    break;
                default:
                    break;
            }
            // Any other message code also ends here, finishing the Activity without setting a
            // result Intent.
            manager.activity.finish();
        }
    }

    public final void payByChannelName(OrderBean bean, String channelName) {
        // The name string maps to a CHANNEL_* code and then to its PayChannels config, e.g. "ali"
        // gives CHANNEL_ALI and PayChannels.alipayChannel; an unknown name leaves -1 and throws
        // RuntimeException before any request is made.
        int channelType = -1;
        switch (channelName) {
            case "unionpay":
                channelType = PayManager.CHANNEL_UNIONPAY;
                break;
            case "wx":
                channelType = PayManager.CHANNEL_WX;
                break;
            case "ali":
                channelType = PayManager.CHANNEL_ALI;
                break;
            case "baidu":
                channelType = PayManager.CHANNEL_BAIDU;
                break;
            default:
                break;
        }

        PayChannelBean channel = null;
        switch (channelType) {
            case PayManager.CHANNEL_ALI:
                channel = new PayChannelBean(PayChannels.alipayChannel);
                break;
            case PayManager.CHANNEL_WX:
                channel = new PayChannelBean(PayChannels.weixinChannel);
                break;
            case PayManager.CHANNEL_BAIDU:
                channel = new PayChannelBean(PayChannels.baiduChannel);
                break;
            case PayManager.CHANNEL_UNIONPAY:
                channel = new PayChannelBean(PayChannels.unionpayChannel);
                break;
            default:
                throw new RuntimeException("指定通道错误");
        }
        new PayStartTask(this, bean, channel).execute(new String[0]);
    }

    public final void payByChannel(OrderBean bean, PayChannelBean channelBean) {
        new PayStartTask(this, bean, channelBean).execute(new String[0]);
    }

    /**
     * The task is built with the Activity and a message that names the channel; doInBackground
     * calls requestOrder and onPostExecute dispatches the reply. The manager is held only through
     * a weak reference.
     */
    private static final class PayStartTask extends ProgressTask {

        private final WeakReference managerRef;
        private final OrderBean bean;
        private final PayChannelBean channelBean;

        private PayStartTask(PayManager manager, OrderBean bean, PayChannelBean channelBean) {
            super(manager.activity, "正在开启" + channelBean.channelName + "通道……");
            this.managerRef = new WeakReference(manager);
            this.bean = bean;
            this.channelBean = channelBean;
        }

        @Override
        protected final Object doInBackground(Object... params) {
            return requestOrder();
        }

        @Override
        protected final void onPostExecute(Object s) {
            final BaseBean chargeBean = (BaseBean) s;
            super.onPostExecute(chargeBean);
            final PayManager manager = (PayManager) managerRef.get();
            if (manager == null || manager.activity.isFinishing()) { return; }
            // A null chargeBean means requestOrder failed or made no request, and it is reported
            // as "6002".
            if (chargeBean == null) {
                FuQianLaResult result = new FuQianLaResult("6002", "网络连接出错");
                manager.sendResult(result);
                return;
            }
            if ("9000".equals(chargeBean.retCode)) {
                // The channel is chosen from the server's paymentType, not from channelBean, by
                // matching the first element of each PayChannels array; an unknown type throws.
                final String payType = ((ChargeBean) chargeBean.data).paymentType;
                PaymentChannel channel;
                if (PayChannels.alipayChannel[0].equals(payType)) {
                    channel = new AlipayChannel();
                } else if (PayChannels.weixinChannel[0].equals(payType)) {
                    channel = new WeChatChannel();
                } else if (PayChannels.baiduChannel[0].equals(payType)) {
                    channel = new BaiduChannel();
                } else if (PayChannels.unionpayChannel[0].equals(payType)) {
                    channel = new UnionPayChannel();
                } else {
                    throw new RuntimeException("未适配此支付通道");
                }
                boolean isSuccess = channel.pay(bean, ((ChargeBean) chargeBean.data).charge);
                // If pay returns false, the channel could not launch and "5000" is reported; if it
                // returns true, nothing is sent from here.
                if (!isSuccess) {
                    FuQianLaResult result = new FuQianLaResult("5000", "无法正常启动支付");
                    manager.sendResult(result);
                }
            } else {
                // Any retCode other than "9000" is passed on together with the server's retInfo.
                FuQianLaResult result = new FuQianLaResult(chargeBean.retCode, chargeBean.retInfo);
                manager.sendResult(result);
            }
        }

        private BaseBean requestOrder() {
            final PayManager manager = (PayManager) managerRef.get();
            // Returns null without making a request if the manager is gone or the Activity is
            // finishing; a JSONException also yields null.
            if (manager == null || manager.activity.isFinishing()) { return null; }
            PayRequest request = new PayRequest();
            BaseBean chargeBean = null;
            try {
                // totalFee is sent in its string form, and the app id comes from SdkInfo.
                chargeBean = request.pay(SdkInfo.appId, bean.merchId, bean.orderId,
                        channelBean.channelId, String.valueOf(bean.totalFee), bean.notifyUrl,
                        bean.subject, bean.body);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return chargeBean;
        }
    }

    /**
     * Can be called from worker threads, such as the Alipay pay thread, because the message is
     * handled on the main looper.
     */
    public final void sendResult(FuQianLaResult result) {
        Message msg = Message.obtain();
        msg.what = MESSAGE_FINISH;
        msg.obj = result;
        getHandler().sendMessage(msg);
    }
}

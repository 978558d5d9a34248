/*
 * Builds a payment request and launches EasePayActivity to carry it out. The Builder checks the
 * order fields and wraps them in an OrderBean. Outside pro mode it also turns the enabled channel
 * switches into a list of PayChannelBean. The private constructor then fills static SdkInfo from
 * the activity. startPay() serves normal mode and startPay(channelFlag) serves pro mode; each
 * first passes canPay, which throws if the overload does not match the mode. pay stamps the
 * order's deal time and starts the proxy activity for result with FuQianLa.REQUESTCODE, so the
 * result returns to the calling activity's onActivityResult under that code.
 */
package com.normelia.paysdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.normelia.paysdk.app.BasePayHandler;
import com.normelia.paysdk.app.EasePayActivity;
import com.normelia.paysdk.bean.OrderBean;
import com.normelia.paysdk.bean.PayChannelBean;
import com.normelia.paysdk.config.PayChannels;
import com.normelia.paysdk.config.SdkInfo;
import com.normelia.paysdk.util2.AppInfo;
import com.normelia.paysdk.util2.DisplayUtil;
import com.normelia.paysdk.util2.Preconditions;
import com.normelia.paysdk.toast.ToastHelper;

import java.util.ArrayList;

public final class FuQianLaPay {

    /**
     * Channel list for normal mode; build leaves it null in pro mode.
     */
    private final ArrayList channels;

    private final OrderBean order;

    private final Activity activity;

    /**
     * Decides which startPay overload is allowed and which extras pay puts on the Intent.
     */
    private final boolean isProMode;

    /**
     * Only Builder.build calls this. It changes static state: DisplayUtil is initialised, and
     * SdkInfo gets the package name and the app key read by AppInfo, which canPay later requires
     * to be non-empty.
     */
    private FuQianLaPay(Activity activity, boolean isProMode, ArrayList channels, OrderBean order) {
        this.activity = activity;
        this.order = order;
        this.channels = channels;
        this.isProMode = isProMode;
        DisplayUtil.init(activity);
        SdkInfo.packageName = activity.getPackageName();
        SdkInfo.appId = AppInfo.getAppKey(activity);
    }

    /**
     * Normal-mode entry; on a pro-mode instance canPay throws IllegalStateException. Returns
     * silently if the activity is finishing or no app key is set.
     */
    public final void startPay() {

        if (!canPay(false)) return;

        pay();
    }

    /**
     * Pro-mode entry; channelFlag must be one of FuQianLa.ALI, WX, BD or UP, else canPay throws.
     */
    public final void startPay(String channelFlag) {

        if (!canPay(true, channelFlag)) return;

        pay(channelFlag);
    }

    private boolean canPay(boolean isPromode) {
        return canPay(isPromode, null);
    }

    /**
     * isPromode says which entry point is calling. A mismatch with the instance mode throws. A
     * finishing activity only returns false, and an empty app id returns false after showing a
     * toast.
     */
    private boolean canPay(boolean isPromode, String channelFlag) {

        if (isProMode != isPromode)
            throw new IllegalStateException("********** FuQianLa: startPay method is error **********");

        if (activity == null || activity.isFinishing())
            return false;

        if (TextUtils.isEmpty(SdkInfo.appId)) {
            ToastHelper.showToast(activity, "未配置ONEPAY_APPKEY");
            return false;
        }

        if (isProMode) {

            Preconditions.requireNonNull(channelFlag, "startPay flag == null");

            // Matching is exact and case-sensitive, so "ALI" or "alipay" is refused while "ali"
            // passes.
            if (!FuQianLa.ALI.equals(channelFlag)
                    && !FuQianLa.WX.equals(channelFlag)
                    && !FuQianLa.BD.equals(channelFlag)
                    && !FuQianLa.UP.equals(channelFlag)
                    )
                throw new IllegalStateException("********** startPay method is error **********");

        }

        return true;
    }

    private void pay() {
        pay(null);
    }

    private void pay(String channelFlag) {

        // Written on the shared OrderBean, so a second startPay call overwrites the earlier stamp.
        order.dealTime = System.currentTimeMillis();    //从此刻开始计时

        Intent intent = new Intent(activity, EasePayActivity.class);
        // Makes EasePayActivity pick TransparentPayHandler, which reads the extras put below.
        intent.putExtra(BasePayHandler.PROXY_FLAG, BasePayHandler.PROXY_FLAG_TRANSPARENT);
        intent.putExtra("order", order);
        // start_type must agree with TransparentPayHandler.initData: 1 makes it read channels, 2
        // makes it read channel_flag, and any other value throws there.
        if (!isProMode) {
            intent.putExtra("channels", channels);
            intent.putExtra("start_type", 1);   //1表示普通模式
        } else {
            //pro模式
            intent.putExtra("start_type", 2);
            intent.putExtra("channel_flag", channelFlag);
        }

        activity.startActivityForResult(intent, FuQianLa.REQUESTCODE);
    }

    /**
     * Collects order fields and per-channel switches. Setters reject null or too-small values at
     * once, and build checks again for any field never set.
     */
    public static final class Builder {

        private Activity activity;
        /**
         * Stays 0 until amount is called, and build treats that as missing.
         */
        private double amout;
        private String subject;
        private String body;
        private String partner;
        private String orderId;
        private boolean isAlipay;
        private boolean isWXpay;
        private boolean isBaidupay;
        private boolean isUnionpay;
        private boolean isProMode;
        /**
         * Per-channel ints passed unchanged into PayChannelBean; the one-argument channel setters
         * use 0.
         */
        private int aliFlag;
        private int wxFlag;
        private int bdFlag;
        private int upFlag;

        private String notifyUrl;

        public final Builder partner(String partner) {
            Preconditions.requireNonNull(partner, "partner == null");
            this.partner = partner;
            return this;
        }

        /**
         * For example, 0.005 throws while 0.01 itself passes.
         */
        public final Builder amount(double amount) {
            if (amount < 0.01) throw new IllegalStateException("金额不得小于0.01");
            this.amout = amount;
            return this;
        }

        public final Builder orderID(String id) {
            Preconditions.requireNonNull(id, "orderId == null");
            this.orderId = id;
            return this;
        }

        public final Builder notifyUrl(String notifyUrl) {
            Preconditions.requireNonNull(notifyUrl, "notifyUrl == null");
            this.notifyUrl = notifyUrl;
            return this;
        }

        public final Builder subject(String subject) {
            Preconditions.requireNonNull(subject, "subject == null");
            this.subject = subject;
            return this;
        }

        public final Builder body(String body) {
            Preconditions.requireNonNull(body, "body == null");
            this.body = body;
            return this;
        }

        /**
         * In pro mode the channel switches are ignored and the flag is supplied later to
         * startPay(String).
         */
        public final Builder promode(boolean isProMode) {
            this.isProMode = isProMode;
            return this;
        }

        public final Builder alipay(boolean isAlipay) {
            return alipay(isAlipay, 0);
        }

        public final Builder alipay(boolean isAlipay, int flag) {
            this.isAlipay = isAlipay;
            this.aliFlag = flag;
            return this;
        }

        public final Builder wxpay(boolean isWXpay) {
            return wxpay(isWXpay, 0);
        }

        public final Builder wxpay(boolean isWXpay, int flag) {
            this.isWXpay = isWXpay;
            this.wxFlag = flag;
            return this;
        }

        public final Builder baidupay(boolean isBaiDupay) {
            return baidupay(isBaiDupay, 0);
        }

        public final Builder baidupay(boolean isBaidupay, int flag) {
            this.isBaidupay = isBaidupay;
            this.bdFlag = flag;
            return this;
        }

        public final Builder unionpay(boolean isUnionpay) {
            return unionpay(isUnionpay, 0);
        }

        public final Builder unionpay(boolean isUnionpay, int flag) {
            this.isUnionpay = isUnionpay;
            this.upFlag = flag;
            return this;
        }

        /**
         * Must be non-null before build, because the FuQianLaPay constructor calls getPackageName
         * on it.
         */
        public final Builder activity(Activity activity) {
            this.activity = activity;
            return this;
        }

        /**
         * Checks run in a fixed order: amount, partner, orderId, subject, body, notifyUrl. The
         * first missing field names the exception.
         */
        public final FuQianLaPay build() {

            if (amout < 0.01) throw new IllegalStateException("amout required");
            if (TextUtils.isEmpty(partner)) throw new IllegalStateException("partner required");
            if (TextUtils.isEmpty(orderId)) throw new IllegalStateException("orderId required");
            if (TextUtils.isEmpty(subject)) throw new IllegalStateException("subject required");
            if (TextUtils.isEmpty(body)) throw new IllegalStateException("body required");
            if (TextUtils.isEmpty(notifyUrl)) throw new IllegalStateException("notifyUrl required");

            // Normal mode needs at least one channel switched on; pro mode skips this because its
            // channel comes from startPay(String).
            if (!isProMode) {
                //只要支持获取一个为true,加入列表中
                if (isAlipay || isWXpay || isBaidupay || isUnionpay) {

                } else {
                    throw new IllegalStateException("********** payment channel are all closed **********");
                }
            }


            OrderBean bean = new OrderBean(partner, orderId, subject, body, amout, notifyUrl);

            // List order follows the checks below (alipay, weixin, baidu, unionpay), not the order
            // the setters were called. For example, calling wxpay and then alipay still puts the
            // alipay channel first.
            ArrayList channels = null;
            if (!isProMode) {

                channels = new ArrayList<>();
                if (isAlipay) {
                    PayChannelBean alipay = new PayChannelBean(PayChannels.alipayChannel, aliFlag);
                    channels.add(alipay);
                }

                if (isWXpay) {
                    PayChannelBean weixin = new PayChannelBean(PayChannels.weixinChannel, wxFlag);
                    channels.add(weixin);
                }

                if (isBaidupay) {
                    PayChannelBean baidu = new PayChannelBean(PayChannels.baiduChannel, bdFlag);
                    channels.add(baidu);
                }

                if (isUnionpay) {
                    PayChannelBean unionpay = new PayChannelBean(PayChannels.unionpayChannel, upFlag);
                    channels.add(unionpay);
                }
            }

            return new FuQianLaPay(activity, isProMode, channels, bean);
        }
    }


}

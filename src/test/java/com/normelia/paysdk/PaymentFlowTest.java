/*
 * Runs whole payments against a local server and checks the text left on the merchant's screen.
 * setUp points the SDK at a fresh PayServer through system properties, and each test drives a
 * different channel or mode. ExampleRun's helpers open the pay screen the merchant started and
 * hand its result back. failuresReachTheCaller swaps in its own ports, HttpServers and keys to
 * produce network, HTTP, refusal and unusable-charge answers.
 */
package com.normelia.paysdk;

import static com.normelia.paysdk.example.ExampleRun.await;
import static com.normelia.paysdk.example.ExampleRun.openPayScreen;
import static com.normelia.paysdk.example.ExampleRun.returnResult;
import static com.normelia.paysdk.example.ExampleRun.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.normelia.paysdk.app.EasePayActivity;
import com.normelia.paysdk.bean.OrderBean;
import com.normelia.paysdk.config.SdkInfo;
import com.normelia.paysdk.crypto.RsaUtils;
import com.normelia.paysdk.dialog.ChannelDialog;
import com.normelia.paysdk.example.ExampleActivity;
import com.normelia.paysdk.example.ExampleRun;
import com.normelia.paysdk.server.PayServer;
import com.normelia.paysdk.util.Base64;
import com.normelia.paysdk.util.SignUtil;
import com.normelia.paysdk.wxapi.PaymentActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;

/** Each job from the merchant's call through the server's stand-in back to the merchant's screen. */
@RunWith(RobolectricTestRunner.class)
public class PaymentFlowTest {

    /**
     * Kept so tearDown can restore PayTask's static answer; otherwise a test that changes it would
     * leak its answer into later tests.
     */
    private static final String UNPAID = PayTask.answer;

    private PayServer server;
    private ExampleActivity example;

    @Before
    public void setUp() throws Exception {
        server = ExampleRun.startServer();
        example = Robolectric.buildActivity(ExampleActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        PayTask.answer = UNPAID;
    }

    @Test
    public void normalModePaysThroughTheTappedChannel() {
        // The answer PayTask gives: resultStatus 9000 and the memo become the screen's text.
        PayTask.answer = "resultStatus={9000};memo={支付成功};result={success=\"true\"}";
        example.payButton.performClick();
        ActivityController<EasePayActivity> payScreen = openPayScreen(example);
        ListView list = views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).get(0);
        // Row 0 is Alipay, the first channel in the fixed order, so the progress message that
        // follows names it.
        shadowOf(list).performItemClick(0);
        // After the tap, the newest dialog is the progress dialog, and its first TextView holds
        // the message.
        TextView progress = views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class).get(0);
        assertEquals("正在开启支付宝通道……", progress.getText().toString());
        returnResult(payScreen, example);
        assertEquals("9000 支付成功", example.resultView.getText().toString());
        assertTrue(ShadowLog.getLogsForTag("PaySdk").stream().noneMatch(log -> log.msg.contains("requestData")));
    }

    @Test
    public void proModeWeChatPaysAndItsAnswerComesBackThroughPaymentActivity() {
        // Cleared so the await below passes only once the channel has set the id during this
        // payment.
        SdkInfo.wxAppId = null;
        example.pay().promode(true).build().startPay(FuQianLa.WX);
        ActivityController<EasePayActivity> payScreen = openPayScreen(example);
        // Pro mode with a channel flag goes straight to that channel, with no channel dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ChannelDialog);
        await(() -> SdkInfo.wxAppId != null);
        // The id set for WeChat is wx followed by the merchant's app id.
        assertEquals("wx" + SdkInfo.appId, SdkInfo.wxAppId);
        Intent answer = new Intent().putExtra("errCode", 0).putExtra("transaction", "wx-1");
        // PaymentActivity receives the WeChat answer as extras and starts EasePayActivity with it;
        // newIntent hands that intent to the pay screen that is already running.
        PaymentActivity wx = Robolectric.buildActivity(PaymentActivity.class, answer).setup().get();
        payScreen.newIntent(shadowOf(wx).getNextStartedActivity());
        returnResult(payScreen, example);
        // errCode 0 becomes 9000, and the transaction id becomes the message.
        assertEquals("9000 wx-1", example.resultView.getText().toString());
    }

    @Test
    public void proModeBaiduIsUnpaidByDefault() {
        example.pay().promode(true).build().startPay(FuQianLa.BD);
        returnResult(openPayScreen(example), example);
        // The Baidu channel, left without an answer, ends the payment as 6001.
        assertEquals("6001 用户取消", example.resultView.getText().toString());
    }

    @Test
    public void proModeUnionPayGetsTheServersTnAndItsAnswer() {
        example.pay().promode(true).build().startPay(FuQianLa.UP);
        ActivityController<EasePayActivity> payScreen = openPayScreen(example);
        ShadowActivity screen = shadowOf(payScreen.get());
        // The channel starts UnionPay only after the server has answered, so the test keeps
        // looping the main thread until the start appears.
        await(() -> screen.peekNextStartedActivityForResult() != null);
        Intent unionPay = screen.getNextStartedActivityForResult().intent;
        OrderBean order = payScreen.getIntent().getParcelableExtra("order");
        // The tn from the server ends with the order id, and mode 00 is passed along with it.
        assertTrue(unionPay.getStringExtra("tn").endsWith(order.orderId));
        assertEquals("00", unionPay.getStringExtra("mode"));
        // A cancelled result with no pay_result arrives first, then an OK with success; the screen
        // must end on 9000.
        screen.receiveResult(unionPay, Activity.RESULT_CANCELED, new Intent());
        screen.receiveResult(unionPay, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        returnResult(payScreen, example);
        assertEquals("9000 支付成功", example.resultView.getText().toString());
    }

    @Test
    public void failuresReachTheCaller() throws Exception {
        try (ServerSocket closed = new ServerSocket(0)) {
            // Binding port 0 takes a free port, and closing the socket leaves nothing listening
            // there, so the connection fails with 6002.
            System.setProperty("paysdk.baseUrl", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        assertEquals("6002 网络连接出错", payWithAlipay());

        HttpServer failing = serve(500, "");
        // An HTTP 500 with no body is reported as the same 6002.
        assertEquals("6002 网络连接出错", payWithAlipay());
        failing.stop(0);

        HttpServer refusing = serve(200, "{\"retCode\":\"1001\",\"retInfo\":\"商户未开通\"}");
        // A refusing retCode is passed through as the code, with retInfo as the message.
        assertEquals("1001 商户未开通", payWithAlipay());
        refusing.stop(0);

        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair keys = generator.generateKeyPair();
        // The SDK now decrypts and verifies with this pair's public key, so answers built with the
        // private key pass both checks.
        System.setProperty("paysdk.publicKey", Base64.encode(keys.getPublic().getEncoded()));
        for (String charge : new String[]{"{\"partner\":\"p\"}", "null"}) {
            // The answer is encrypted with the private key in blocks. The first JSON is 40 bytes,
            // under the 117-byte limit of a 1024-bit key, so it becomes a single 128-byte block.
            String respData = Base64.encode(RsaUtils.crypt(Cipher.ENCRYPT_MODE, keys.getPrivate(),
                    ("{\"pmtTp\":\"ali\",\"charge\":" + charge + "}").getBytes("UTF-8")));
            String sign = SignUtil.sign(respData, Base64.encode(keys.getPrivate().getEncoded()));
            HttpServer lacking = serve(200, "{\"retCode\":\"9000\",\"data\":{\"respData\":\"" + respData
                    + "\",\"signInfo\":\"" + sign + "\"}}");
            // The answer decrypts, verifies and names ali, but the charge lacks fields or is null,
            // so the channel cannot start and the result is 5000.
            assertEquals("5000 无法正常启动支付", payWithAlipay());
            lacking.stop(0);
        }
    }

    private String payWithAlipay() {
        // Goes in pro mode straight to Alipay, through the whole pay screen, and returns the text
        // it leaves behind.
        example.pay().promode(true).build().startPay(FuQianLa.ALI);
        returnResult(openPayScreen(example), example);
        return example.resultView.getText().toString();
    }

    /** A server of the test's own that gives every request the same answer (no body if empty). */
    private static HttpServer serve(int status, String answer) throws Exception {
        // Port 0 lets the system pick a free port on the loopback address.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/sdkpay", exchange -> {
            byte[] body = answer.getBytes("UTF-8");
            // A length of -1 tells HttpServer there is no body, so the zero-byte write adds
            // nothing.
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        // Points the SDK at this server instead of the one from setUp or from an earlier serve
        // call.
        System.setProperty("paysdk.baseUrl", "http://127.0.0.1:" + http.getAddress().getPort() + "/");
        return http;
    }
}

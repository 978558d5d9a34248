/*
 * Stand-in for the payment server's sdkpay endpoint, not the real server: a small working server
 * on 127.0.0.1 (port chosen at start) with its own 1024-bit RSA key pair. It decrypts the request
 * with its private key, checks the request's sign, and answers each pmtTp with charge data made
 * from the request, encrypted and signed with its private key. A request that it can't read, a
 * bad sign and an unknown pmtTp get its own error code and no data. Point ApiClient at it with
 * the system properties paysdk.baseUrl = url() and paysdk.publicKey = publicKey().
 */
package com.normelia.paysdk.server;

import com.normelia.paysdk.config.PayChannels;
import com.normelia.paysdk.crypto.RsaUtils;
import com.normelia.paysdk.crypto.SignUtils;
import com.normelia.paysdk.util.Base64;
import com.normelia.paysdk.util.SignUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Cipher;

public final class PayServer {

    private final HttpServer http;
    private final KeyPair serverKeys;
    /** The merchant's PKCS#8 key (Base64) handed out for signing Alipay orders. */
    private final String merchantKey;

    public PayServer() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        serverKeys = generator.generateKeyPair();
        merchantKey = Base64.encode(generator.generateKeyPair().getPrivate().getEncoded());
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/sdkpay", this::handle);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public String publicKey() {
        return Base64.encode(serverKeys.getPublic().getEncoded());
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String reply;
        try {
            String form = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
            byte[] request = Base64.decode(URLDecoder.decode(form.substring("data=".length()), "UTF-8"));
            JSONObject data = new JSONObject(new String(
                    RsaUtils.crypt(Cipher.DECRYPT_MODE, serverKeys.getPrivate(), request), "UTF-8"));
            reply = answer(data.getJSONObject("requestData")).toString();
        } catch (Exception e) {
            reply = "{\"retCode\":\"4000\",\"retInfo\":\"无法读取请求\"}";
        }
        byte[] body = reply.getBytes("UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private JSONObject answer(JSONObject request) throws Exception {
        String sign = (String) request.remove("signInfo");
        TreeMap<String, String> params = new TreeMap<>();
        for (Iterator<String> keys = request.keys(); keys.hasNext(); ) {
            String key = keys.next();
            params.put(key, request.optString(key));
        }
        if (!SignUtils.sign(params, request.optString("appId")).equals(sign)) {
            return new JSONObject().put("retCode", "4001").put("retInfo", "签名错误");
        }
        String pmtTp = request.optString("pmtTp");
        JSONObject charge = charge(pmtTp, request);
        if (charge == null) {
            return new JSONObject().put("retCode", "4002").put("retInfo", "不支持的支付方式");
        }
        byte[] plain = new JSONObject().put("pmtTp", pmtTp).put("charge", charge).toString().getBytes("UTF-8");
        String respData = Base64.encode(RsaUtils.crypt(Cipher.ENCRYPT_MODE, serverKeys.getPrivate(), plain));
        String signInfo = SignUtil.sign(respData, Base64.encode(serverKeys.getPrivate().getEncoded()));
        return new JSONObject().put("retCode", "9000").put("retInfo", "下单成功")
                .put("data", new JSONObject().put("respData", respData).put("signInfo", signInfo));
    }

    private JSONObject charge(String pmtTp, JSONObject request) throws Exception {
        String merchId = request.optString("merchId");
        String orderId = request.optString("orderId");
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        JSONObject charge = new JSONObject();
        if (PayChannels.alipayChannel[0].equals(pmtTp)) {
            return charge.put("partner", merchId).put("sellerId", merchId).put("privateKey", merchantKey)
                    .put("zeusNotifyUrl", request.optString("notifyUrl"));
        } else if (PayChannels.weixinChannel[0].equals(pmtTp)) {
            charge.put("wxAppId", "wx" + request.optString("appId")).put("partner", merchId)
                    .put("prepayId", "wx" + time + orderId).put("noncestr", UUID.randomUUID().toString().replace("-", ""))
                    .put("timestamp", time);
            TreeMap<String, String> params = new TreeMap<>();
            for (String key : new String[]{"wxAppId", "partner", "prepayId", "noncestr", "timestamp"}) {
                params.put(key, charge.getString(key));
            }
            return charge.put("Sign", SignUtils.sign(params, merchId));
        } else if (PayChannels.baiduChannel[0].equals(pmtTp)) {
            String order = "sp_no=" + merchId + "&order_no=" + orderId + "&total_amount="
                    + request.optString("amount") + "&order_create_time=" + time;
            return charge.put("signedOrder", order + "&sign=" + SignUtil.sign(order, merchantKey));
        } else if (PayChannels.unionpayChannel[0].equals(pmtTp)) {
            return charge.put("tn", time + orderId);
        }
        return null;
    }
}

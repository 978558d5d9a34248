/*
 * Builds a payment order from eight string fields, sends it through ApiClient's encrypt-then-post
 * path to sdkpay, and parses the reply into a BaseBean.
 */
package com.normelia.paysdk.network;

import android.util.Log;

import com.normelia.paysdk.app.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public final class PayRequest {
    private ApiClient apiClient = ApiClient.getInstance();

    public final BaseBean pay(String appId, String merchId, String orderId,
                              String pmtTp, String amount, String notifyUrl, String goodsName, String description) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("appId", appId);
        jsonObject.put("merchId", merchId);
        jsonObject.put("orderId", orderId);
        jsonObject.put("pmtTp", pmtTp);
        jsonObject.put("amount", amount);
        jsonObject.put("notifyUrl", notifyUrl);
        jsonObject.put("goodsName", goodsName);
        jsonObject.put("description", description);

        // Encryption, the network post and parsing all run on the calling thread, which stays
        // blocked until the round trip ends or times out.
        String requestData = apiClient.encrypt(jsonObject);
        String json = apiClient.send("sdkpay", requestData);
        Log.e("PaySdk", "json = " + json);
        return new ResponseParser().parse(json);
    }
}

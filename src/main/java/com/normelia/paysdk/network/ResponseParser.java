/*
 * Turns the server's reply text into a BaseBean: retCode and retInfo come from the outer JSON, and
 * the data object, if present, is verified and decrypted through ApiClient and then mapped into a
 * ChargeBean with an optional PmtChargeBean. Each field is copied only when its key exists, so
 * absent keys keep the bean's defaults. A JSON error part-way is logged and the partly filled bean
 * is still returned.
 */
package com.normelia.paysdk.network;

import android.text.TextUtils;

import com.normelia.paysdk.app.BaseBean;
import com.normelia.paysdk.bean.ChargeBean;
import com.normelia.paysdk.bean.PmtChargeBean;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseParser {
    private static final String KEY_RET_CODE = "retCode";
    private static final String KEY_RET_INFO = "retInfo";
    private static final String KEY_DATA = "data";

    public static BaseBean parse(String json) {
        // An empty or null reply, which is what HttpUtil returns on any failure, gives null rather
        // than a bean.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        BaseBean baseBean = new BaseBean();
        try {
            JSONObject object = new JSONObject(json);
            if (object.has(KEY_RET_CODE)) {
                baseBean.retCode = object.optString(KEY_RET_CODE);
            }
            if (object.has(KEY_RET_INFO)) {
                baseBean.retInfo = object.optString(KEY_RET_INFO);
            }
            if (!object.has(KEY_DATA)) {
                return baseBean;
            }
            // data must be a nested JSON object; if it is a string, optJSONObject gives null and
            // decrypt returns null.
            String data = ApiClient.getInstance().decrypt(object.optJSONObject(KEY_DATA));
            // A failed signature check or decryption leaves data empty, so the bean carries only
            // the outer status fields.
            if (TextUtils.isEmpty(data)) {
                return baseBean;
            }
            baseBean.data = new ChargeBean();
            object = new JSONObject(data);
            if (object.has("pmtTp")) {
                ((ChargeBean) baseBean.data).paymentType = object.optString("pmtTp");
            }
            if (object.has("charge")) {
                ((ChargeBean) baseBean.data).charge = new PmtChargeBean();
                // getJSONObject throws if charge is not an object; the catch below then returns a
                // bean whose charge exists but has no fields set.
                object = object.getJSONObject("charge");
                if (object.has("partner")) {
                    ((ChargeBean) baseBean.data).charge.partner = object.optString("partner");
                }
                if (object.has("sellerId")) {
                    ((ChargeBean) baseBean.data).charge.sellerId = object.optString("sellerId");
                }
                if (object.has("privateKey")) {
                    ((ChargeBean) baseBean.data).charge.privateKey = object.optString("privateKey");
                }
                if (object.has("zeusNotifyUrl")) {
                    ((ChargeBean) baseBean.data).charge.zeusNotifyUrl = object.optString("zeusNotifyUrl");
                }
                if (object.has("signedOrder")) {
                    ((ChargeBean) baseBean.data).charge.signedOrder = object.optString("signedOrder");
                }
                if (object.has("timestamp")) {
                    ((ChargeBean) baseBean.data).charge.timestamp = object.optString("timestamp");
                }
                if (object.has("noncestr")) {
                    ((ChargeBean) baseBean.data).charge.noncestr = object.optString("noncestr");
                }
                if (object.has("wxAppId")) {
                    ((ChargeBean) baseBean.data).charge.wxAppId = object.optString("wxAppId");
                }
                // The reply uses a capitalised Sign key for the sign field.
                if (object.has("Sign")) {
                    ((ChargeBean) baseBean.data).charge.sign = object.optString("Sign");
                }
                if (object.has("prepayId")) {
                    ((ChargeBean) baseBean.data).charge.prepayId = object.optString("prepayId");
                }
                if (object.has("tn")) {
                    ((ChargeBean) baseBean.data).charge.tn = object.optString("tn");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return baseBean;
    }
}

/*
 * Wraps each payment request for the server and unwraps its reply. encrypt signs the request
 * fields, adds client metadata and RSA-encrypts the whole envelope with the server public key;
 * send posts that text to a path under the base address; decrypt checks the reply signature before
 * decrypting it. The system properties for base address and key are read on every call, not
 * cached.
 */
package com.normelia.paysdk.network;

import android.util.Log;

import com.normelia.paysdk.config.SdkInfo;
import com.normelia.paysdk.crypto.RsaUtils;
import com.normelia.paysdk.crypto.SignUtils;
import com.normelia.paysdk.util.Base64;

import java.util.Iterator;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 描述:网络请求。
 *     <p />
 */
public class ApiClient {
    /**
     * The server's address and public key; the system properties paysdk.baseUrl and
     * paysdk.publicKey point them elsewhere.
     */
    private static final String BASE_URL = "http://server.paysdk.example/";
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC8YcqjoN9TQ75LwxC0cO1ywbnqRXfvtGTsC9EFh0jtBDNp/jsOvWG0nNB9z3fY9ilRU7rs/AyQt+PTuDB+ZiF+Emq+UteNw5C1RPJpj20Cpkvyf/80C6NSZrWMZjvdo1zPKo0KRz0RvCnfBry6LZZ2hEgXr2n3nDld3liMoZIDhQIDAQAB";
    private final String KEY_RESP_DATA = "respData";
    private final String KEY_SIGN_INFO = "signInfo";

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a
     * half-built client; all methods shown are static, so the instance carries no state.
     */
    private volatile static ApiClient instance = null;

    private ApiClient(){}

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    public static String send(String url, String json) {
        // The path is appended as is, so the base address must end with its slash.
        return HttpUtil.post(System.getProperty("paysdk.baseUrl", BASE_URL) + url, json);
    }

    private static String publicKey() {
        return System.getProperty("paysdk.publicKey", PUBLIC_KEY);
    }

    public static String decrypt(JSONObject data) {
        if (data == null || !data.has("respData") || !data.has("signInfo")) {
            return null;
        }
        try {
            String encryptData = data.optString("respData");
            // The signature is checked over the still-encrypted respData; a missing field, a
            // failed check or any exception gives null.
            boolean verified = RsaUtils.verifySign(encryptData, data.optString("signInfo"), publicKey());
            return !verified ? null
                    : RsaUtils.decryptWithPublicKey(encryptData, publicKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String encrypt(JSONObject obj) {
        // 按key排序。
        TreeMap<String, String> params = new TreeMap<>();
        Iterator<String> iterator = obj.keys();
        while (iterator.hasNext()){
            String key = iterator.next();
            // Fields are copied before signInfo is added below, so the key-sorted signature covers
            // only the caller's fields, and the caller's object itself gains signInfo.
            params.put(key, obj.optString(key));
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            obj.put("signInfo", SignUtils.sign(params, SdkInfo.appId));
            jsonObject.put("requestData", obj);
            jsonObject.put("SDKVersion", "1.1.0");
            jsonObject.put("device", "Android");
            jsonObject.put("packageName", SdkInfo.packageName);
            Log.e("PaySdk", "加密发送前");
            return Base64.encode(RsaUtils.encryptWithPublicKey(jsonObject.toString(), publicKey()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

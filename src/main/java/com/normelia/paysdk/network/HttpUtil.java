/*
 * Posts one form field named data, URL-encoded as UTF-8, and returns the reply body as text. Only
 * an HTTP 200 yields content, with a newline after each line read. Any other status, a missing
 * status code or an I/O failure is logged and ends in an empty string, so callers cannot tell a
 * failure from an empty reply.
 */
package com.normelia.paysdk.network;

import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 描述:http请求
 *     <p />
 */
public final class HttpUtil {
    /**
     * post请求
     *
     * @param urlStr 请求地址
     * @param data   参数
     * @return 返回string字符串
     */
    public static String post(String urlStr, String data) {
        String response = "";
        HttpURLConnection urlConnection = null;
        try {
            urlConnection = (HttpURLConnection) new URL(urlStr).openConnection();
            // Connect and read each wait at most 8000 ms; a timeout surfaces as an IOException and
            // so yields the empty result.
            urlConnection.setConnectTimeout(8000);
            urlConnection.setReadTimeout(8000);
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            urlConnection.setUseCaches(false);
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Connection", "Keep-Alive");
            urlConnection.setRequestProperty("Charset", "UTF-8");
            urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            DataOutputStream dataOutputStream = new DataOutputStream(urlConnection.getOutputStream());
            dataOutputStream.writeBytes("data=" + URLEncoder.encode(data, "UTF-8"));
            dataOutputStream.close();
            int resCode = urlConnection.getResponseCode();
            if (resCode == HttpURLConnection.HTTP_OK) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                String line = "";
                while ((line = bufferedReader.readLine()) != null) {
                    response += line + "\n";
                }
                bufferedReader.close();
            } else if (resCode == -1) {
                Log.e("PaySdk", "post else if -1");
                // These throws are caught by the handler below, so they only log and leave
                // response empty; they never reach the caller.
                throw new IOException("Could not retrieve response code from HttpUrlConnection.");
            } else {
                Log.e("PaySdk", urlConnection.getResponseMessage());
                Log.e("PaySdk", "post else");
                throw new IOException(String.valueOf(urlConnection.getErrorStream()));
            }
        } catch (IOException e) {
            Log.e("PaySdk", "post catch");
            e.printStackTrace();
        } finally {
            if (urlConnection != null) {
                // Runs on success and failure alike, releasing the connection even after an
                // exception.
                urlConnection.disconnect();
            }
        }
        return response;
    }
}

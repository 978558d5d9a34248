/*
 * Stand-in for Alipay's SDK (PayTask), not the real one: no Alipay app here, so pay() answers
 * the string that Alipay gives when the user cancels. Only a test sets another answer.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public static String answer = "resultStatus={6001};memo={用户中途取消};result={}";

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        return answer;
    }
}

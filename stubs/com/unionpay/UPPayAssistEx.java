/*
 * Stand-in for UnionPay's SDK (UPPayAssistEx), not the real one: it starts the UnionPay pay
 * screen for a result, with the tn and mode as extras. No such screen is here; its answer comes
 * back to the activity's onActivityResult as extra pay_result (success, fail or cancel).
 */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {

    public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
        Intent intent = new Intent("com.unionpay.uppay.PAY");
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, 10);
        return 0;
    }
}

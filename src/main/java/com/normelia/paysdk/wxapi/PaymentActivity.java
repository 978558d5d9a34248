/*
 * Receives WeChat payment results: the activity passes its launch or new intent to the WeChat API,
 * which calls onResp; onResp maps the WeChat error code to a result code, wraps it with the
 * transaction in a FuQianLaResult, sends that to EasePayActivity and closes itself.
 */
package com.normelia.paysdk.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.normelia.paysdk.app.EasePayActivity;
import com.normelia.paysdk.bean.FuQianLaResult;
import com.normelia.paysdk.config.SdkInfo;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class PaymentActivity extends Activity implements IWXAPIEventHandler {

	// IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI api;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, SdkInfo.wxAppId);
		api.handleIntent(getIntent(), this);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the newest intent so later getIntent calls see it rather than the launch intent.
        setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		
	}

	@Override
	public void onResp(BaseResp resp) {
		//基本返回码
		String retCode = String.valueOf(resp.errCode).trim();
		// For example, errCode -2 becomes the string "-2" and maps to "6001".
		switch (retCode) {
		case "0":
			//支付成功
			retCode = "9000";
			break;
		case "-1":
			//出错
			retCode = "4000";
			break;
		case "-2":
			//取消
			retCode = "6001";
			break;
		default:
			// Any unlisted code is reported as the error code "4000".
			retCode = "4000";
			break;
		}
		//提供基本返回码
		FuQianLaResult fuQianLaResult = new FuQianLaResult(retCode, resp.transaction);
		//回调结果
		Intent intent = new Intent(this, EasePayActivity.class);
		intent.putExtra("wxresult",fuQianLaResult );
		this.startActivity(intent);
		// Finishing keeps this activity from staying on the back stack after handing off the
		// result.
		this.finish();
	}
}

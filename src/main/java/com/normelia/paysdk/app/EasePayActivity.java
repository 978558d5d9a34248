/*
 * Hosts one BasePayHandler, chosen from the PROXY_FLAG extra of its launch Intent, and forwards
 * each lifecycle callback to it after the matching super call. onCreate attaches the handler and
 * calls initData before the handler's onCreate. This lets the handler read the launch extras
 * before it builds views or starts paying.
 */
package com.normelia.paysdk.app;

import android.content.Intent;
import android.os.Bundle;

import com.normelia.paysdk.handler.MainPayHandler;
import com.normelia.paysdk.handler.TransparentPayHandler;

public class EasePayActivity extends BaseActivity {
    
    private BasePayHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = createHandler(getProxyName());
        handler.attach(this);

        handler.initData();
        handler.onCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handler.onNewIntent(intent);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Only the data Intent is passed on; requestCode and resultCode are not forwarded.
        handler.onActivityResult(data);
    }
    
    @Override
    public void finish() {
        super.finish();
    }
    
    /**
     * Any non-null name other than transparent, including main, yields MainPayHandler.
     */
    private static BasePayHandler createHandler(String name) {
        switch (name) {
            case BasePayHandler.PROXY_FLAG_TRANSPARENT:
                return new TransparentPayHandler();
            case BasePayHandler.PROXY_FLAG_MAIN:
                return new MainPayHandler();
            default:
                return new MainPayHandler();
        }
    }
}

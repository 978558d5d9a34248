/*
 * Implements ActivityNavigator for the SDK's host activity. It is never translucent, finishes
 * itself on request, and reads its proxy name from the PROXY_FLAG extra of its launch Intent.
 */
package com.normelia.paysdk.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class BaseActivity extends Activity implements ActivityNavigator {
    
    
    @Override
    public final boolean isTranslucent() {
        return false;
    }

    @Override
    public final void startProxyActivity(Class<?> to, String name, Bundle data) {
        launchProxy(to, name, data);
    }
    
    @Override
    public final void finishActivity() {
        finish();
    }

    @Override
    public final String getProxyName() {
        return getIntent().getStringExtra(BasePayHandler.PROXY_FLAG);
    }

    /**
     * Tags the new Intent with proxyName so the target can read it back through getProxyName;
     * extras from data are merged only when data is non-null.
     */
    private void launchProxy(Class<?> target, String proxyName, Bundle data) {
        Intent intent = new Intent(getApplicationContext(), target);
        intent.putExtra(BasePayHandler.PROXY_FLAG, proxyName);
        if (data != null) intent.putExtras(data);
        startActivity(intent);
    }


}

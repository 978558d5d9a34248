/*
 * Contract an activity offers its handlers: translucency, launching a proxy activity, finishing,
 * and reading its proxy name.
 */
package com.normelia.paysdk.app;

import android.os.Bundle;

public interface ActivityNavigator {

    boolean isTranslucent();

    void startProxyActivity(Class<?> clz, String proxyName, Bundle data);

    void finishActivity();

    String getProxyName();

    
    
}

/*
 * Base for handlers run inside EasePayActivity, which attaches itself and then forwards its
 * lifecycle calls. The PROXY_FLAG extra (transparent or main) picks the subclass.
 */
package com.normelia.paysdk.app;

import android.content.Intent;
import android.view.View;

public abstract class BasePayHandler {

    public final static String PROXY_FLAG = "activity_proxy";
    public final static String PROXY_FLAG_TRANSPARENT = "transparent";
    public final static String PROXY_FLAG_MAIN = "main";

    protected BaseActivity activity;

    public abstract void initData();

    public abstract void onCreate();

    public abstract void onPause();

    public abstract void onActivityResult(Intent data);

    public abstract void onNewIntent(Intent intent);

    public abstract void onResume();

    public abstract void onDestroy();

    /**
     * Needs attach to have run first, otherwise activity is null.
     */
    protected final void showView(View view) {
        activity.setContentView(view);
    }

    public final void attach(BaseActivity activity) {
        this.activity = activity;
    }


    
}

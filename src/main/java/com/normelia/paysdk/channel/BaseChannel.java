/*
 * Base class for channels; payManager and activity are read once at construction, so setActivity
 * must be called before a channel is created.
 */
package com.normelia.paysdk.channel;

import android.app.Activity;

public abstract class BaseChannel {

    protected PayManager payManager = PayManager.getInstance();

    protected Activity activity = payManager.getActivity();

    protected final boolean isActive() {
        return activity != null && !activity.isFinishing();
    }
}

package com.normelia.paysdk.app;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * View helper contract: init, release, and setting a view's background.
 */
public interface ViewHandler {

    void init();

    void release();

    void setBackground(View v, Drawable drawable);

    
    
}

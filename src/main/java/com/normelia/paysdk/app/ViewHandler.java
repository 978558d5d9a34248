package com.normelia.paysdk.app;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * View helper contract: init, addChildViews, and setting a view's background.
 */
public interface ViewHandler {

    void init();

    void addChildViews();

    void setBackground(View v, Drawable drawable);

    
    
}

/*
 * A vertical LinearLayout that centers its children horizontally; it adds no children and sets no
 * background itself, so callers fill it.
 */
package com.normelia.paysdk.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.normelia.paysdk.app.ViewHandler;

/**
 * 居中布局视图
 */
public final class CenteredLayoutView extends LinearLayout implements ViewHandler {

    public CenteredLayoutView(Context context) {
        super(context, null);
        // Only init runs; addChildViews adds nothing, so children come from callers.
        init();
    }

    @Override
    public void init() {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Ignores its arguments, so no background is applied through this class.
     */
    @Override
    public void setBackground(View view, Drawable drawable) {

    }

    @Override
    public void addChildViews() {

    }
}

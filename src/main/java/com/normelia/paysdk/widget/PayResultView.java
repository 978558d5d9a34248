/*
 * A vertical white page showing one fixed label, 微信支付结果; it has no setters, so the text cannot be
 * changed through this class.
 */
package com.normelia.paysdk.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normelia.paysdk.app.ViewHandler;

/**
 * 支付结果视图
 */
public final class PayResultView extends LinearLayout implements ViewHandler {

    public PayResultView(Context context) {
        super(context, null);
        // init sets orientation and background before addChildViews adds the label.
        init();
        addChildViews();
    }

    @Override
    public void init() {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(Color.WHITE);
    }

    /**
     * Does nothing; only the white color set in init serves as background.
     */
    @Override
    public void setBackground(View view, Drawable drawable) {

    }

    @Override
    public void addChildViews() {
        TextView textView = new TextView(getContext());
        // Default TextView styling; only the text is set.
        textView.setText("微信支付结果");
        addView(textView);
    }
}

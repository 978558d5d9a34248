/*
 * A horizontal, centered row with a spinner and a single-line white message, sized from an 8dp
 * spacing unit. The constructor runs init then addChildViews, and setMessage relies on
 * addChildViews having created messageView.
 */
package com.normelia.paysdk.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.normelia.paysdk.app.ViewHandler;
import com.normelia.paysdk.util2.DisplayUtil;

/**
 * 加载视图
 */
public final class LoadingView extends LinearLayout implements ViewHandler {

    /**
     * Computed when the instance is created, before the constructor body, so init and
     * addChildViews see it; it is 0 if DisplayUtil.init has not run.
     */
    private int unitSpacing = DisplayUtil.dpToPx(8);
    private TextView messageView;

    public LoadingView(Context context) {
        super(context);
        init();
        addChildViews();
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    @Override
    public void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Padding is three units: at density 2, unitSpacing is 16px and padding 48px on each side.
        int padding = unitSpacing * 3;
        setPadding(padding, padding, padding, padding);
    }

    @Override
    public void setBackground(View view, Drawable drawable) {
    }

    @Override
    public void addChildViews() {
        // The spinner is six units square, 96px at density 2.
        int loadingIconSize = unitSpacing * 6;
        ProgressBar progressBar = new ProgressBar(getContext());
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(loadingIconSize, loadingIconSize);
        progressBar.setLayoutParams(progressParams);
        addView(progressBar);
        messageView = new TextView(getContext());
        // Size is in sp; long text is cut to one line ending in an ellipsis.
        messageView.setTextSize(17f);
        messageView.setTextColor(Color.WHITE);
        messageView.setSingleLine(true);
        messageView.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        messageParams.setMargins(unitSpacing, 0, 0, 0);
        messageView.setLayoutParams(messageParams);
        addView(messageView);
    }
}

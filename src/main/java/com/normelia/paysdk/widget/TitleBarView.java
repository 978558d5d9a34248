/*
 * A 44dp white title bar: a centered title, a 返回 button at the left edge with an arrow icon from
 * assets, a 关闭 button at the right edge, and a 1dp divider along the bottom. init fixes the bar's
 * own size and addChildViews builds the children; the constructor runs both in order, so setTitle
 * works once construction ends.
 */
package com.normelia.paysdk.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.normelia.paysdk.app.ViewHandler;
import com.normelia.paysdk.config.Colors;
import com.normelia.paysdk.util2.DisplayUtil;
import com.normelia.paysdk.util2.DrawableUtil;

/**
 * 标题栏视图
 */
public final class TitleBarView extends RelativeLayout implements ViewHandler {

    private TextView titleView;
    private TextView backButton;
    private TextView closeButton;

    public TitleBarView(Context context) {
        super(context, null);
        init();
        addChildViews();
    }

    @Override
    public void init() {
        setBackgroundColor(Color.WHITE);
        // The bar sets its own layout params, so a parent adding it with plain addView gets a
        // full-width bar 44dp tall.
        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(44)));
    }

    @Override
    public void setBackground(View view, Drawable drawable) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackgroundDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }

    @Override
    public void addChildViews() {
        titleView = new TextView(getContext());
        titleView.setTextSize(18f);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleView.setLayoutParams(titleParams);
        addView(titleView);
        int horizontalPadding = DisplayUtil.dpToPx(14);
        backButton = new TextView(getContext());
        backButton.setText("返回");
        backButton.setTextSize(15f);
        backButton.setGravity(Gravity.CENTER);
        backButton.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        backButton.setClickable(true);
        // BACKGROUND_PLAIN makes createBackground return null, so this clears the button's
        // background rather than setting one.
        setBackground(backButton, DrawableUtil.createBackground(DrawableUtil.BACKGROUND_PLAIN));
        Drawable backDrawable = DrawableUtil.loadAssetDrawable(getContext(), "easepay_ic_back.png");
        // Bounds are raw pixels: setCompoundDrawables draws the icon at 19 by 37px whatever its
        // decoded size or the screen density.
        backDrawable.setBounds(0, 0, 19, 37);
        backButton.setCompoundDrawables(backDrawable, null, null, null);
        // The gap between icon and text is also 8 raw pixels, not dp.
        backButton.setCompoundDrawablePadding(8);
        // LayoutParams here resolves to RelativeLayout.LayoutParams; with no rule, the back button
        // sits at the top-left and fills the bar's height.
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        backButton.setLayoutParams(backParams);
        addView(backButton);
        closeButton = new TextView(getContext());
        closeButton.setText("关闭");
        closeButton.setTextSize(15f);
        closeButton.setGravity(Gravity.CENTER);
        closeButton.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        closeButton.setClickable(true);
        setBackground(closeButton, DrawableUtil.createBackground(DrawableUtil.BACKGROUND_PLAIN));
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeButton.setLayoutParams(closeParams);
        addView(closeButton);
        View line = new View(getContext());
        RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(1));
        // Aligned to the bottom edge, the line overlaps the lower part of the full-height buttons
        // instead of pushing them up.
        lineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        line.setLayoutParams(lineParams);
        line.setBackgroundColor(Colors.colorDivider);
        addView(line);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}

/*
 * A header whose background reacts to press and focus: a centered horizontal row holds a logo
 * image and a fixed-width title, and a small badge image sits in the header's bottom-right corner.
 * Callers fill these through the three getters. init applies the stateful background from
 * DrawableUtil through setBackground, which picks the setter the running API level offers.
 */
package com.normelia.paysdk.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.normelia.paysdk.app.ViewHandler;
import com.normelia.paysdk.config.Colors;
import com.normelia.paysdk.util2.DisplayUtil;
import com.normelia.paysdk.util2.DrawableUtil;

/**
 * 支付头视图
 */
public final class PayHeaderView extends RelativeLayout implements ViewHandler {

    private ImageView badgeView;
    private ImageView logoView;
    private TextView titleView;

    public PayHeaderView(Context context) {
        super(context, null);
        // addChildViews builds the child views, so the getters return non-null once construction ends.
        init();
        addChildViews();
    }

    public ImageView getBadgeView() {
        return badgeView;
    }

    public ImageView getLogoView() {
        return logoView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    @Override
    public void init() {
        // BACKGROUND_STATEFUL gives rounded shapes in the page color normally and the divider
        // color while pressed.
        setBackground(this, DrawableUtil.createBackground(DrawableUtil.BACKGROUND_STATEFUL));
    }

    @Override
    public void setBackground(View view, Drawable drawable) {
        // View.setBackground exists only from API 16 (Jelly Bean); older devices use
        // setBackgroundDrawable, which has the same effect.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackgroundDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }

    @Override
    public void addChildViews() {
        // All sizes are pixels: at density 2, margin is 20, logo 60 (three margins), title width
        // 128 and badge 56.
        int margin = DisplayUtil.dpToPx(10);
        int logoSize = margin * 3;
        int titleWidth = DisplayUtil.dpToPx(64);
        int badgeSize = DisplayUtil.dpToPx(28);
        LinearLayout container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER);
        // Wraps its content in width and fills the header's height; CENTER_IN_PARENT then centers
        // the row both ways.
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        containerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        container.setLayoutParams(containerParams);
        addView(container);
        logoView = new ImageView(getContext());
        logoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(logoSize, logoSize);
        // No left margin; the right margin separates logo from title, and top and bottom margins
        // pad the row.
        logoParams.setMargins(0, margin, margin, margin);
        logoView.setLayoutParams(logoParams);
        container.addView(logoView);
        titleView = new TextView(getContext());
        titleView.setTextColor(Colors.colorText);
        titleView.setTextSize(15f);
        titleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        // Fixed at 64dp wide; longer text wraps onto more lines.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(titleWidth, LayoutParams.WRAP_CONTENT);
        titleView.setLayoutParams(titleParams);
        container.addView(titleView);
        badgeView = new ImageView(getContext());
        badgeView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        RelativeLayout.LayoutParams badgeParams = new RelativeLayout.LayoutParams(badgeSize, badgeSize);
        // The badge is placed on the header itself, in the bottom-right corner, independent of the
        // centered container.
        badgeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        badgeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        badgeView.setLayoutParams(badgeParams);
        addView(badgeView);
    }
}

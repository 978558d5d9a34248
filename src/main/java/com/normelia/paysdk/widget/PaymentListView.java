/*
 * A vertical white container holding one ListView, inset from the edges and returned by
 * getListView for callers to fill. The constructor runs init and then addChildViews, so the list
 * exists once construction ends.
 */
package com.normelia.paysdk.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.normelia.paysdk.app.ViewHandler;
import com.normelia.paysdk.util2.DisplayUtil;

/**
 * 支付列表视图
 */
public final class PaymentListView extends LinearLayout implements ViewHandler {

    private ListView listView;

    public PaymentListView(Context context) {
        super(context);
        init();
        addChildViews();
    }

    @Override
    public void init() {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    public void setBackground(View view, Drawable drawable) {
        // Uses setBackground from API 16 on and setBackgroundDrawable before it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackgroundDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }

    @Override
    public void addChildViews() {
        int spacing = DisplayUtil.dpToPx(8);
        int margin = DisplayUtil.dpToPx(15);
        listView = new ListView(getContext());
        // A transparent divider one spacing unit high leaves an 8dp empty gap between rows.
        listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
        listView.setDividerHeight(spacing);
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The bottom margin is one and a half margins, truncated: at density 3, margin is (int)(45
        // + 0.5) = 45 and bottom (int)(67.5) = 67.
        params.setMargins(margin, margin, margin, (int) (margin * 1.5));
        listView.setLayoutParams(params);
        addView(listView);
    }

    public ListView getListView() {
        return listView;
    }
}

/*
 * A vertical white page titled 收银台: init puts a TitleBarView at the top, then addChildViews adds a
 * full-width ListView below it, returned by getListView for callers to fill. The constructor runs
 * both in that order, so the list exists once construction ends.
 */
package com.normelia.paysdk.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.normelia.paysdk.app.ViewHandler;

/**
 * 收银台视图
 */
public final class CashierView extends LinearLayout implements ViewHandler {

    private ListView listView;

    public CashierView(Context context) {
        super(context, null);
        init();
        addChildViews();
    }

    public ListView getListView() {
        return listView;
    }

    @Override
    public void init() {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(Color.WHITE);
        // Added in init, before addChildViews adds the list, so the title bar sits above it.
        TitleBarView titleBar = new TitleBarView(getContext());
        titleBar.setTitle("收银台");
        addView(titleBar);
    }

    /**
     * Does nothing; the background comes from setBackgroundColor in init.
     */
    @Override
    public void setBackground(View view, Drawable drawable) {
    }

    @Override
    public void addChildViews() {
        listView = new ListView(getContext());
        // No divider and zero divider height, so rows sit flush together.
        listView.setDivider(null);
        listView.setDividerHeight(0);
        // A transparent cache color hint keeps the list from painting a solid color behind rows
        // while scrolling.
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        listView.setLayoutParams(params);
        addView(listView);
    }
}

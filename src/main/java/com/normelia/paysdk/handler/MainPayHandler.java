/*
 * Shows a CashierView as the activity's content and keeps a reference to its ListView; the other
 * lifecycle callbacks do nothing.
 */
package com.normelia.paysdk.handler;

import android.content.Intent;
import android.widget.ListView;

import com.normelia.paysdk.app.BasePayHandler;
import com.normelia.paysdk.widget.CashierView;

public final class MainPayHandler extends BasePayHandler {

    private CashierView cashierView;

    private ListView listView;

    @Override
    public void initData() {

    }

    @Override
    public void onCreate() {

        cashierView = new CashierView(activity);
        showView(cashierView);

        listView = cashierView.getListView();

    }

    @Override
    public void onPause() {
        
    }

    @Override
    public void onActivityResult(Intent data) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onResume() {
        // Fetched again on every resume, after onCreate has built cashierView, so the field
        // follows whatever list the view holds at that point.
        listView = cashierView.getListView();
    }

    @Override
    public void onDestroy() {

    }
}

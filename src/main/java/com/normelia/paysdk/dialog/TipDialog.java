/*
 * Shows a LoadingView in a titleless dialog over a translucent dark window; setMessage passes its
 * text on to that view.
 */
package com.normelia.paysdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.normelia.paysdk.widget.LoadingView;

/**
 * A progress dialog: a spinner and a message, in white on a dark background.
 */
public final class TipDialog extends Dialog {

    private final LoadingView loadingView;

    public TipDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // An alpha of 0xCC is 204 out of 255, so the black is about 80 percent opaque.
        getWindow().setBackgroundDrawable(new ColorDrawable(0xCC000000));
        loadingView = new LoadingView(activity);
        setContentView(loadingView);
    }

    public void setMessage(String message) {
        loadingView.setMessage(message);
    }
}

/*
 * Shows the enabled payment channels as a list dialog and turns a tap into a payment. On a tap the
 * dialog closes, and PayManager pays the stored order through the tapped row's channel. Cancelling
 * the dialog finishes the activity that owns it.
 */
package com.normelia.paysdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;

import com.normelia.paysdk.adapter.PayChannelAdapter;
import com.normelia.paysdk.bean.OrderBean;
import com.normelia.paysdk.channel.PayManager;
import com.normelia.paysdk.widget.PaymentListView;

import java.util.ArrayList;

/**
 * Lists the channels to pay with. A tap closes it and pays the order through that channel;
 * cancelling it closes the pay screen.
 */
public final class ChannelDialog extends Dialog {

    private final PayChannelAdapter adapter;
    /**
     * Read only when a row is tapped, so setOrder has to run before the dialog is shown.
     */
    private OrderBean order;

    public ChannelDialog(final Activity activity) {
        super(activity);
        // Must come before setContentView, because Android accepts window features only before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        adapter = new PayChannelAdapter(activity);
        PaymentListView view = new PaymentListView(activity);
        view.getListView().setAdapter(adapter);
        view.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                // dismiss, unlike cancel, does not fire the cancel listener, so closing the dialog
                // here leaves the pay screen open for the payment.
                dismiss();
                PayManager.getInstance().payByChannel(order, adapter.getChannel(position));
            }
        });
        setContentView(view);
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                activity.finish();
            }
        });
    }

    public void setChannels(ArrayList channels) {
        adapter.setChannels(channels);
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }
}

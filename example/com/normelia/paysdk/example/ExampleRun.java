package com.normelia.paysdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.normelia.paysdk.app.EasePayActivity;
import com.normelia.paysdk.server.PayServer;
import com.normelia.paysdk.widget.PayHeaderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the example as its host would: the server's stand-in on 127.0.0.1, the example screen, a
 * tap on pay, the dialog's rows, a tap on the first row, and what the screen shows at the end.
 * Run it with: mvn -B -ntp test -Dtest=ExampleRun
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    @Test
    public void run() throws Exception {
        PayServer server = startServer();
        try {
            ExampleActivity example = Robolectric.buildActivity(ExampleActivity.class).setup().get();
            example.payButton.performClick();
            ActivityController<EasePayActivity> payScreen = openPayScreen(example);
            ListView list = views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).get(0);
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                PayHeaderView row = (PayHeaderView) list.getAdapter().getView(i, null, list);
                System.out.println("row " + i + ": " + row.getTitleView().getText()
                        + (row.getBadgeView().getVisibility() == View.VISIBLE ? " (badge)" : ""));
            }
            shadowOf(list).performItemClick(0);
            returnResult(payScreen, example);
            System.out.println("screen: " + example.resultView.getText());
        } finally {
            server.stop();
        }
    }

    /** Starts the server's stand-in and points the SDK's settings at it. */
    public static PayServer startServer() throws Exception {
        PayServer server = new PayServer();
        System.setProperty("paysdk.baseUrl", server.url());
        System.setProperty("paysdk.publicKey", server.publicKey());
        return server;
    }

    /** The request code of the pay screen that runs now, for handing its result back. */
    private static int requestCode;

    /** Runs the pay screen that the merchant's startPay asked for. */
    public static ActivityController<EasePayActivity> openPayScreen(Activity merchant) {
        ShadowActivity.IntentForResult started = shadowOf(merchant).getNextStartedActivityForResult();
        requestCode = started.requestCode;
        return Robolectric.buildActivity(EasePayActivity.class, started.intent).setup();
    }

    /** Waits for the pay screen to finish, then hands its result to the merchant. */
    public static void returnResult(ActivityController<EasePayActivity> payScreen, Activity merchant) {
        EasePayActivity activity = payScreen.get();
        await(activity::isFinishing);
        shadowOf(merchant).callOnActivityResult(requestCode, shadowOf(activity).getResultCode(),
                shadowOf(activity).getResultIntent());
    }

    /** Runs the main looper until done holds, while the SDK's threads work. */
    public static void await(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The views of a type under root, in layout order. */
    public static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}

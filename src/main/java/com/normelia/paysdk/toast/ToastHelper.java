package com.normelia.paysdk.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public final class ToastHelper {
	private static Toast toast = null;
	private static final Handler mainHandler = new Handler(
			Looper.getMainLooper());

	public static void showToast(Context context, String message) {
		// Null or empty messages are ignored, so nothing is posted.
		if (TextUtils.isEmpty(message)) {
			return;
		}
		// Reuses a single Toast instance, shown on the main thread
		final Runnable rShowToast = new Runnable() {
			@Override
			public final void run() {
				// The first call creates the Toast with the application context, held in the static
				// field; later calls only replace its text.
				if (null == toast) {
					toast = Toast.makeText(context.getApplicationContext(), message,
							Toast.LENGTH_SHORT);
				} else {
					toast.setDuration(Toast.LENGTH_SHORT);
					toast.setText(message);
				}
				toast.show();
			}
		};
		// Posting to the main looper lets callers on any thread show a toast.
		mainHandler.post(rShowToast);
	}
}

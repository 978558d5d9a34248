/*
 * Base for background tasks that show a TipDialog while running: the dialog opens in onPreExecute
 * and closes in onPostExecute, and a user cancel of the dialog cancels the task with interruption.
 * Subclasses put their work in doInBackground; the default returns null.
 */
package com.normelia.paysdk.network;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.normelia.paysdk.dialog.TipDialog;

public abstract class ProgressTask extends AsyncTask {
    TipDialog dialog;

    public ProgressTask(Activity context, String message) {
        this.dialog = new TipDialog(context);
        this.dialog.setMessage(message);
        this.dialog.setCancelable(true);
        boolean canCancel = true;
        this.dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialogInterface) {
                // canCancel is always true, so every dialog cancel interrupts the task;
                // onPostExecute then never runs, hence the dialog is closed here too.
                if (canCancel) {
                    ProgressTask.this.cancel(true);
                }
                if ((ProgressTask.this.dialog != null) && (ProgressTask.this.dialog.isShowing())) {
                    ProgressTask.this.dialog.cancel();
                }
            }
        });
    }

    protected void onPostExecute(Object object) {
        super.onPostExecute(object);
        if ((this.dialog != null) && (this.dialog.isShowing())) {
            this.dialog.cancel();
        }
    }

    protected void onPreExecute() {
        super.onPreExecute();
        if (this.dialog != null) {
            this.dialog.show();
        }
    }

    protected Object doInBackground(Object... params) {
        return null;
    }
}

package com.selvenor.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import com.welsafen.android.Rainbow_novel.R;

/**
 * The app's one progress dialog: DialogMaker.getInstance().setCanCancelable(b).showProgressDialog(a)
 * shows it over activity a, dismissProgressDialog() closes it. Its root view is
 * R.id.fl_dialog_root (getView), which callers may restyle while it shows.
 */
public class DialogMaker {

    private static final DialogMaker instance = new DialogMaker();

    private static Dialog progressDialog;

    private boolean canCancelable = true;

    private DialogMaker() {
    }

    public static DialogMaker getInstance() {
        return instance;
    }

    /**
     * Whether the back key closes the next dialog shown (the last value set stays in force).
     */
    public DialogMaker setCanCancelable(boolean canCancelable) {
        this.canCancelable = canCancelable;
        return this;
    }

    /**
     * Shows the dialog over the activity. One already showing over the same activity stays (only
     * its cancelable flag is updated); one showing over another activity is closed first.
     */
    public void showProgressDialog(Activity activity) {
        if (isShowing()) {
            if (progressDialog.getOwnerActivity() == activity) {
                progressDialog.setCancelable(canCancelable);
                return;
            }
            dismissProgressDialog();
        }
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_maker_progress);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setOwnerActivity(activity);
        dialog.setCancelable(canCancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        progressDialog = dialog;
    }

    /**
     * True while the dialog shows over a live activity. A dialog whose activity has been destroyed
     * went with that activity's window.
     */
    public static boolean isShowing() {
        if (progressDialog == null || !progressDialog.isShowing()) {
            return false;
        }
        Activity owner = progressDialog.getOwnerActivity();
        return owner != null && !owner.isDestroyed();
    }

    public static void dismissProgressDialog() {
        Dialog dialog = progressDialog;
        progressDialog = null;
        if (dialog != null && dialog.isShowing()) {
            Activity owner = dialog.getOwnerActivity();
            if (owner != null && !owner.isDestroyed()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * A view of the dialog showing now, or null when none shows.
     */
    public static View getView(int id) {
        if (progressDialog == null) {
            return null;
        }
        return progressDialog.findViewById(id);
    }
}

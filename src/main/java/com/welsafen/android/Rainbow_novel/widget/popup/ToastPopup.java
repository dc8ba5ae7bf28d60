package com.welsafen.android.Rainbow_novel.widget.popup;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MyApplication;

/**
 * A dark rounded message in the middle of the screen. It is a toast, so it stays up when the
 * screen that showed it closes (ForgetFragment finishes 3 s after its message). Only one is shown
 * at a time: a new message replaces the one on screen.
 */
public class ToastPopup {

    private static Toast sToast;

    /**
     * Shows the message for about the given number of seconds: up to 2 s is the short toast
     * length, anything longer the long one (3.5 s). Call on the main thread.
     */
    public static void show(String message, int seconds) {
        if (sToast != null) {
            sToast.cancel();
        }
        View view = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.toast_popup, null);
        TextView textView = view.findViewById(R.id.toast_popup_text);
        textView.setText(message);
        Toast toast = new Toast(MyApplication.getContext());
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(seconds > 2 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
        sToast = toast;
    }
}

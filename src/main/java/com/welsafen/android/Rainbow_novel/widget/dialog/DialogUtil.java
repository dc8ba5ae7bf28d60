package com.welsafen.android.Rainbow_novel.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.welsafen.android.Rainbow_novel.R;

/**
 * Plain dialogs around one layout, already shown when returned; the caller finds the views with
 * dialog.findViewById and wires them. Each returns null, showing nothing, when the activity is
 * gone or finishing.
 */
public class DialogUtil {

    /**
     * A full-width sheet that slides up from the bottom.
     */
    public static Dialog showBottomDialog(Activity activity, int layoutId) {
        return show(activity, layoutId, Gravity.BOTTOM, WindowManager.LayoutParams.MATCH_PARENT,
                R.style.anim_bottom_menu, false);
    }

    /**
     * A full-width bottom sheet for typing: the keyboard opens with it and the window is resized
     * above the keyboard, so the input and its submit button stay visible.
     */
    public static Dialog showEditDialog(Activity activity, int layoutId) {
        return show(activity, layoutId, Gravity.BOTTOM, WindowManager.LayoutParams.MATCH_PARENT,
                R.style.anim_bottom_menu, true);
    }

    /**
     * A dialog in the middle of the screen, as wide as its layout.
     */
    public static Dialog showCenterDialog(Activity activity, int layoutId) {
        return show(activity, layoutId, Gravity.CENTER, WindowManager.LayoutParams.WRAP_CONTENT,
                R.style.anim_center_menu, false);
    }

    private static Dialog show(Activity activity, int layoutId, int gravity, int width, int animStyle, boolean edit) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        Dialog dialog = new Dialog(activity, R.style.DialogUtil);
        dialog.setContentView(layoutId);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = gravity;
            lp.width = width;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setWindowAnimations(animStyle);
            if (edit) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        }
        dialog.show();
        return dialog;
    }
}

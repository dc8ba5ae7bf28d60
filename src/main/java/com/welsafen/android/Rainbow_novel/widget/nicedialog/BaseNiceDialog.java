/*
 * Holds the window settings in fields, applies them to the dialog window each onStart, and writes
 * them to the saved state so a recreated dialog keeps them. onCreate picks a style and restores
 * the fields; onCreateView inflates the subclass's layout and hands it to convertView; onStart
 * applies the window values. The setters return this, so settings chain before show, which adds
 * the fragment with a commit that survives state loss. The dismiss listener is not part of the
 * saved state.
 */
package com.welsafen.android.Rainbow_novel.widget.nicedialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.welsafen.android.Rainbow_novel.R;

/**
 * A DialogFragment that shows one layout and lets the subclass bind it (convertView). The window
 * is set up from the values given before show: width and height in pixels (0 wraps the content),
 * how much the screen behind is dimmed, the gravity, the window animation style, and whether a
 * tap outside or the back key closes it.
 */
public abstract class BaseNiceDialog extends DialogFragment {

    private static final String KEY_LAYOUT_ID = "nice_dialog_layout_id";
    private static final String KEY_WIDTH = "nice_dialog_width";
    private static final String KEY_HEIGHT = "nice_dialog_height";
    private static final String KEY_DIM = "nice_dialog_dim";
    private static final String KEY_GRAVITY = "nice_dialog_gravity";
    private static final String KEY_ANIM = "nice_dialog_anim";
    private static final String KEY_OUT_CANCEL = "nice_dialog_out_cancel";

    protected int layoutId;
    private int width;
    private int height;
    /**
     * Defaults apply only to a new dialog; a restored one takes the saved values instead.
     */
    private float dimAmount = 0.5f;
    private int gravity = Gravity.CENTER;
    private int animStyle;
    private boolean outCancel = true;
    /**
     * Not saved, so a dialog restored by the system calls no dismiss listener.
     */
    private OnDismissListener onDismissListener;

    public abstract int intLayoutId();

    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here because the style must be fixed before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.NiceDialog);
        // Restores every saved window setting, replacing the defaults.
        if (savedInstanceState != null) {
            layoutId = savedInstanceState.getInt(KEY_LAYOUT_ID);
            width = savedInstanceState.getInt(KEY_WIDTH);
            height = savedInstanceState.getInt(KEY_HEIGHT);
            dimAmount = savedInstanceState.getFloat(KEY_DIM);
            gravity = savedInstanceState.getInt(KEY_GRAVITY);
            animStyle = savedInstanceState.getInt(KEY_ANIM);
            outCancel = savedInstanceState.getBoolean(KEY_OUT_CANCEL);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Asks the subclass for the layout; NiceDialog returns the current field, so a restored
        // layout id survives recreation.
        layoutId = intLayoutId();
        View view = inflater.inflate(layoutId, container, false);
        convertView(ViewHolder.create(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists only once the dialog is created, so settings are applied here; values
        // changed after this take effect only at the next onStart.
        initParams();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_LAYOUT_ID, layoutId);
        outState.putInt(KEY_WIDTH, width);
        outState.putInt(KEY_HEIGHT, height);
        outState.putFloat(KEY_DIM, dimAmount);
        outState.putInt(KEY_GRAVITY, gravity);
        outState.putInt(KEY_ANIM, animStyle);
        outState.putBoolean(KEY_OUT_CANCEL, outCancel);
    }

    private void initParams() {
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = dimAmount;
            lp.gravity = gravity;
            // Any value of 0 or less, including MATCH_PARENT's -1, becomes WRAP_CONTENT.
            lp.width = width > 0 ? width : WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = height > 0 ? height : WindowManager.LayoutParams.WRAP_CONTENT;
            // 0 keeps the theme's window animation.
            if (animStyle != 0) {
                window.setWindowAnimations(animStyle);
            }
            window.setAttributes(lp);
        }
        setCancelable(outCancel);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    /**
     * Takes pixels; call before show, or the change waits for the next onStart.
     */
    public BaseNiceDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    public BaseNiceDialog setHeight(int height) {
        this.height = height;
        return this;
    }

    public BaseNiceDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    /**
     * A Gravity value, e.g. Gravity.CENTER or Gravity.BOTTOM.
     */
    public BaseNiceDialog setPosition(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public BaseNiceDialog setAnimStyle(int animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    /**
     * False keeps the dialog open on a tap outside it and on the back key.
     */
    public BaseNiceDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    public BaseNiceDialog setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    /**
     * Adds the dialog with a state-loss-tolerant commit, so a dialog requested from a network
     * callback after the host saved its state does not throw.
     */
    public BaseNiceDialog show(FragmentManager manager) {
        // The tag is the current time in milliseconds, so each show adds a separate fragment
        // unless two shows land in the same millisecond.
        manager.beginTransaction()
                .add(this, String.valueOf(System.currentTimeMillis()))
                .commitAllowingStateLoss();
        return this;
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}

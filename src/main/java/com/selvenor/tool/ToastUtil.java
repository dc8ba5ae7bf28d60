package com.selvenor.tool;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * @desc 提示
 */
public class ToastUtil {

    /**
     * A plain short toast.
     */
    public static void show(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * A short toast shown in the middle of the screen.
     */
    public static void showInCenter(Context context, String msg) {
        Toast toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * A short toast in the app's own style: white text on a dark rounded box, in the middle of the
     * screen.
     */
    public static void showCustomToast(Context context, String msg) {
        Context app = context.getApplicationContext();
        float density = app.getResources().getDisplayMetrics().density;

        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(8 * density);

        TextView textView = new TextView(app);
        textView.setText(msg);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(14);
        textView.setGravity(Gravity.CENTER);
        int paddingH = (int) (20 * density);
        int paddingV = (int) (12 * density);
        textView.setPadding(paddingH, paddingV, paddingH, paddingV);
        textView.setBackground(background);

        Toast toast = new Toast(app);
        toast.setView(textView);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}

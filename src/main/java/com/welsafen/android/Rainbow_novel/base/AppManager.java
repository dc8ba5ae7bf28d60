package com.welsafen.android.Rainbow_novel.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.welsafen.android.Rainbow_novel.view.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * The live activities of the app, oldest at the bottom. BaseActivity adds each activity in
 * onCreate and removes it in onDestroy.
 */
public class AppManager {

    private static final AppManager instance = new AppManager();

    private final Stack<FragmentActivity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(FragmentActivity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public Stack<FragmentActivity> getActivityStack() {
        return activityStack;
    }

    /**
     * The top-most activity that is not finishing, or null when there is none.
     */
    public FragmentActivity currentActivity() {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            FragmentActivity activity = activityStack.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /**
     * The fragment manager to show a dialog in: the current activity's, else the one of the given
     * context (an activity).
     */
    public FragmentManager getDialogFragmentManager(Context context) {
        FragmentActivity current = currentActivity();
        if (current != null) {
            return current.getSupportFragmentManager();
        }
        return ((FragmentActivity) context).getSupportFragmentManager();
    }

    public void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activityStack.remove(activity);
        activity.finish();
    }

    /**
     * Whether an activity of this class is live.
     */
    public boolean findActivity(Class<?> cls) {
        for (FragmentActivity activity : activityStack) {
            if (activity.getClass() == cls && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finishes every activity but MainActivity, so MainActivity is shown; when it is not live, it
     * is started.
     */
    public void finishToMainActivity() {
        FragmentActivity current = currentActivity();
        boolean hasMain = false;
        for (FragmentActivity activity : new ArrayList<>(activityStack)) {
            if (activity instanceof MainActivity && !activity.isFinishing()) {
                hasMain = true;
            } else {
                finishActivity(activity);
            }
        }
        if (!hasMain && current != null) {
            current.startActivity(new Intent(current, MainActivity.class));
        }
    }

    public void finishAllActivity() {
        List<FragmentActivity> activities = new ArrayList<>(activityStack);
        activityStack.clear();
        for (FragmentActivity activity : activities) {
            activity.finish();
        }
    }
}

// Stand-in for the Fragmentation library (me.yokeyword.fragmentation), written for this project.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Does the work of an ISupportActivity, on the activity's own fragment manager. start and
 * startWithPopTo start from the top fragment (see SupportHelper.getTopFragment) into its container.
 */
public class SupportActivityDelegate {

    private final ISupportActivity support;
    private final FragmentActivity activity;
    private final TransactionDelegate transactions = new TransactionDelegate();
    private FragmentAnimator fragmentAnimator;

    public SupportActivityDelegate(ISupportActivity support) {
        this.support = support;
        this.activity = (FragmentActivity) support;
    }

    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction();
    }

    public void onCreate(Bundle savedInstanceState) {
        fragmentAnimator = support.onCreateFragmentAnimator();
    }

    public void onPostCreate(Bundle savedInstanceState) {
        // Nothing left to set up once the activity is created.
    }

    public void onDestroy() {
        transactions.cancelPosts();
    }

    /**
     * This stand-in never holds back touches, so it never consumes one.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * The back press goes to the top fragment, innermost child first, then up through its parents;
     * when none consumes it, to the activity's onBackPressedSupport.
     */
    public void onBackPressed() {
        if (!dispatchBackPressed(SupportHelper.getTopFragment(getFragmentManager()))) {
            support.onBackPressedSupport();
        }
    }

    private boolean dispatchBackPressed(ISupportFragment fragment) {
        if (fragment == null) {
            return false;
        }
        ISupportFragment child = SupportHelper.getTopFragment(((Fragment) fragment).getChildFragmentManager());
        return dispatchBackPressed(child) || fragment.onBackPressedSupport();
    }

    /**
     * Pops the activity's back stack, or finishes the activity when it is empty.
     */
    public void onBackPressedSupport() {
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            pop();
        } else {
            activity.finish();
        }
    }

    public FragmentAnimator getFragmentAnimator() {
        return fragmentAnimator;
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        this.fragmentAnimator = fragmentAnimator;
    }

    /** By default no animation. */
    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator(0, 0, 0, 0);
    }

    public void post(Runnable runnable) {
        transactions.post(runnable);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        transactions.loadRootFragment(getFragmentManager(), containerId, toFragment, false, null);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        transactions.loadMultipleRootFragment(getFragmentManager(), containerId, showPosition, toFragments);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        transactions.showHideFragment(showFragment, hideFragment);
    }

    public void start(ISupportFragment toFragment) {
        start(toFragment, ISupportFragment.STANDARD);
    }

    public void start(ISupportFragment toFragment, int launchMode) {
        transactions.start(SupportHelper.getTopFragment(getFragmentManager()), toFragment, launchMode);
    }

    public void startWithPopTo(ISupportFragment toFragment, Class<?> popToFragment, boolean includeSelf) {
        transactions.startWithPopTo(SupportHelper.getTopFragment(getFragmentManager()), toFragment,
                popToFragment, includeSelf);
    }

    public void pop() {
        getFragmentManager().popBackStack();
    }

    public void popTo(Class<?> popToFragment, boolean includeSelf) {
        popTo(popToFragment, includeSelf, null, 0);
    }

    public void popTo(Class<?> popToFragment, boolean includeSelf, Runnable afterPopTransactionRunnable) {
        popTo(popToFragment, includeSelf, afterPopTransactionRunnable, 0);
    }

    public void popTo(Class<?> popToFragment, boolean includeSelf, Runnable afterPopTransactionRunnable, int popAnim) {
        transactions.popTo(getFragmentManager(), popToFragment, includeSelf, afterPopTransactionRunnable, popAnim);
    }

    private FragmentManager getFragmentManager() {
        return activity.getSupportFragmentManager();
    }
}

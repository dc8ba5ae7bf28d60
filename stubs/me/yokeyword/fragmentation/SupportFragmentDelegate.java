// Stand-in for the Fragmentation library (me.yokeyword.fragmentation), written for this project.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Does the work of an ISupportFragment, which forwards its lifecycle callbacks here.
 * <p>
 * Visibility: the fragment is "support visible" while it is resumed, not hidden, has the user-visible
 * hint and its parent fragment (if an ISupportFragment) is support visible. Each change calls
 * onSupportVisible / onSupportInvisible (the first visible one after a view is created is preceded by
 * onLazyInitView) and is passed on to the child fragments.
 * <p>
 * Navigation: loadRootFragment / loadMultipleRootFragment work on the child fragment manager; start,
 * pop and popTo on the manager that holds this fragment.
 */
public class SupportFragmentDelegate {

    private static final String KEY_RESULT_CODE = "fragmentation:result_code";
    private static final String KEY_RESULT_BUNDLE = "fragmentation:result_bundle";

    private final ISupportFragment support;
    private final Fragment fragment;
    private final TransactionDelegate transactions = new TransactionDelegate();
    private FragmentActivity activity;
    private FragmentAnimator fragmentAnimator;
    private Bundle savedInstanceState;

    private boolean resumed;
    private boolean supportVisible;
    private boolean lazyInitDone;
    private boolean enterAnimating;
    private boolean enterAnimationEnded;

    private int resultCode = ISupportFragment.RESULT_CANCELED;
    private Bundle resultBundle;

    /** Set by putNewBundle, read when a SINGLETOP/SINGLETASK start reuses another instance. */
    Bundle newBundle;
    /** When not 0, the exit animation used for this fragment's next exit (set by popTo with popAnim). */
    int popExitAnim;

    public SupportFragmentDelegate(ISupportFragment support) {
        this.support = support;
        this.fragment = (Fragment) support;
    }

    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction();
    }

    public void onAttach(Activity activity) {
        this.activity = (FragmentActivity) activity;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            resultCode = savedInstanceState.getInt(KEY_RESULT_CODE, ISupportFragment.RESULT_CANCELED);
            resultBundle = savedInstanceState.getBundle(KEY_RESULT_BUNDLE);
        }
    }

    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        int anim = !enter && popExitAnim != 0 ? popExitAnim : nextAnim;
        if (anim == 0) {
            return null;
        }
        Animation animation = AnimationUtils.loadAnimation(activity, anim);
        if (enter && !enterAnimationEnded) {
            enterAnimating = true;
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    enterAnimating = false;
                    enterAnimationEnd();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        return animation;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        // Any enter animation has been created by the time this runs.
        post(new Runnable() {
            @Override
            public void run() {
                if (!enterAnimating) {
                    enterAnimationEnd();
                }
            }
        });
    }

    private void enterAnimationEnd() {
        if (!enterAnimationEnded) {
            enterAnimationEnded = true;
            support.onEnterAnimationEnd(savedInstanceState);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_RESULT_CODE, resultCode);
        outState.putBundle(KEY_RESULT_BUNDLE, resultBundle);
    }

    public void onResume() {
        resumed = true;
        updateVisibility();
    }

    public void onPause() {
        resumed = false;
        updateVisibility();
    }

    public void onDestroyView() {
        // A new view gets its own lazy init and enter callback.
        lazyInitDone = false;
        enterAnimating = false;
        enterAnimationEnded = false;
    }

    /**
     * When the fragment is destroyed because it was removed (popped), a fragment started for result
     * hands its result to its starter.
     */
    @SuppressWarnings("deprecation")
    public void onDestroy() {
        transactions.cancelPosts();
        Fragment target = fragment.getTargetFragment();
        if (fragment.isRemoving() && target instanceof ISupportFragment && target.isAdded()) {
            ((ISupportFragment) target).onFragmentResult(fragment.getTargetRequestCode(), resultCode, resultBundle);
        }
    }

    public void onHiddenChanged(boolean hidden) {
        updateVisibility();
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        updateVisibility();
    }

    @SuppressWarnings("deprecation")
    void updateVisibility() {
        boolean visible = resumed && !fragment.isHidden() && fragment.getUserVisibleHint() && isParentVisible();
        if (visible == supportVisible) {
            return;
        }
        supportVisible = visible;
        if (visible) {
            if (!lazyInitDone) {
                lazyInitDone = true;
                support.onLazyInitView(savedInstanceState);
            }
            support.onSupportVisible();
        } else {
            support.onSupportInvisible();
        }
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            if (child instanceof ISupportFragment) {
                ((ISupportFragment) child).getSupportDelegate().updateVisibility();
            }
        }
    }

    private boolean isParentVisible() {
        Fragment parent = fragment.getParentFragment();
        return !(parent instanceof ISupportFragment) || ((ISupportFragment) parent).isSupportVisible();
    }

    /** Same as {@link #post(Runnable)}. */
    @Deprecated
    public void enqueueAction(Runnable runnable) {
        post(runnable);
    }

    public void post(Runnable runnable) {
        transactions.post(runnable);
    }

    // The default implementations of the fragment's callbacks do nothing.

    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    public void onLazyInitView(Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle bundle) {
    }

    public void onNewBundle(Bundle args) {
    }

    public boolean isSupportVisible() {
        return supportVisible;
    }

    /** By default a fragment uses the activity-wide animator (null before it is attached). */
    public FragmentAnimator onCreateFragmentAnimator() {
        return activity instanceof ISupportActivity ? ((ISupportActivity) activity).getFragmentAnimator() : null;
    }

    public FragmentAnimator getFragmentAnimator() {
        if (fragmentAnimator == null) {
            fragmentAnimator = support.onCreateFragmentAnimator();
        }
        return fragmentAnimator;
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        this.fragmentAnimator = fragmentAnimator;
    }

    /**
     * By default pops the back stack of the manager holding this fragment when it has entries;
     * otherwise leaves the back press to the parent fragment and then the activity.
     */
    public boolean onBackPressedSupport() {
        if (fragment.getParentFragmentManager().getBackStackEntryCount() > 0) {
            pop();
            return true;
        }
        return false;
    }

    public void setFragmentResult(int resultCode, Bundle bundle) {
        this.resultCode = resultCode;
        this.resultBundle = bundle;
    }

    public void putNewBundle(Bundle newBundle) {
        this.newBundle = newBundle;
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        loadRootFragment(containerId, toFragment, false, false);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnim) {
        transactions.loadRootFragment(fragment.getChildFragmentManager(), containerId, toFragment, addToBackStack,
                allowAnim ? TransactionDelegate.animatorOf(toFragment, activity) : null);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        transactions.loadMultipleRootFragment(fragment.getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    public void start(ISupportFragment toFragment) {
        start(toFragment, ISupportFragment.STANDARD);
    }

    public void start(ISupportFragment toFragment, int launchMode) {
        transactions.start(support, toFragment, launchMode);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        transactions.startForResult(support, toFragment, requestCode);
    }

    public void startWithPop(ISupportFragment toFragment) {
        startWithPopTo(toFragment, fragment.getClass(), true);
    }

    public void startWithPopTo(ISupportFragment toFragment, Class<?> popToFragment, boolean includeSelf) {
        transactions.startWithPopTo(support, toFragment, popToFragment, includeSelf);
    }

    /**
     * Starts toFragment after popping to this fragment's class; with includeSelf this fragment goes
     * too, so back from toFragment does not come back here.
     */
    public void replaceFragment(ISupportFragment toFragment, boolean includeSelf) {
        startWithPopTo(toFragment, fragment.getClass(), includeSelf);
    }

    public void showHideFragment(ISupportFragment showFragment) {
        transactions.showHideFragment(showFragment, null);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        transactions.showHideFragment(showFragment, hideFragment);
    }

    public void pop() {
        fragment.getParentFragmentManager().popBackStack();
    }

    public void popTo(Class<?> popToFragment, boolean includeSelf) {
        transactions.popTo(fragment.getParentFragmentManager(), popToFragment, includeSelf, null, 0);
    }
}

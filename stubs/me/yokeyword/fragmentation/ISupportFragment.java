// Stand-in for the Fragmentation library (me.yokeyword.fragmentation), written for this project.
package me.yokeyword.fragmentation;

import android.os.Bundle;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * A fragment (an androidx Fragment) whose navigation and visibility bookkeeping go through a
 * SupportFragmentDelegate.
 */
public interface ISupportFragment {

    /** Launch modes for start(toFragment, launchMode). */
    int STANDARD = 0;
    /** Reuse the fragment on top when it has the same class; it gets onNewBundle. */
    int SINGLETOP = 1;
    /** Reuse an existing fragment of the same class: pop everything above it; it gets onNewBundle. */
    int SINGLETASK = 2;

    /** Result codes for setFragmentResult; a fragment that sets none reports RESULT_CANCELED. */
    int RESULT_CANCELED = 0;
    int RESULT_OK = -1;

    SupportFragmentDelegate getSupportDelegate();

    ExtraTransaction extraTransaction();

    /** Same as {@link #post(Runnable)}. */
    @Deprecated
    void enqueueAction(Runnable runnable);

    /** Runs the runnable later on the main thread. */
    void post(Runnable runnable);

    /** Called once per view, after the fragment's enter animation ended (or soon after its view exists when there is none). */
    void onEnterAnimationEnd(Bundle savedInstanceState);

    /** Called once per view, just before the first onSupportVisible. */
    void onLazyInitView(Bundle savedInstanceState);

    /** The fragment became visible to the user: resumed, not hidden, and its parent visible. */
    void onSupportVisible();

    void onSupportInvisible();

    boolean isSupportVisible();

    /** Called the first time the animator is needed; the default takes the activity's. */
    FragmentAnimator onCreateFragmentAnimator();

    FragmentAnimator getFragmentAnimator();

    void setFragmentAnimator(FragmentAnimator fragmentAnimator);

    /**
     * Gets the back press before the fragments above it in the hierarchy do.
     *
     * @return true when consumed
     */
    boolean onBackPressedSupport();

    /** Sets the result delivered to the starter's onFragmentResult when this fragment is popped. */
    void setFragmentResult(int resultCode, Bundle bundle);

    void onFragmentResult(int requestCode, int resultCode, Bundle bundle);

    /** Receives the bundle of a SINGLETOP/SINGLETASK start that reused this fragment. */
    void onNewBundle(Bundle args);

    /** Sets the bundle handed to the reused fragment's onNewBundle (instead of this fragment's arguments). */
    void putNewBundle(Bundle newBundle);
}

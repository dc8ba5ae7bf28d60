// Stand-in for the Fragmentation library (me.yokeyword.fragmentation), written for this project.
package me.yokeyword.fragmentation;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * An activity (a FragmentActivity) whose fragment navigation goes through a SupportActivityDelegate.
 */
public interface ISupportActivity {

    SupportActivityDelegate getSupportDelegate();

    ExtraTransaction extraTransaction();

    /** The animator used by fragments that don't create their own. */
    FragmentAnimator getFragmentAnimator();

    void setFragmentAnimator(FragmentAnimator fragmentAnimator);

    /** Called once when the activity is created; the result becomes the activity-wide animator. */
    FragmentAnimator onCreateFragmentAnimator();

    /** Runs the runnable later on the main thread. */
    void post(Runnable runnable);

    /**
     * Called when no fragment took the back press: pops the activity's back stack, or finishes the
     * activity when it is empty.
     */
    void onBackPressedSupport();
}

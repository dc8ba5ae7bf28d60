// Stand-in for the Fragmentation library (me.yokeyword.fragmentation), written for this project.
package me.yokeyword.fragmentation.anim;

import androidx.annotation.AnimRes;

/**
 * The four animation resources of a fragment transaction, as passed to
 * FragmentTransaction.setCustomAnimations. 0 means no animation.
 */
public class FragmentAnimator {

    @AnimRes
    private final int enter;
    @AnimRes
    private final int exit;
    @AnimRes
    private final int popEnter;
    @AnimRes
    private final int popExit;

    public FragmentAnimator(@AnimRes int enter, @AnimRes int exit, @AnimRes int popEnter, @AnimRes int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }

    public int getEnter() {
        return enter;
    }

    public int getExit() {
        return exit;
    }

    public int getPopEnter() {
        return popEnter;
    }

    public int getPopExit() {
        return popExit;
    }
}

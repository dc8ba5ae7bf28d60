// Stand-in for the Fragmentation library (me.yokeyword.fragmentation), written for this project.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * The FragmentManager work behind both delegates.
 * <p>
 * Every fragment is added with its class name as tag. A fragment started on top of another one hides
 * it and goes onto the back stack under its class name, so "pop to a class" is a pop to the newest
 * back stack entry of that name. Root fragments are not on the back stack (unless asked for); popping
 * to a root pops everything.
 * <p>
 * Pops that must finish before the next step (pop to, start with pop) run in a posted runnable with
 * popBackStackImmediate, so they never run inside another transaction.
 */
final class TransactionDelegate {

    private final Handler handler = new Handler(Looper.getMainLooper());

    void post(Runnable runnable) {
        handler.post(runnable);
    }

    void cancelPosts() {
        handler.removeCallbacksAndMessages(null);
    }

    void loadRootFragment(FragmentManager fragmentManager, int containerId, ISupportFragment to,
                          boolean addToBackStack, FragmentAnimator animator) {
        add(fragmentManager, containerId, to, null, addToBackStack, animator);
    }

    void loadMultipleRootFragment(FragmentManager fragmentManager, int containerId, int showPosition,
                                  ISupportFragment... toFragments) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment fragment = (Fragment) toFragments[i];
            transaction.add(containerId, fragment, fragment.getClass().getName());
            if (i != showPosition) {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Shows showFragment and hides hideFragment; with no hideFragment, hides every other fragment in
     * showFragment's container.
     */
    void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        Fragment show = (Fragment) showFragment;
        FragmentManager fragmentManager = show.getParentFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction().show(show);
        if (hideFragment == null) {
            for (Fragment fragment : fragmentManager.getFragments()) {
                if (fragment != show && fragment instanceof ISupportFragment && fragment.getId() == show.getId()) {
                    transaction.hide(fragment);
                }
            }
        } else if (hideFragment != showFragment) {
            transaction.hide((Fragment) hideFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Adds toFragment into from's container on top of from, which is hidden.
     */
    void start(ISupportFragment from, ISupportFragment to, int launchMode) {
        Fragment fromFragment = (Fragment) from;
        FragmentManager fragmentManager = fromFragment.getParentFragmentManager();
        if (launchMode == ISupportFragment.SINGLETOP) {
            ISupportFragment top = SupportHelper.getTopFragment(fragmentManager);
            if (top != null && top.getClass() == to.getClass()) {
                top.onNewBundle(newBundleOf(to));
                return;
            }
        } else if (launchMode == ISupportFragment.SINGLETASK) {
            final Fragment existing = findFragment(fragmentManager, to.getClass());
            if (existing != null) {
                final Bundle newBundle = newBundleOf(to);
                popTo(fragmentManager, to.getClass(), false, new Runnable() {
                    @Override
                    public void run() {
                        ((ISupportFragment) existing).onNewBundle(newBundle);
                    }
                }, 0);
                return;
            }
        }
        add(fragmentManager, fromFragment.getId(), to, fromFragment, true,
                animatorOf(to, fromFragment.getActivity()));
    }

    /**
     * Starts toFragment; when it is popped, from.onFragmentResult gets requestCode and the result it set.
     * The link is the fragment's target, which the FragmentManager keeps across recreation.
     */
    @SuppressWarnings("deprecation")
    void startForResult(ISupportFragment from, ISupportFragment to, int requestCode) {
        ((Fragment) to).setTargetFragment((Fragment) from, requestCode);
        start(from, to, ISupportFragment.STANDARD);
    }

    /**
     * Pops to the newest fragment of popToClass (inclusive or not), then adds toFragment into from's
     * container on top of whatever is left there (as a root when nothing is).
     */
    void startWithPopTo(ISupportFragment from, final ISupportFragment to, final Class<?> popToClass,
                        final boolean includeSelf) {
        Fragment fromFragment = (Fragment) from;
        final FragmentManager fragmentManager = fromFragment.getParentFragmentManager();
        final int containerId = fromFragment.getId();
        final FragmentActivity activity = fromFragment.getActivity();
        post(new Runnable() {
            @Override
            public void run() {
                popToNow(fragmentManager, popToClass, includeSelf);
                Fragment top = (Fragment) SupportHelper.getTopFragment(fragmentManager);
                add(fragmentManager, containerId, to, top, top != null, animatorOf(to, activity));
            }
        });
    }

    /**
     * Pops to the newest fragment of popToClass, removing it too when includeSelf. popAnim, when not 0,
     * replaces the exit animation of the fragment now on top. afterPop runs once the pop is done.
     */
    void popTo(final FragmentManager fragmentManager, final Class<?> popToClass, final boolean includeSelf,
               final Runnable afterPop, int popAnim) {
        ISupportFragment top = SupportHelper.getTopFragment(fragmentManager);
        if (top != null) {
            top.getSupportDelegate().popExitAnim = popAnim;
        }
        post(new Runnable() {
            @Override
            public void run() {
                popToNow(fragmentManager, popToClass, includeSelf);
                if (afterPop != null) {
                    afterPop.run();
                }
            }
        });
    }

    private static void popToNow(FragmentManager fragmentManager, Class<?> popToClass, boolean includeSelf) {
        String name = popToClass.getName();
        for (int i = fragmentManager.getBackStackEntryCount() - 1; i >= 0; i--) {
            if (name.equals(fragmentManager.getBackStackEntryAt(i).getName())) {
                fragmentManager.popBackStackImmediate(name, includeSelf ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
                return;
            }
        }
        // Not on the back stack: a root fragment, or nothing.
        Fragment root = findFragment(fragmentManager, popToClass);
        if (root == null) {
            return;
        }
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStackImmediate(fragmentManager.getBackStackEntryAt(0).getId(),
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        if (includeSelf) {
            fragmentManager.beginTransaction().remove(root).commitNowAllowingStateLoss();
        }
    }

    private static void add(FragmentManager fragmentManager, int containerId, ISupportFragment to,
                            Fragment hide, boolean addToBackStack, FragmentAnimator animator) {
        String name = to.getClass().getName();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (animator != null) {
            transaction.setCustomAnimations(animator.getEnter(), animator.getExit(),
                    animator.getPopEnter(), animator.getPopExit());
        }
        transaction.add(containerId, (Fragment) to, name);
        if (hide != null) {
            transaction.hide(hide);
        }
        if (addToBackStack) {
            transaction.addToBackStack(name);
        }
        transaction.commitAllowingStateLoss();
    }

    /** The fragment's own animator, else the activity-wide one. */
    static FragmentAnimator animatorOf(ISupportFragment fragment, FragmentActivity activity) {
        FragmentAnimator animator = fragment.getFragmentAnimator();
        if (animator == null && activity instanceof ISupportActivity) {
            animator = ((ISupportActivity) activity).getFragmentAnimator();
        }
        return animator;
    }

    /** The bundle set with putNewBundle, else the fragment's arguments. */
    private static Bundle newBundleOf(ISupportFragment fragment) {
        Bundle newBundle = fragment.getSupportDelegate().newBundle;
        return newBundle != null ? newBundle : ((Fragment) fragment).getArguments();
    }

    static Fragment findFragment(FragmentManager fragmentManager, Class<?> fragmentClass) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).getClass() == fragmentClass) {
                return fragments.get(i);
            }
        }
        return null;
    }
}

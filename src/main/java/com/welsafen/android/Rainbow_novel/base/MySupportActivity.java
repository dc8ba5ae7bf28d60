/*
 * Abstract MVP activity base that routes fragment-stack navigation, back presses, touch events and
 * transition animations through a single SupportActivityDelegate from the Fragmentation library.
 * Lifecycle overrides call the delegate before the superclass, and the navigation methods (load,
 * start, pop, show/hide) pass their arguments straight through to it. getTopFragment and
 * findFragment look up fragments in this activity's support fragment manager. Subclasses should
 * handle back presses through onBackPressedSupport, because onBackPressed is final.
 */
package com.welsafen.android.Rainbow_novel.base;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selvenor.base.IBaseView;
import com.selvenor.base.MvpPresenter;
import com.trello.rxlifecycle2.android.ActivityEvent;

import me.yokeyword.fragmentation.ExtraTransaction;
import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivityDelegate;
import me.yokeyword.fragmentation.SupportHelper;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Type parameters carry the view and presenter through to BaseActivity; the view is bound to
 * ActivityEvent for RxLifecycle.
 */
public abstract class  MySupportActivity<V extends IBaseView<ActivityEvent>, P extends MvpPresenter<V>> extends BaseActivity<V, P> implements ISupportActivity {

    /**
     * One delegate per activity instance, created with the field so it exists before onCreate
     * runs; every navigation call in this class goes through it.
     */
    final SupportActivityDelegate activityDelegate = new SupportActivityDelegate(this);

    @Override
    public SupportActivityDelegate getSupportDelegate() {
        return activityDelegate;
    }

    @Override
    public ExtraTransaction extraTransaction() {
        return activityDelegate.extraTransaction();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The delegate is told about creation before the superclass onCreate runs, so it is set up
        // by the time BaseActivity's creation logic runs.
        activityDelegate.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        activityDelegate.onPostCreate(savedInstanceState);
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The delegate is torn down before the superclass destroy runs.
        activityDelegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // If the delegate returns true the normal dispatch is skipped because of the short-circuit
        // ||; only when it returns false does the activity's own dispatch run.
        return activityDelegate.dispatchTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }

    /**
     * 不建议复写该方法,请使用 {@link #onBackPressedSupport} 代替
     */
    @Override
    final public void onBackPressed() {
        // Marked final, so subclasses cannot bypass the delegate; the superclass onBackPressed is
        // never called here, and the delegate alone decides what happens.
        activityDelegate.onBackPressed();
    }

    @Override
    public void onBackPressedSupport() {
        activityDelegate.onBackPressedSupport();
    }

    /**
     * 获取设置的全局动画,优先级高于 {@link #onCreateFragmentAnimator()}
     *
     * @return FragmentAnimator
     */
    @Override
    public FragmentAnimator getFragmentAnimator() {
        return activityDelegate.getFragmentAnimator();
    }

    /**
     * 给每个Fragment设置统一的Anim(全局的Anim,优先级低于 {@link #onCreateFragmentAnimator()} )
     *
     * @param fragmentAnimator FragmentAnimator
     */
    @Override
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        activityDelegate.setFragmentAnimator(fragmentAnimator);
    }

    /**
     * 构建Fragment转场动画
     * <p>
     * 如果是在Activity内实现,则构建的是Activity内的全局动画, 如果是在Fragment内实现,则构建的是该Fragment的动画,会覆盖Activity设置的全局动画
     *
     * @return FragmentAnimator对象
     */
    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return activityDelegate.onCreateFragmentAnimator();
    }

    @Override
    public void post(Runnable runnable) {
        // Queues the runnable through the delegate instead of a view or handler post.
        activityDelegate.post(runnable);
    }

    /**
     * 加载根Fragment, 即Activity内的第一个Fragment 或 Fragment内的第一个子Fragment
     *
     * @param containerId 容器id
     * @param toFragment  目标Fragment
     */
    public void loadRootFragment(int containerId, @NonNull ISupportFragment toFragment) {
        // Targets this activity's own container; a fragment nested inside another fragment should
        // use the fragment's loadRootFragment instead.
        activityDelegate.loadRootFragment(containerId, toFragment);
    }

    /**
     * 加载多个同级根Fragment,类似Wechat, QQ主页的场景
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        activityDelegate.loadMultipleRootFragment(containerId, showPosition, toFragments);
    }

    /**
     * show一个Fragment,hide一个Fragment ; 主要用于类似微信主页那种 切换tab的情况
     */
    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        activityDelegate.showHideFragment(showFragment, hideFragment);
    }

    /**
     * 启动目标Fragment
     *
     * @param toFragment 目标Fragment
     */
    public void start(ISupportFragment toFragment) {
        activityDelegate.start(toFragment);
    }

    /**
     * 启动目标Fragment
     *
     * @param toFragment      目标Fragment
     * @param launchMode      启动模式
     */
    public void start(ISupportFragment toFragment, int launchMode) {
        activityDelegate.start(toFragment, launchMode);
    }

    /**
     * 启动目标Fragment,并关闭当前Fragment
     *
     * @param toFragment      目标Fragment
     * @param fragment    指定关闭到哪个Fragment
     * @param includeSelf 指定关闭时是否包含自己
     */
    public void startWithPopTo(ISupportFragment toFragment, Class<?> fragment, boolean includeSelf) {
        activityDelegate.startWithPopTo(toFragment, fragment, includeSelf);
    }

    /**
     * 出栈到目标Fragment
     *
     * @param fragment    目标Fragment
     * @param includeSelf 是否包含该Fragment
     */
    public void popTo(Class<?> fragment, boolean includeSelf) {
        activityDelegate.popTo(fragment, includeSelf);
    }

    /**
     * 出栈
     */
    public void pop() {
        activityDelegate.pop();
    }

    /**
     * Like popTo(Class, boolean), with a runnable the delegate runs after the pop transaction.
     */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        activityDelegate.popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    /**
     * Adds popAnim, the animation to use for this pop, to the overload above.
     */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        activityDelegate.popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable, popAnim);
    }

    /**
     * Looks only in this activity's support fragment manager, not in child fragment managers.
     */
    public ISupportFragment getTopFragment() {
        return SupportHelper.getTopFragment(getSupportFragmentManager());
    }

    /**
     * Searches this activity's support fragment manager for a fragment of the given class; child
     * fragments need findChildFragment on the parent fragment.
     */
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getSupportFragmentManager(), fragmentClass);
    }
}

/*
 * Abstract MVP fragment base that forwards lifecycle events, visibility changes, back presses,
 * results and navigation to a single SupportFragmentDelegate from the Fragmentation library.
 * Creation, resume, pause, save-state and visibility callbacks call the superclass first and the
 * delegate after, while onDestroyView and onDestroy call the delegate first, mirroring setup and
 * teardown. hostActivity is captured in onAttach from the delegate and is what subclasses use for
 * the host. Navigation methods pass through unchanged, and findChildFragment searches this
 * fragment's child fragment manager.
 */
package com.welsafen.android.Rainbow_novel.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.animation.Animation;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.selvenor.base.IBaseView;
import com.selvenor.base.MvpPresenter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import me.yokeyword.fragmentation.ExtraTransaction;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;
import me.yokeyword.fragmentation.SupportHelper;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * The view is bound to FragmentEvent for RxLifecycle, unlike MySupportActivity, which uses
 * ActivityEvent.
 */
public abstract class MySupportFragment<V extends IBaseView<FragmentEvent>, P extends MvpPresenter<V>> extends BaseFragment<V, P> implements ISupportFragment {

    /**
     * One delegate per fragment instance, built with the field so it exists before onAttach; every
     * call below goes through it.
     */
    final SupportFragmentDelegate fragmentDelegate = new SupportFragmentDelegate(this);
    /**
     * Null until onAttach runs; read it only after the fragment is attached.
     */
    protected FragmentActivity hostActivity;

    @Override
    public SupportFragmentDelegate getSupportDelegate() {
        return fragmentDelegate;
    }

    @Override
    public ExtraTransaction extraTransaction() {
        return fragmentDelegate.extraTransaction();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        fragmentDelegate.onAttach(activity);
        // Taken from the delegate after the delegate has seen onAttach, so it reflects the
        // activity just attached.
        hostActivity = fragmentDelegate.getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Order is the reverse of MySupportActivity.onCreate: here the superclass runs first, then
        // the delegate.
        super.onCreate(savedInstanceState);
        fragmentDelegate.onCreate(savedInstanceState);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // The delegate supplies the transition animation, so the fragment's own animation resource
        // handling is replaced by it.
        return fragmentDelegate.onCreateAnimation(transit, enter, nextAnim);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fragmentDelegate.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The superclass saves its state first, then the delegate adds its own entries to the same
        // Bundle.
        super.onSaveInstanceState(outState);
        fragmentDelegate.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        // Resume and pause both notify the delegate after the superclass, which lets it track
        // support visibility.
        super.onResume();
        fragmentDelegate.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        fragmentDelegate.onPause();
    }

    @Override
    public void onDestroyView() {
        // Teardown calls the delegate before the superclass so it can act while the view still
        // exists.
        fragmentDelegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        fragmentDelegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hide and show events reach the delegate after the superclass, feeding onSupportVisible
        // and onSupportInvisible.
        super.onHiddenChanged(hidden);
        fragmentDelegate.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Forwarded after the superclass so visibility in a pager also reaches the delegate.
        super.setUserVisibleHint(isVisibleToUser);
        fragmentDelegate.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 入队已有的任务
     * 请使用{@link #post(Runnable)}代替
     */
    @Override
    @Deprecated
    public void enqueueAction(Runnable runnable) {
        // Kept only to satisfy the interface; it forwards to the delegate's own enqueueAction.
        fragmentDelegate.enqueueAction(runnable);
    }

    @Override
    public void post(Runnable runnable) {
        fragmentDelegate.post(runnable);
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        // Default implementations of these callbacks only forward to the delegate; subclasses that
        // override them should call super so the delegate is still notified.
        fragmentDelegate.onEnterAnimationEnd(savedInstanceState);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        fragmentDelegate.onLazyInitView(savedInstanceState);
    }

    @Override
    public void onSupportVisible() {
        fragmentDelegate.onSupportVisible();
    }

    @Override
    public void onSupportInvisible() {
        fragmentDelegate.onSupportInvisible();
    }

    @Override
    public final boolean isSupportVisible() {
        // Final so the visibility state always comes from the delegate and cannot drift from the
        // onSupportVisible and onSupportInvisible calls.
        return fragmentDelegate.isSupportVisible();
    }

    /**
     * 设定当前Fragmemt动画,优先级比在SupportActivity里高
     */
    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return fragmentDelegate.onCreateFragmentAnimator();
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        return fragmentDelegate.getFragmentAnimator();
    }

    /**
     * 设置Fragment内的全局动画
     */
    @Override
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        fragmentDelegate.setFragmentAnimator(fragmentAnimator);
    }

    /**
     * 处理回退事件
     *
     * @return false则继续向上传递, true则消费掉
     */
    @Override
    public boolean onBackPressedSupport() {
        // Return value decides propagation: true consumes the back press here, false lets it
        // continue to the parent or activity.
        return fragmentDelegate.onBackPressedSupport();
    }

    /**
     * 设置回调结果
     */
    @Override
    public void setFragmentResult(int resultCode, Bundle bundle) {
        // The result is handed to the fragment that started this one with startForResult, together
        // with that call's request code.
        fragmentDelegate.setFragmentResult(resultCode, bundle);
    }

    /**
     * 接收通过startForResult()启动的Fragment用setFragmentResult()设置的结果
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param bundle      回调数据包。
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle bundle) {
        // Receives the result set with setFragmentResult, matched by the requestCode passed to
        // startForResult.
        fragmentDelegate.onFragmentResult(requestCode, resultCode, bundle);
    }

    /**
     * 同 {@link Activity#onNewIntent(Intent)} ()}
     * 处理 start(TargetFragment,LaunchMode) 和 startForResult() 启动模式SingleTask/SingleTop一起使用时， 重复启动的传值问题
     * 请使用{@link #putNewBundle(Bundle)}
     *
     * @param args putNewBundle(Bundle newBundle)时传递的Bundle
     */
    @Override
    public void onNewBundle(Bundle args) {
        fragmentDelegate.onNewBundle(args);
    }

    /**
     * 添加NewBundle,用于启动模式为SingleTask/SingleTop时
     *
     * @see {@link #onNewBundle(Bundle)}
     */
    @Override
    public void putNewBundle(Bundle newBundle) {
        fragmentDelegate.putNewBundle(newBundle);
    }

    /**
     * 加载根Fragment, 即Activity内的第一个Fragment 或 Fragment内的第一个子Fragment
     */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        // Loads into a container of this fragment, so the new fragment becomes a child of this one
        // rather than of the activity.
        fragmentDelegate.loadRootFragment(containerId, toFragment);
    }

    /**
     * 加载多个同级根Fragment,类似Wechat, QQ主页的场景
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        fragmentDelegate.loadMultipleRootFragment(containerId, showPosition, toFragments);
    }

    /**
     * 加载根Fragment, 即Activity内的第一个Fragment 或 Fragment内的第一个子Fragment
     *
     * @param containerId 容器id
     * @param toFragment  目标Fragment
     */
    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnim) {
        // Adds control over whether the root goes on the back stack and whether it animates.
        fragmentDelegate.loadRootFragment(containerId, toFragment, addToBackStack, allowAnim);
    }

    /**
     * 启动目标Fragment
     * <p>
     * 在start(TargetFragment,LaunchMode)时,启动模式为SingleTask/SingleTop, 回调TargetFragment的onNewBundle(Bundle args)
     * <p>
     * 如果是在Activity内的SingleTask启动Fragment, 请使用{@link #start(ISupportFragment, int)}
     *
     * @param toFragment 目标Fragment
     */
    public void start(ISupportFragment toFragment) {
        fragmentDelegate.start(toFragment);
    }

    /**
     * 启动目标Fragment
     *
     * @param toFragment 目标Fragment
     * @param launchMode  启动模式
     */
    public void start(ISupportFragment toFragment, int launchMode) {
        fragmentDelegate.start(toFragment, launchMode);
    }

    /**
     * 启动目标Fragment, 并获取其返回结果
     * 在请在目标Fragment中 使用{@link #setFragmentResult(int, Bundle)}设置返回结果
     */
    public void startForResult(ISupportFragment toFragment, int requestCode) {
        // Pairs with onFragmentResult: the requestCode given here comes back there together with
        // the result.
        fragmentDelegate.startForResult(toFragment, requestCode);
    }

    /**
     * 启动目标Fragment,并关闭当前Fragment
     * 在start(TargetFragment,LaunchMode)时,启动模式为SingleTask/SingleTop, 回调TargetFragment的onNewBundle(Bundle args)
     *
     * @param toFragment 目标Fragment
     */
    public void startWithPop(ISupportFragment toFragment) {
        // Starts the target and removes this fragment, so going back from the target skips this
        // one.
        fragmentDelegate.startWithPop(toFragment);
    }

    /**
     * 启动目标Fragment,并关闭当前Fragment
     *
     * @param toFragment      目标Fragment
     * @param popToFragment    指定关闭到哪个Fragment
     * @param includeSelf 指定关闭时是否包含自己
     */
    public void startWithPopTo(ISupportFragment toFragment, Class<?> popToFragment, boolean includeSelf) {
        fragmentDelegate.startWithPopTo(toFragment, popToFragment, includeSelf);
    }

    /**
     * 替换自身为另外一个新建的Fragment
     * <p>
     * 即弹出该Fragmemt(不回调用onDestoryView、onDestory),然后压栈，这样再pop的话就不会再back回此Fragment了
     * <p>
     * Replace Current Fragment to a new Fragment that is newly created.
     */
    public void replaceFragment(ISupportFragment to, boolean includeSelf) {
        // includeSelf is forwarded as is and decides whether this fragment itself is part of the
        // replacement.
        fragmentDelegate.replaceFragment(to, includeSelf);
    }

    /**
     * 显示Fragment
     */
    public void showHideFragment(ISupportFragment showFragment) {
        // Single-argument form; the delegate decides which fragment to hide.
        fragmentDelegate.showHideFragment(showFragment);
    }

    /**
     * show一个Fragment,hide一个Fragment ; 主要用于类似微信主页那种 切换tab的情况
     */
    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        fragmentDelegate.showHideFragment(showFragment, hideFragment);
    }

    /**
     * 出栈
     */
    public void pop() {
        fragmentDelegate.pop();
    }

    /**
     * 出栈到目标Fragment
     *
     * @param popFragment    目标Fragment
     * @param includeSelf 是否包含该Fragment
     */
    public void popTo(Class<?> popFragment, boolean includeSelf) {
        // Pops within this fragment's stack up to popFragment, removing it too when includeSelf is
        // true.
        fragmentDelegate.popTo(popFragment, includeSelf);
    }


    /**
     * 在嵌套的子Fragment中,获取子Fragment的实例
     */
    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        // Uses the child fragment manager, so it finds only fragments nested in this one, unlike
        // MySupportActivity.findFragment.
        return SupportHelper.findFragment(getChildFragmentManager(), fragmentClass);
    }
}

package com.selvenor.base;

import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * The view side of the MVP contract. E is the lifecycle event type: ActivityEvent for activities,
 * FragmentEvent for fragments.
 *
 * Presenters pass getView().bindUntilEvent(E.DESTROY) to the models, which compose it into the
 * request, so a request is dropped when its view reaches that event. The screens get the method
 * from rxlifecycle's RxAppCompatActivity and RxFragment (through MvpActivity and MvpFragment).
 *
 * It declares the method itself rather than extending rxlifecycle's LifecycleProvider: most
 * screens extend MySupportActivity / MySupportFragment raw while implementing a parameterized view
 * interface, and a class may not inherit one generic interface both raw (through its raw
 * superclass) and parameterized.
 */
public interface IBaseView<E> {

    <T> LifecycleTransformer<T> bindUntilEvent(E event);
}

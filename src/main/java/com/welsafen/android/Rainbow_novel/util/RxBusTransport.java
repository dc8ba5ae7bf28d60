package com.welsafen.android.Rainbow_novel.util;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The app's event bus: an RxJava 2 subject that every event is posted to. Subscribers receive the
 * events of one class posted after they subscribe (nothing is replayed), on the main thread.
 * Subscriptions are kept per owner (an activity, a fragment, a dialog) so that the owner can drop
 * all of its own with unSubscribe(this).
 */
public class RxBusTransport {

    private static volatile RxBusTransport sInstance;

    private final Subject<Object> bus = PublishSubject.create().toSerialized();
    private final Map<Object, CompositeDisposable> subscriptions = new HashMap<>();

    private RxBusTransport() {
    }

    public static RxBusTransport getInstance() {
        if (sInstance == null) {
            synchronized (RxBusTransport.class) {
                if (sInstance == null) {
                    sInstance = new RxBusTransport();
                }
            }
        }
        return sInstance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * The events of this class (and its subclasses) posted from now on.
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }

    /**
     * Delivers the events of this class to onNext on the main thread until the owner calls
     * unSubscribe. An exception thrown by onNext goes to onError and ends this subscription.
     */
    public <T> void subscribe(Object owner, Class<T> eventType, Consumer<T> onNext, Consumer<Throwable> onError) {
        Disposable disposable = toObservable(eventType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError);
        synchronized (subscriptions) {
            CompositeDisposable composite = subscriptions.get(owner);
            if (composite == null) {
                composite = new CompositeDisposable();
                subscriptions.put(owner, composite);
            }
            composite.add(disposable);
        }
    }

    /**
     * Ends every subscription this owner made.
     */
    public void unSubscribe(Object owner) {
        CompositeDisposable composite;
        synchronized (subscriptions) {
            composite = subscriptions.remove(owner);
        }
        if (composite != null) {
            composite.dispose();
        }
    }
}

/*
 * One lazily created PublishSubject carries every posted object. register filters it by class, so
 * a subscriber sees only events of that type or its subtypes, and only those posted after it
 * subscribed.
 */
package com.norvofen.zlh.utils.rx;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Process-wide event bus: post an object, and every screen registered for its class receives it.
 */
public class RxBus {
    private static volatile RxBus instance;
    /**
     * toSerialized lets several threads post without their events overlapping.
     */
    private Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        // Double-checked locking: volatile makes the fully built instance visible to other
        // threads.
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> register(Class<T> eventType) {
        return bus.ofType(eventType);
    }

    /**
     * Ends every registration.
     */
    public void unregisterAll() {
        // Current subscribers get onComplete, and an Observable taken from register before this
        // call stays ended, so screens must register again.
        bus.onComplete();
        bus = PublishSubject.create().toSerialized();
    }
}

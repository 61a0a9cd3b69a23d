/*
 * Process-wide event bus built on a serialized PublishSubject. send and post push events in, and
 * the toObservable overloads hand out streams filtered either by class or by an integer code plus
 * the payload class. Subscribers see only events sent after they subscribe, because nothing is
 * replayed.
 */
package com.norvofen.zlh.utils.rx;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class DownLoadRxBus {

    /**
     * Declared volatile so the double-checked locking in getDefault hands other threads a fully
     * built instance.
     */
    private static volatile DownLoadRxBus mDefaultInstance;
    /**
     * Serialized, so send and post calls from different threads are delivered to subscribers one
     * after another.
     */
    private final Subject<Object> _bus = PublishSubject.create().toSerialized();

    // 单例
    public static DownLoadRxBus getDefault() {
        if (mDefaultInstance == null) {
            synchronized (RxBus.class) {
                if (mDefaultInstance == null) {
                    mDefaultInstance = new DownLoadRxBus();
                }
            }
        }
        return mDefaultInstance;
    }

    private DownLoadRxBus() {
    }

    // 提供一个新的事件
    public void send(Object o) {
        _bus.onNext(o);
    }

    // 返回所有事件的被观察者
    public Observable<Object> toObservable() {
        return _bus;
    }

    /**
     * 根据eventType过滤被观察者
     *
     * @param eventType 事件类型
     * @param <T>       泛型
     * @return 返回某种类型的被观察者
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        // Matching is by instanceof, so subscribing with a superclass also receives events of its
        // subclasses.
        return _bus.ofType(eventType);
    }

    /**
     * code code值
     */
    public void post(int code, Object o) {
        // Wraps the payload in an RxEvent; only the code-filtered toObservable overload unwraps
        // it, and events pushed with send never reach that overload.
        _bus.onNext(new RxEvent(code, o));
    }

    /**
     * 根据 code 和eventType类型返回特定类型(eventType)的 被观察者
     *
     * @param code      code值
     * @param eventType 事件类型
     * @param <T>       泛型
     */
    public <T> Observable<T> toObservable(final int code, final Class<T> eventType) {
        return _bus.ofType(RxEvent.class)
                .filter(new Predicate<RxEvent>() {

                    @Override
                    public boolean test(RxEvent rxEvent) throws Exception {
                        // Both the code and the payload class must match: post(3, "ok") reaches
                        // toObservable(3, String.class) but not toObservable(4, String.class) or
                        // toObservable(3, Integer.class).
                        return rxEvent.getCode() == code
                                && eventType.isInstance(rxEvent.getObject());
                    }
                })
                .map(new Function<RxEvent, Object>() {
                    @Override
                    public Object apply(RxEvent rxEvent) throws Exception {
                        return rxEvent.getObject();
                    }
                })
                .cast(eventType);
    }

    public boolean hasObservers() {
        return _bus.hasObservers();
    }
}

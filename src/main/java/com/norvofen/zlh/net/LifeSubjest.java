/*
 * Keeps one process-wide BehaviorSubject of activity events and hands out RxLifecycle transformers
 * bound to it. Streams composed with bindUntilEvent(DESTROY) end when unSubscribe pushes DESTROY,
 * and each bindUntilEvent call first pushes CREATE.
 */
package com.norvofen.zlh.net;

import android.support.annotation.NonNull;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;

public class LifeSubjest {
    private static LifeSubjest instance;
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
    private ArrayList<Long> mSubscriptionList;

    private LifeSubjest() {
    }

    public static LifeSubjest getInstance() {
        if (instance == null) {
            instance = new LifeSubjest();
        }
        return instance;
    }

    private void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
    }

    /**
     * Pushing CREATE first matters because a BehaviorSubject replays its latest event to each new
     * subscriber. After an unSubscribe, a stream bound for DESTROY would otherwise receive the
     * replayed DESTROY and end at once.
     */
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
        Subscribe();
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    public void saveSubscription( Long disposabled) {
        if(mSubscriptionList == null){
            mSubscriptionList = new ArrayList<>();
        }

        mSubscriptionList.add(disposabled);


    }

    public void unSubscribe() {
        onDestroy();
    }

    public void Subscribe() { lifecycleSubject.onNext(ActivityEvent.CREATE);}
}

package com.norvofen.zlh.utils.PushQueue;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * A FIFO queue of at most limit elements; offering to a full queue drops the oldest one.
 */
public class LimitPushQueue<E> {
    private final int limit;
    private final LinkedList<E> queue = new LinkedList<>();

    public LimitPushQueue(int limit) {
        this.limit = limit;
    }

    public synchronized boolean offer(E e) {
        if (queue.size() >= limit) {
            queue.poll();
        }
        return queue.offer(e);
    }

    public synchronized E poll() {
        return queue.poll();
    }

    /** The head, or null when empty. */
    public synchronized E getFirst() {
        return queue.peek();
    }

    public synchronized int size() {
        return queue.size();
    }

    /** A copy of the waiting elements, head first. */
    public synchronized ArrayList<E> getArrayList() {
        return new ArrayList<>(queue);
    }
}

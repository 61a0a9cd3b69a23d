/*
 * Immutable pair of an int code and an arbitrary payload object. Both are fixed at construction
 * and are read back only through getters.
 */
package com.norvofen.zlh.utils.rx;

/**
 * An event of {@link DownLoadRxBus}: a code and its object.
 */
public class RxEvent {
    private final int code;
    private final Object object;

    public RxEvent(int code, Object object) {
        this.code = code;
        this.object = object;
    }

    public int getCode() {
        return code;
    }

    public Object getObject() {
        return object;
    }
}

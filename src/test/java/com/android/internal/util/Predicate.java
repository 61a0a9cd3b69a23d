/*
 * Declares a single-method predicate: apply returns true or false for a value.
 */
package com.android.internal.util;

/**
 * The framework interface that Fresco 1.9 is built against; Android 15's classes, which Robolectric
 * runs, no longer hold it.
 */
public interface Predicate<T> {
    boolean apply(T t);
}

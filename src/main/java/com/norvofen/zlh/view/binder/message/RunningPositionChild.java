/*
 * Declares the public class RunningPositionChild, which has no fields or methods.
 */
package com.norvofen.zlh.view.binder.message;

public class RunningPositionChild {
}

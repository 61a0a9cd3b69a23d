/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.norvofen.zlh.view.binder.PostJob;

public class PositionDetailTop {
}

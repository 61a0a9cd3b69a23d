/*
 * An empty class with no fields or methods.
 */
package com.norvofen.zlh.view.binder.Resume;

public class CategoryPosition {
}

/*
 * Declares an empty class with no fields and no methods of its own.
 */
package com.norvofen.zlh.view.binder.mainPager;

public class MianPost {
}

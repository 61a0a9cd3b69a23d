/*
 * Declares an empty class with no fields and no methods.
 */
package com.norvofen.zlh.bean.RxBean;

public class FootmarkTotal {
}

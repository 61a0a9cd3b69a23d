/*
 * Declares the public class CounselorSevice, which has no fields or methods.
 */
package com.norvofen.zlh.view.binder.publish;

public class CounselorSevice {
}

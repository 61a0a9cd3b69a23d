/*
 * Declares the public class MyInviteViewEnd, which has no fields or methods.
 */
package com.norvofen.zlh.view.binder.person;

public class MyInviteViewEnd {
}

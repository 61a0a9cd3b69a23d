/*
 * Declares the public class Contact, which has no fields or methods.
 */
package com.norvofen.zlh.view.binder.message;

public class Contact {
}

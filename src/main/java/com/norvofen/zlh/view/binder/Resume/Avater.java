/*
 * Holds a single private name with no constructor or accessors.
 */
package com.norvofen.zlh.view.binder.Resume;

public class Avater {

   private String name;
}

/*
 * Empty class with no members beyond the default constructor.
 */
package com.norvofen.zlh.bean.parse;

public class function {
}

/*
 * Declares no members and extends only Object.
 */
package com.norvofen.zlh.bean.RxBean;

public class PositionCheckActivityData {
}

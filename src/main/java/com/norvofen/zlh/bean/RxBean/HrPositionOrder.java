/*
 * Declares no members and, unlike most classes here, does not extend BaseRxBean.
 */
package com.norvofen.zlh.bean.RxBean;

public class HrPositionOrder {
}

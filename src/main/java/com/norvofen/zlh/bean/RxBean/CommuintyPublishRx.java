/*
 * Adds no members, so it carries only what it inherits from BaseRxBean.
 */
package com.norvofen.zlh.bean.RxBean;

public class CommuintyPublishRx extends BaseRxBean {
}

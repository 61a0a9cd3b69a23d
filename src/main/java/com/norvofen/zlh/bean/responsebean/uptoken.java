/*
 * Adds one public uptoken String field to BaseReopenseBean, with no accessors.
 */
package com.norvofen.zlh.bean.responsebean;

public class uptoken extends BaseReopenseBean {
   public String uptoken;


}

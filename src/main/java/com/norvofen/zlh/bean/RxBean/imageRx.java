/*
 * Adds one private String url to what BaseRxBean provides.
 */
package com.norvofen.zlh.bean.RxBean;

public class imageRx  extends BaseRxBean {
    private  String url;
}

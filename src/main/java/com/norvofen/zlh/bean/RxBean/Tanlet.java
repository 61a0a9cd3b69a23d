package com.norvofen.zlh.bean.RxBean;

/**
 * Empty class with no fields and no superclass besides Object.
 */
public class Tanlet {
}

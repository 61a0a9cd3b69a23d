package com.norvofen.zlh.view.binder.person;

/*
 * 当前显示的关键字
 */
public class searchKey {
}

/*
 * Common BaseObservable parent, so subclasses can notify data binding listeners of changes.
 */
package com.norvofen.zlh.bean.databean;

import android.databinding.BaseObservable;

public class BaseBean extends BaseObservable{
}

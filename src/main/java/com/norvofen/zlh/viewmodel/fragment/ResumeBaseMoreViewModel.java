/*
 * Holds one bindable flag, more, which stays false until set.
 */
package com.norvofen.zlh.viewmodel.fragment;

import android.databinding.ObservableBoolean;

public class ResumeBaseMoreViewModel {
    public final ObservableBoolean more = new ObservableBoolean();

}

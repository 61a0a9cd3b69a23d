package com.norvofen.zlh.view.base;

/**
 * A {@link LazyFragment} of the newer screens.
 */
public abstract class LazyNewFragment extends LazyFragment {
}

package com.norvofen.zlh.view.binder;

/**
 * Marker item for a list with nothing to show; the layout carries the text.
 */
public class EmptyText {
}

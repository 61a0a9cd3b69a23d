package com.norvofen.zlh.view.binder.message;

/**
 * Marker item for the "published positions" entry of an HR homepage.
 */
public class PersonPublishPosition {
}

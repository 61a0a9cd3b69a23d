package com.norvofen.zlh.view.binder.assets;

/**
 * Marker item for the heading row of the ranking list.
 */
public class ContactsListTile {
}

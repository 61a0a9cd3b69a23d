package com.norvofen.zlh.view.binder.enterprise;

/**
 * Response of demand/list/nearby/people; nothing reads its content yet.
 */
public class PersonList {
}

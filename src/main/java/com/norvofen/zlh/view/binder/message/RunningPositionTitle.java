/*
 * Wraps a whole friendServicePostion response, set once through the constructor, with no behaviour
 * of its own.
 */
package com.norvofen.zlh.view.binder.message;

import com.norvofen.zlh.bean.responsebean.friendServicePostion;

public class RunningPositionTitle {
    friendServicePostion data;//标题

    public RunningPositionTitle(friendServicePostion data) {
        this.data = data;
    }

}

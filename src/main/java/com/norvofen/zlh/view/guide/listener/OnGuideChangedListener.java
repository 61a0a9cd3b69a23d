/*
 * Callbacks told when a guide Controller is shown or removed.
 */
package com.norvofen.zlh.view.guide.listener;

import com.norvofen.zlh.view.guide.core.Controller;

public interface OnGuideChangedListener {

    void onShowed(Controller controller);

    void onRemoved(Controller controller);

}

/*
 * Routes messages posted to an Android Handler to the owning UPSaftyKeyboard's optional listeners,
 * keyed by msg.what: show, hide (which then calls onDiscard), and editor change (which stores arg1
 * before notifying).
 */
package com.unionpay.tsmservice.widget;

import android.os.Handler;
import android.os.Message;

final class UPSaftyKeyboardHandler implements Handler.Callback {

    final UPSaftyKeyboard keyboard;

    UPSaftyKeyboardHandler(UPSaftyKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch(msg.what) {

            // keyboard shown
            case 0:
                if (keyboard.onShowListener != null) {
                    keyboard.onShowListener.onShow();
                }
                break;

            // keyboard hidden
            case 1:
                if (keyboard.onHideListener != null) {
                    keyboard.onHideListener.onHide();
                }
                // Runs after the hide listener, whether or not one is set.
                keyboard.onDiscard();
                break;

            // editor changed, arg1 carries the new editor
            case 2:
                // Stored even when no editor-change listener is registered.
                keyboard.currentEditor = msg.arg1;
                if (keyboard.onEditorChangedListener != null) {
                    keyboard.onEditorChangedListener.onEditorChanged(keyboard.currentEditor);
                }
                break;

            default:
                // Returning false lets the Handler fall back to its own handleMessage for
                // unrecognised codes.
                return false;
        }
        return true;
    }
}

/*
 * A one-method callback type; implementers decide what exitLogin does.
 */
package com.norvofen.zlh.net;

public interface IGlobalManager {
    void exitLogin();
}

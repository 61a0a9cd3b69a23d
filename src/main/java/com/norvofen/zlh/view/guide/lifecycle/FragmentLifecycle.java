/*
 * Callbacks for fragment start, stop, destroy and view destruction events.
 */
package com.norvofen.zlh.view.guide.lifecycle;

public interface FragmentLifecycle {

    void onStart();

    void onStop();

    void onDestroy();

    void onDestroyView();

}

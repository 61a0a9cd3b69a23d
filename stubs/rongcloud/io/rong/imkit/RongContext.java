// Stand-in for the RongCloud IM SDK: the application context the IM kit runs in.
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

public class RongContext extends ContextWrapper {
    private static RongContext instance;

    private RongContext(Context base) {
        super(base);
    }

    static void init(Context context) {
        Context app = context.getApplicationContext();
        instance = new RongContext(app == null ? context : app);
    }

    public static RongContext getInstance() {
        return instance;
    }
}

package com.norvofen.zlh.interview;

import com.norvofen.zlh.bean.UserInfo;
import com.norvofen.zlh.db.DbManager;
import com.norvofen.zlh.manager.DbDataManager;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.PreferencesUtility;

/**
 * Robolectric keeps static fields between tests of one run: the app's singletons would keep the last test's
 * preferences, user and backend address. Tests with a login of their own drop them first.
 */
public final class Singletons {
    private Singletons() {
    }

    public static void reset() {
        for (Class<?> c : new Class<?>[]{PreferencesUtility.class, ServiceFactory.class, UserInfo.class, DbDataManager.class, DbManager.class}) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(c == DbDataManager.class ? "dm" : "instance");
                f.setAccessible(true);
                f.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }
}

package com.norvofen.zlh.account;

import com.norvofen.zlh.AppTest;
import com.norvofen.zlh.bean.UserInfo;
import com.norvofen.zlh.db.DbManager;
import com.norvofen.zlh.manager.DbDataManager;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.ActivityUtils;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.rx.RxBus;

import org.junit.Before;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * AppTest whose app singletons start anew in each test: they outlive Robolectric's application, so a second test
 * of a class would otherwise see the last test's preferences, user, database and backend address.
 */
public abstract class FreshAppTest extends AppTest {

    @Before
    public void forgetSingletons() throws Exception {
        for (Class<?> c : new Class<?>[]{PreferencesUtility.class, ServiceFactory.class, DbDataManager.class,
                DbManager.class, UserInfo.class, ActivityUtils.class, RxBus.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }
}

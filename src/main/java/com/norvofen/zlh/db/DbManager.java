/*
 * Keeps one DaoSession for the zlh.db file, which is opened on the first getInstance call.
 */
package com.norvofen.zlh.db;

import android.content.Context;

public class DbManager {
    private static final String DB_NAME = "zlh.db";
    private static volatile DbManager instance;
    private final DaoSession daoSession;

    private DbManager(Context context) {
        // Keeping the application context stops the singleton from holding the caller's activity.
        // getWritableDb opens the file, which runs any create or upgrade.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    /**
     * Opening the database here creates or upgrades the tables.
     */
    public static DbManager getInstance(Context context) {
        // Double-checked locking on a volatile field means only the first caller builds the
        // instance. Contexts passed in later calls are ignored.
        if (instance == null) {
            synchronized (DbManager.class) {
                if (instance == null) {
                    instance = new DbManager(context);
                }
            }
        }
        return instance;
    }

    public static DaoSession getDaoSession(Context context) {
        return getInstance(context).daoSession;
    }
}

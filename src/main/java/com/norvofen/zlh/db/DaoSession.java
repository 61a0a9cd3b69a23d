/*
 * Builds a session over one database that owns a NotificationDao, a UserDao and a
 * SearchHistoryDao. Each DAO gets its own copy of the shared config with an identity scope of the
 * given type. Each DAO is also registered under its entity class, so the base session can route
 * entity operations to it. clear() empties those caches.
 */
package com.norvofen.zlh.db;

import com.norvofen.zlh.bean.greendao.Notification;
import com.norvofen.zlh.bean.greendao.SearchHistory;
import com.norvofen.zlh.bean.greendao.User;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig notificationDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;

    private final NotificationDao notificationDao;
    private final UserDao userDao;
    private final SearchHistoryDao searchHistoryDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Clone before setting up the scope, so this session's cache stays separate from the
        // shared map and from other sessions; a DAO class missing from the map throws
        // NullPointerException here.
        notificationDaoConfig = daoConfigMap.get(NotificationDao.class).clone();
        notificationDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        // The DAOs are created only after their configs are ready, since each one keeps the config
        // it is given.
        notificationDao = new NotificationDao(notificationDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);

        registerDao(Notification.class, notificationDao);
        registerDao(User.class, userDao);
        registerDao(SearchHistory.class, searchHistoryDao);
    }
    
    /**
     * Empties each identity cache, so later reads return newly loaded entities rather than cached
     * instances; the DAOs stay usable.
     */
    public void clear() {
        notificationDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
        searchHistoryDaoConfig.clearIdentityScope();
    }

    public NotificationDao getNotificationDao() {
        return notificationDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

}

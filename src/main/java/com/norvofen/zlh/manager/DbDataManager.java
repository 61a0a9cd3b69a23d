/*
 * Wraps greenDAO queries on the User and Notification tables behind a lazily created singleton
 * that opens the DAO session with the context taken at construction. deleteUser does not remove a
 * stored user on logout; it clears the Iscurrent flag, and getUser returns a user only when
 * exactly one row carries that flag. addUser upserts by OnlyCode and sets the flag. Notifications
 * are upserted as given and read back by message id, by uid, or in pages of limit rows.
 */
package com.norvofen.zlh.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.norvofen.zlh.bean.UserInfo;
import com.norvofen.zlh.bean.greendao.Notification;
import com.norvofen.zlh.bean.greendao.User;
import com.norvofen.zlh.db.DbManager;
import com.norvofen.zlh.db.NotificationDao;
import com.norvofen.zlh.db.UserDao;
import com.norvofen.zlh.view.AL;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DbDataManager {

    /**
     * Page size for getSystemNotifications; page n starts at offset n * 10.
     */
    public static final int limit = 10;

    private final String TAG = this.getClass().getName();
    private static DbDataManager dm;

    private Context context;

    private DbDataManager() {
        context = AL.instance();
    }

    public static DbDataManager getIntance() {
        if (dm == null) {
            synchronized (DbDataManager.class) {
                dm = new DbDataManager();
            }
        }
        return dm;
    }

    public User getUser() {

        User mUser = null;
        // Each list() or unique() call below re-runs this query against the database, so the
        // checks see fresh data.
        QueryBuilder<User> userList = DbManager.getDaoSession(context).getUserDao().queryBuilder().where(UserDao.Properties.Iscurrent.eq(true));
        // With two or more flagged rows, only the first is unflagged and null is returned; for
        // example, three flagged rows leave two flagged, so the next call still returns null.
        if (userList.list().size() > 1) {
            // 多个当前用户时只重置第一个，并返回空
            Iterator<User> iterator = userList.list().iterator();
            if (iterator.hasNext()) {
                User user = iterator.next();
                user.setIscurrent(false);
                DbManager.getDaoSession(context).getUserDao().insertOrReplace(user);
            }
        } else if (userList.list().size() == 1) {
            // Exactly one flagged row here; with zero rows neither branch runs and null is
            // returned.
            mUser = userList.unique();
        }
        return mUser;
    }

    public void addUser(String uid, String role, String mobile, String only_code, String rongYunToken, String gender, String name, String avater) {
        QueryBuilder<User> userList = DbManager.getDaoSession(context).getUserDao().queryBuilder().where(UserDao.Properties.OnlyCode.eq(only_code));
        User mUser = userList.unique();
        // Upsert keyed by OnlyCode: an existing row with that code is updated in place, otherwise
        // a new User is filled and inserted.
        if (mUser == null || TextUtils.isEmpty(mUser.getOnlyCode())) {
            mUser = new User();
        }
        mUser.setMobile(mobile);
        mUser.setUid(uid);
        mUser.setRoleType(role);
        mUser.setOnlyCode(only_code);
        mUser.setRongYunToken(rongYunToken);
        // Other rows are not unflagged here, so if another user was still flagged, getUser sees
        // several current rows.
        mUser.setIscurrent(true);
        mUser.setGender(gender);
        mUser.setName(name);
        mUser.setAvatar(avater);
        DbManager.getDaoSession(context).getUserDao().insertOrReplace(mUser);
        Log.d(TAG, "addUser: " + mUser.toString());
    }

    public void addUser(String uid, String role, String mobile, String only_code, String rongYunToken, String gender) {
        // Passes null for name and avatar, so an existing row's stored name and avatar are
        // overwritten with null.
        addUser(uid, role, mobile, only_code, rongYunToken, gender, null, null);
    }

    public void addUser(User user) {
        // Stores the User exactly as given; its Iscurrent flag is left as the caller set it.
        DbManager.getDaoSession(context).getUserDao().insertOrReplace(user);
    }

    public void deleteUser() {
        //退出登录不清空用户信息，修改属性
        QueryBuilder<User> userList = DbManager.getDaoSession(context).getUserDao().queryBuilder().where(UserDao.Properties.OnlyCode.eq(UserInfo.instance().getOnlyCode()));
        User user = userList.unique();
        user.setIscurrent(false);
        Log.d(TAG, "deleteUser: " + user.toString());

        // update rather than insertOrReplace, since the row was just loaded and must already
        // exist.
        DbManager.getDaoSession(context).getUserDao().update(user);
    }

    public void changeUserMoible(String uid, String moible) {
        QueryBuilder<User> userList = DbManager.getDaoSession(context).getUserDao().queryBuilder().where(UserDao.Properties.Uid.eq(uid));
        // Every row sharing this uid receives the new mobile number.
        for (User mUser : userList.list()) {
            mUser.setMobile(moible);
            DbManager.getDaoSession(context).getUserDao().update(mUser);
        }
        userList.buildDelete();
    }

    public void saveNotification(Notification notification) {
        // Upsert keyed on the entity's primary key, so saving the same notification twice keeps
        // one row.
        DbManager.getDaoSession(context).getNotificationDao().insertOrReplace(notification);

    }

    public Notification getNotification(String msgId) {
        QueryBuilder<Notification> userList = DbManager.getDaoSession(context).getNotificationDao().queryBuilder().where(NotificationDao.Properties.MsgId.eq(msgId));
        // Returns null when no notification has this msgId.
        Notification notification = userList.unique();
        return notification;
    }

    public List<Notification> getNotifications(String uid) {
        List<Notification> list = DbManager.getDaoSession(context).getNotificationDao().queryBuilder().where(NotificationDao.Properties.Uid.eq(uid)).list();
        return list;
    }

    public List<Notification> getSystemNotifications(String uid, int type, int pageIndex) {
        List<Notification> notificationList;
        // Type 0 returns all system notifications for the uid; any other value also filters on
        // MsgType. For example, pageIndex 2 skips 20 rows and takes rows 21 to 30 counted from the
        // newest.
        if (type == 0) {
            notificationList = DbManager.getDaoSession(context).getNotificationDao().queryBuilder().orderDesc(NotificationDao.Properties.MsgTime).where(NotificationDao.Properties.Uid.eq(uid), NotificationDao.Properties.IsSystem.eq("1")).limit(limit).offset(pageIndex * limit).list();
        } else {
            notificationList = DbManager.getDaoSession(context).getNotificationDao().queryBuilder().orderDesc(NotificationDao.Properties.MsgTime).where(NotificationDao.Properties.Uid.eq(uid), NotificationDao.Properties.IsSystem.eq("1"), NotificationDao.Properties.MsgType.eq(type)).limit(limit).offset(pageIndex * limit).list();
        }
        // The query sorts newest first to page from the latest, and reversing makes each page read
        // oldest to newest.
        Collections.reverse(notificationList);
        return notificationList;
    }

}

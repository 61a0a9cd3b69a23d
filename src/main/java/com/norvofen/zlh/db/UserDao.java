/*
 * Maps User entities to the 18 columns of the USER table and back. Properties gives each field an
 * ordinal that is also its column position. bindValues fills insert and update statements at index
 * ordinal + 1, and the two readEntity forms read cursor index offset + ordinal. After an insert,
 * updateKeyAfterInsert puts the assigned row id on the entity. Every nullable field is skipped
 * when binding and null-checked when reading, so null survives a round trip. iscurrent is the one
 * NOT NULL column and is always written and read as 0 or 1. Adding a field means adding it at the
 * same position in Properties, createTable, both bindValues and both readEntity methods.
 */
package com.norvofen.zlh.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norvofen.zlh.bean.greendao.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USER".
*/
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "USER";

    public static class Properties {
        /**
         * The arguments are ordinal, Java type, property name, primary-key flag and column name.
         * Only Id is a key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property RoleType = new Property(2, String.class, "roleType", false, "ROLE_TYPE");
        public final static Property Mobile = new Property(3, String.class, "mobile", false, "MOBILE");
        public final static Property OnlyCode = new Property(4, String.class, "onlyCode", false, "ONLY_CODE");
        public final static Property RongYunToken = new Property(5, String.class, "rongYunToken", false, "RONG_YUN_TOKEN");
        /**
         * Iscurrent is the only primitive property, so its column is INTEGER NOT NULL and it can
         * never be null.
         */
        public final static Property Iscurrent = new Property(6, boolean.class, "iscurrent", false, "ISCURRENT");
        public final static Property Gender = new Property(7, String.class, "gender", false, "GENDER");
        public final static Property Name = new Property(8, String.class, "name", false, "NAME");
        public final static Property Avatar = new Property(9, String.class, "avatar", false, "AVATAR");
        public final static Property Enterprise = new Property(10, String.class, "enterprise", false, "ENTERPRISE");
        public final static Property Job = new Property(11, String.class, "job", false, "JOB");
        public final static Property Userid = new Property(12, String.class, "userid", false, "USERID");
        /**
         * CertStatus and Auth are nullable Integers stored as INTEGER. They go through bindLong
         * and are read back with getInt.
         */
        public final static Property CertStatus = new Property(13, Integer.class, "certStatus", false, "CERT_STATUS");
        public final static Property Auth = new Property(14, Integer.class, "auth", false, "AUTH");
        public final static Property UnreadMessage = new Property(15, String.class, "unreadMessage", false, "UNREAD_MESSAGE");
        public final static Property FriendApplyNumber = new Property(16, String.class, "friendApplyNumber", false, "FRIEND_APPLY_NUMBER");
        /**
         * Talent_trades has the last ordinal, 17. That is bind index 18 and cursor index offset +
         * 17.
         */
        public final static Property Talent_trades = new Property(17, String.class, "talent_trades", false, "TALENT_TRADES");
    }

    public UserDao(DaoConfig config) {
        super(config);
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS keeps an existing table instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order. The read methods find values by position, not name,
        // so a column inserted out of order shifts every later field.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" TEXT," + // 1: uid
                "\"ROLE_TYPE\" TEXT," + // 2: roleType
                "\"MOBILE\" TEXT," + // 3: mobile
                "\"ONLY_CODE\" TEXT," + // 4: onlyCode
                "\"RONG_YUN_TOKEN\" TEXT," + // 5: rongYunToken
                "\"ISCURRENT\" INTEGER NOT NULL," + // 6: iscurrent
                "\"GENDER\" TEXT," + // 7: gender
                "\"NAME\" TEXT," + // 8: name
                "\"AVATAR\" TEXT," + // 9: avatar
                "\"ENTERPRISE\" TEXT," + // 10: enterprise
                "\"JOB\" TEXT," + // 11: job
                "\"USERID\" TEXT," + // 12: userid
                "\"CERT_STATUS\" INTEGER," + // 13: certStatus
                "\"AUTH\" INTEGER," + // 14: auth
                "\"UNREAD_MESSAGE\" TEXT," + // 15: unreadMessage
                "\"FRIEND_APPLY_NUMBER\" TEXT," + // 16: friendApplyNumber
                "\"TALENT_TRADES\" TEXT);"); // 17: talent_trades
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS lets the drop succeed when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // A null field is skipped below, so clearing first stops a reused statement from writing
        // the previous user's value into that slot.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves NULL for the autoincrement key, so SQLite assigns the row id and
            // updateKeyAfterInsert copies it back.
            stmt.bindLong(1, id);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }

        String roleType = entity.getRoleType();
        if (roleType != null) {
            stmt.bindString(3, roleType);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(4, mobile);
        }

        String onlyCode = entity.getOnlyCode();
        if (onlyCode != null) {
            stmt.bindString(5, onlyCode);
        }

        String rongYunToken = entity.getRongYunToken();
        if (rongYunToken != null) {
            stmt.bindString(6, rongYunToken);
        }

        // Bound unconditionally as 1 for true and 0 for false to satisfy the NOT NULL column. A
        // false iscurrent writes 0.
        stmt.bindLong(7, entity.getIscurrent() ? 1L : 0L);

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(8, gender);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(9, name);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(10, avatar);
        }

        String enterprise = entity.getEnterprise();
        if (enterprise != null) {
            stmt.bindString(11, enterprise);
        }

        String job = entity.getJob();
        if (job != null) {
            stmt.bindString(12, job);
        }

        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(13, userid);
        }

        Integer certStatus = entity.getCertStatus();
        if (certStatus != null) {
            // The Integer unboxes and widens to long. A null certStatus leaves slot 14 NULL
            // instead of writing 0.
            stmt.bindLong(14, certStatus);
        }

        Integer auth = entity.getAuth();
        if (auth != null) {
            stmt.bindLong(15, auth);
        }

        String unreadMessage = entity.getUnreadMessage();
        if (unreadMessage != null) {
            stmt.bindString(16, unreadMessage);
        }

        String friendApplyNumber = entity.getFriendApplyNumber();
        if (friendApplyNumber != null) {
            stmt.bindString(17, friendApplyNumber);
        }

        String talent_trades = entity.getTalent_trades();
        if (talent_trades != null) {
            // Index 18 is one past ordinal 17, the final column.
            stmt.bindString(18, talent_trades);
        }
    }

    /**
     * This is the same binding for the Android SQLiteStatement path. Both methods must list the
     * same fields at the same indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }

        String roleType = entity.getRoleType();
        if (roleType != null) {
            stmt.bindString(3, roleType);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(4, mobile);
        }

        String onlyCode = entity.getOnlyCode();
        if (onlyCode != null) {
            stmt.bindString(5, onlyCode);
        }

        String rongYunToken = entity.getRongYunToken();
        if (rongYunToken != null) {
            stmt.bindString(6, rongYunToken);
        }

        stmt.bindLong(7, entity.getIscurrent() ? 1L : 0L);

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(8, gender);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(9, name);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(10, avatar);
        }

        String enterprise = entity.getEnterprise();
        if (enterprise != null) {
            stmt.bindString(11, enterprise);
        }

        String job = entity.getJob();
        if (job != null) {
            stmt.bindString(12, job);
        }

        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(13, userid);
        }

        Integer certStatus = entity.getCertStatus();
        if (certStatus != null) {
            stmt.bindLong(14, certStatus);
        }

        Integer auth = entity.getAuth();
        if (auth != null) {
            stmt.bindLong(15, auth);
        }

        String unreadMessage = entity.getUnreadMessage();
        if (unreadMessage != null) {
            stmt.bindString(16, unreadMessage);
        }

        String friendApplyNumber = entity.getFriendApplyNumber();
        if (friendApplyNumber != null) {
            stmt.bindString(17, friendApplyNumber);
        }

        String talent_trades = entity.getTalent_trades();
        if (talent_trades != null) {
            stmt.bindString(18, talent_trades);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id is the first of the user's columns, so the key sits at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Arguments follow column order. Each nullable column is checked with isNull first so NULL
        // becomes null rather than whatever getString, getLong or getInt return for it. iscurrent
        // skips the check because its column cannot be NULL, and any nonzero value reads as true.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // roleType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mobile
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // onlyCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // rongYunToken
            cursor.getShort(offset + 6) != 0, // iscurrent
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // gender
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // name
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // avatar
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // enterprise
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // job
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // userid
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // certStatus
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // auth
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // unreadMessage
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // friendApplyNumber
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // talent_trades
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Fills an existing entity in place instead of building a new one, using the same
        // positions and null rules as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRoleType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMobile(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOnlyCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRongYunToken(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // No isNull check is needed here either, because the column is NOT NULL. A stored 0 sets
        // false.
        entity.setIscurrent(cursor.getShort(offset + 6) != 0);
        entity.setGender(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAvatar(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setEnterprise(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setJob(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUserid(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCertStatus(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setAuth(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setUnreadMessage(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setFriendApplyNumber(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setTalent_trades(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
    }

    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // Writing the assigned id back makes hasKey true, so later updates and deletes address
        // this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(User entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(User entity) {
        // A null id means the user has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True tells AbstractDao that a loaded user's fields can be set after construction, which
        // the three-argument readEntity does.
        return true;
    }

}

/*
 * Maps Notification entities to the NOTIFICATION table, keyed by the text column msgId.
 * createTable and dropTable manage the schema. The bindValues pair writes an entity's fields to
 * statement parameters, and the readEntity methods turn a cursor row back into an entity. All of
 * these share one column order: the Properties ordinals, the CREATE TABLE columns, cursor offsets
 * 0 to 7 and bind indices 1 to 8 must stay aligned.
 */
package com.norvofen.zlh.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norvofen.zlh.bean.greendao.Notification;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "NOTIFICATION".
*/
public class NotificationDao extends AbstractDao<Notification, String> {

    /**
     * Must match the table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "NOTIFICATION";

    /**
     * Properties of entity Notification.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, and the true flag marks MSG_ID as the primary
         * key; only this property has it.
         */
        public final static Property MsgId = new Property(0, String.class, "msgId", true, "MSG_ID");
        public final static Property MsgType = new Property(1, Integer.class, "msgType", false, "MSG_TYPE");
        public final static Property MsgContent = new Property(2, String.class, "msgContent", false, "MSG_CONTENT");
        public final static Property MsgTime = new Property(3, Long.class, "msgTime", false, "MSG_TIME");
        public final static Property MsgExtra = new Property(4, String.class, "msgExtra", false, "MSG_EXTRA");
        public final static Property Uid = new Property(5, String.class, "uid", false, "UID");
        public final static Property IsSystem = new Property(6, String.class, "isSystem", false, "IS_SYSTEM");
        public final static Property IsRead = new Property(7, String.class, "isRead", false, "IS_READ");
    }


    public NotificationDao(DaoConfig config) {
        super(config);
    }
    
    public NotificationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // MSG_ID is the only NOT NULL column, so every other field may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFICATION\" (" + //
                "\"MSG_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: msgId
                "\"MSG_TYPE\" INTEGER," + // 1: msgType
                "\"MSG_CONTENT\" TEXT," + // 2: msgContent
                "\"MSG_TIME\" INTEGER," + // 3: msgTime
                "\"MSG_EXTRA\" TEXT," + // 4: msgExtra
                "\"UID\" TEXT," + // 5: uid
                "\"IS_SYSTEM\" TEXT," + // 6: isSystem
                "\"IS_READ\" TEXT);"); // 7: isRead
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFICATION\"";
        db.execSQL(sql);
    }

    /**
     * clearBindings comes first because a reused statement would otherwise keep the previous
     * entity's value at any index skipped below; clearing it makes a null field go in as NULL.
     * Bind indices are one-based: msgTime is bound at 4 and read back at offset + 3.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Notification entity) {
        stmt.clearBindings();
 
        // The key is bound with no null check, so the entity must have a msgId before it is
        // inserted or updated.
        stmt.bindString(1, entity.getMsgId());
 
        Integer msgType = entity.getMsgType();
        if (msgType != null) {
            stmt.bindLong(2, msgType);
        }
 
        String msgContent = entity.getMsgContent();
        if (msgContent != null) {
            stmt.bindString(3, msgContent);
        }
 
        Long msgTime = entity.getMsgTime();
        if (msgTime != null) {
            stmt.bindLong(4, msgTime);
        }
 
        String msgExtra = entity.getMsgExtra();
        if (msgExtra != null) {
            stmt.bindString(5, msgExtra);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(6, uid);
        }
 
        String isSystem = entity.getIsSystem();
        if (isSystem != null) {
            stmt.bindString(7, isSystem);
        }
 
        String isRead = entity.getIsRead();
        if (isRead != null) {
            stmt.bindString(8, isRead);
        }
    }

    /**
     * Same binding for the platform statement type; both overloads must keep the same indices.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Notification entity) {
        stmt.clearBindings();
 
        stmt.bindString(1, entity.getMsgId());
 
        Integer msgType = entity.getMsgType();
        if (msgType != null) {
            stmt.bindLong(2, msgType);
        }
 
        String msgContent = entity.getMsgContent();
        if (msgContent != null) {
            stmt.bindString(3, msgContent);
        }
 
        Long msgTime = entity.getMsgTime();
        if (msgTime != null) {
            stmt.bindLong(4, msgTime);
        }
 
        String msgExtra = entity.getMsgExtra();
        if (msgExtra != null) {
            stmt.bindString(5, msgExtra);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(6, uid);
        }
 
        String isSystem = entity.getIsSystem();
        if (isSystem != null) {
            stmt.bindString(7, isSystem);
        }
 
        String isRead = entity.getIsRead();
        if (isRead != null) {
            stmt.bindString(8, isRead);
        }
    }

    /**
     * The key is the first column of the entity's columns, at offset.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Notification readEntity(Cursor cursor, int offset) {
        // The isNull checks keep SQL NULL as null, because getInt and getLong would otherwise
        // return 0 for it; offset lets the entity's columns start anywhere in the cursor row.
        Notification entity = new Notification( //
            cursor.getString(offset + 0), // msgId
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // msgType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // msgContent
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // msgTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // msgExtra
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // uid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // isSystem
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // isRead
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Notification entity, int offset) {
        // Refreshes an existing entity in place, using the same column mapping as the constructor
        // path.
        entity.setMsgId(cursor.getString(offset + 0));
        entity.setMsgType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setMsgContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMsgTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setMsgExtra(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsSystem(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsRead(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(Notification entity, long rowId) {
        // The key comes from the entity, not from SQLite, so rowId is ignored and msgId is
        // returned unchanged.
        return entity.getMsgId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Notification entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getMsgId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Notification entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returns true, telling the base class that stored rows of this entity may be updated.
        return true;
    }
    
}

/*
 * Sets up greenDAO at schema version 8 for the Book and Chapter tables: the constructor registers
 * BookDao and ChapterDao, and each new DaoSession copies their configs. createAllTables and
 * dropAllTables run each DAO's table statements in turn. OpenHelper creates the tables when a
 * database is first opened, and DevOpenHelper upgrades by dropping and recreating them, which
 * discards all stored rows.
 */
package com.obvenor.gostory.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

@SuppressWarnings("unused")
public class DaoMaster extends AbstractDaoMaster {

    /**
     * Passed to the open helpers; opening a database stored with a lower version triggers
     * onUpgrade.
     */
    public static final int SCHEMA_VERSION = 8;


    public static void createAllTables(Database db, boolean ifNotExists) {
        BookDao.createTable(db, ifNotExists);
        ChapterDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        BookDao.dropTable(db, ifExists);
        ChapterDao.dropTable(db, ifExists);
    }

    /**
     * Drops all tables on upgrade.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // The tables are first dropped with IF EXISTS, so the plain CREATE TABLE in onCreate
            // then finds no existing table.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false means each CREATE TABLE throws if its table already exists.
            createAllTables(db, false);
        }
    }

    /**
     * Opens a writable database through DevOpenHelper and returns a session that uses the Session
     * identity scope.
     */
    public static DaoSession newDevSession(Context context, String name) {
        DatabaseOpenHelper helper = new DevOpenHelper(context, name);
        Database db = helper.getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each DAO must be registered here, because DaoSession looks up its config in daoConfigMap
        // by DAO class.
        registerDaoClass(BookDao.class);
        registerDaoClass(ChapterDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}

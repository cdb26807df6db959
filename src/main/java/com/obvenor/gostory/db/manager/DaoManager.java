/*
 * Gives the app one access point to the greenDAO DAOs for books and chapters, taken from the
 * DaoSession held on AppContext. getDaoSession asks AppContext to set up the database whenever
 * that session is missing, and the DAO getters go through it. The static fields copy what
 * AppContext holds, and the close methods release the helper and session references.
 */
package com.obvenor.gostory.db.manager;

import app.core.UnityBridgeUtils;
import app.log.debug.DebugLog;

import com.obvenor.gostory.AppContext;
import com.obvenor.gostory.db.dao.BookDao;
import com.obvenor.gostory.db.dao.ChapterDao;
import com.obvenor.gostory.db.dao.DaoMaster;
import com.obvenor.gostory.db.dao.DaoSession;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 单例模式管理各种dao
 */
public class DaoManager {
    private static final String TAG = "DaoManager";
    /**
     * volatile so the double-checked creation in getInstance hands other threads a fully built
     * object.
     */
    private static volatile DaoManager manager = null;
    private static DaoSession daoSession;
    private static DaoMaster.DevOpenHelper helper;
    private static DaoMaster daoMaster;

    public static DaoManager getInstance() {
        if (manager == null) {
            synchronized (DaoManager.class) {
                if (manager == null) {
                    manager = new DaoManager();
                }
            }
        }
        return manager;
    }

    /**
     * 关闭连接
     */
    public void closeConnection() {
        closeHelper();
        closeDaoSession();
    }

    public void closeDaoSession() {
        if (null != daoSession) {
            // clear empties the session's identity caches before the reference is dropped;
            // getDaoSession reads AppContext.daoSession, not this field.
            daoSession.clear();
            daoSession = null;
        }
    }

    /**
     * 关闭数据库
     */
    public void closeHelper() {
        if (null != helper) {
            helper.close();
            helper = null;
        }
    }

    /**
     * 获取到数据库操作的Dao
     */
    public BookDao getBookDao() {
        return getDaoSession().getBookDao();
    }

    /**
     * 获取到数据库操作的Dao
     */
    public ChapterDao getChapterDao() {
        return getDaoSession().getChapterDao();
    }

    public DaoMaster getDaoMaster() {
        daoMaster = AppContext.getInstance().daoMaster;
        return daoMaster;
    }

    /**
     * 获取DaoSession，未初始化时先初始化数据库
     */
    public DaoSession getDaoSession() {
        AppContext context = AppContext.getInstance();
        // Setup runs only while AppContext has no session, and the process name is logged to show
        // which process started it.
        if (AppContext.daoSession == null) {
            DebugLog.error("initGreenDao=" + UnityBridgeUtils.getCurrentProcessName(context));
            context.initDatabase();
        }
        daoSession = AppContext.daoSession;
        return daoSession;
    }


    /**
     * 是否开启查询日志
     */
    public void setDebug(Boolean flag) {
        if (flag) {
            // These are static greenDAO flags, so the switch affects every query builder in the
            // process.
            QueryBuilder.LOG_SQL = true;
            QueryBuilder.LOG_VALUES = true;
        } else {
            QueryBuilder.LOG_SQL = false;
            QueryBuilder.LOG_VALUES = false;
        }
    }
}

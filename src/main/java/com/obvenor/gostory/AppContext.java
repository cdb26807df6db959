package com.obvenor.gostory;

import android.app.Application;

import com.obvenor.gostory.db.dao.DaoMaster;
import com.obvenor.gostory.db.dao.DaoSession;
import com.tencent.mmkv.MMKV;

import org.greenrobot.greendao.database.Database;

/**
 * The application: opens the key-value store and the local book database.
 */
public class AppContext extends Application {

    private static AppContext instance;

    public static DaoSession daoSession;

    public DaoMaster daoMaster;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MMKV.initialize(this);
        initDatabase();
    }

    /**
     * Opens (creating or upgrading) the book database and starts a new session on it.
     */
    public void initDatabase() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "gostory.db");
        Database db = helper.getWritableDb();
        daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }
}

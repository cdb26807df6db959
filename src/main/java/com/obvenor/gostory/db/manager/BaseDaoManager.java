/*
 * Abstract base for the managers; each one returns its typed greenDAO DAO from getEntityDao.
 */
package com.obvenor.gostory.db.manager;

import org.greenrobot.greendao.AbstractDao;

public abstract class BaseDaoManager<Dao extends AbstractDao> {
    public abstract Dao getEntityDao();
}

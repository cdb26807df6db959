/*
 * Holds one BookDao and one ChapterDao for a database, each built on a private copy of the
 * master's config that carries an identity scope of the requested type; clear() empties those
 * scopes.
 */
package com.obvenor.gostory.db.dao;

import com.obvenor.gostory.db.entity.Book;
import com.obvenor.gostory.db.entity.Chapter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;

import org.greenrobot.greendao.database.Database;

import org.greenrobot.greendao.identityscope.IdentityScope;

import java.util.Map;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

@SuppressWarnings("unused")
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig bookDaoConfig;
    private final DaoConfig chapterDaoConfig;

    private final BookDao bookDao;
    private final ChapterDao chapterDao;


    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Copying the shared config gives this session its own identity scope, so entities cached
        // here are not shared with other sessions.
        bookDaoConfig = new DaoConfig(daoConfigMap.get(BookDao.class));
        bookDaoConfig.initIdentityScope(type);

        chapterDaoConfig = new DaoConfig(daoConfigMap.get(ChapterDao.class));
        chapterDaoConfig.initIdentityScope(type);

        // The DAOs receive this session and the copied configs, and are then registered under
        // their entity classes.
        bookDao = new BookDao(bookDaoConfig, this);
        chapterDao = new ChapterDao(chapterDaoConfig, this);

        registerDao(Book.class, bookDao);
        registerDao(Chapter.class, chapterDao);
    }

    public void clear() {
        IdentityScope<?, ?> bookIdentityScope = bookDaoConfig.getIdentityScope();
        // The scope can be null, for example when the session was built with
        // IdentityScopeType.None, so each scope is checked before it is cleared.
        if (bookIdentityScope != null) {
            bookIdentityScope.clear();
        }
        IdentityScope<?, ?> chapterIdentityScope = chapterDaoConfig.getIdentityScope();
        if (chapterIdentityScope != null) {
            chapterIdentityScope.clear();
        }
    }

    public BookDao getBookDao() {
        return bookDao;
    }

    public ChapterDao getChapterDao() {
        return chapterDao;
    }

}

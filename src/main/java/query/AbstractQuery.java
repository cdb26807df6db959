/*
 * Holds the state a raw-SQL greenDAO query needs: the DAO, the SQL text, its string parameters and
 * a fresh query builder.
 */
package query;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

@SuppressWarnings("UnusedDeclaration")
public abstract class AbstractQuery<T> {

    public final String sql;
    public final String[] parameters;
    public final AbstractDao<T, ?> dao;
    public final QueryBuilder<T> joinFactory;
    public final Thread ownerThread;

    public AbstractQuery(AbstractDao<T, ?> dao, String sql, String[] initialValues) {
        this.dao = dao;
        this.joinFactory = dao.queryBuilder();
        this.sql = sql;
        this.parameters = initialValues;
        // Records the creating thread; ListQuery.loadAll refuses calls from any other thread.
        ownerThread = Thread.currentThread();
    }

}

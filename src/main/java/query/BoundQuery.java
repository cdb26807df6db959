/*
 * Query base whose constructor takes offset and limit but passes only DAO, SQL and parameters up.
 */
package query;

import org.greenrobot.greendao.AbstractDao;

public abstract class BoundQuery<T> extends AbstractQuery<T> {

    // offset 与 limit 不做保存
    public BoundQuery(AbstractDao<T, ?> dao, String sql, String[] initialValues, int offset, int limit) {
        super(dao, sql, initialValues);
    }
}

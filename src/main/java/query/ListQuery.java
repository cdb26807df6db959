/*
 * Runs a raw SQL query through a greenDAO DAO and returns every matching entity, giving each
 * thread its own query object. create turns the argument objects into strings and wraps them in a
 * Builder, whose forCurrentThread returns the calling thread's ListQuery loaded with those
 * parameters. loadAll then runs the SQL on the DAO's database and maps the cursor into entities.
 */
package query;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.InternalQueryDaoAccess;

@SuppressWarnings({"rawtypes", "UnusedDeclaration"})
public class ListQuery<T> extends BoundQuery<T> {
    public final Builder<T> builder;

    public static <T2> ListQuery<T2> create(AbstractDao<T2, ?> dao, String sql, Object[] initialValues, int offset, int limit) {
        // initialValues must not be null; null elements stay null and others use toString, so {5,
        // null} becomes {"5", null}.
        int length = initialValues.length;
        String[] values = new String[length];
        for (int i = 0; i < length; i++) {
            Object value = initialValues[i];
            if (value != null) {
                values[i] = value.toString();
            } else {
                values[i] = null;
            }
        }
        Builder<T2> builder = new Builder<>(dao, sql, values, offset, limit);
        return builder.forCurrentThread();
    }

    public ListQuery(Builder<T> builder, AbstractDao dao, String sql, String[] initialValues, int offset, int limit) {
        super(dao, sql, initialValues, offset, limit);
        this.builder = builder;
    }


    public List<T> loadAll() {
        // Parameter arrays belong to one thread and are refreshed by forCurrentThread, so a call
        // from any other thread is refused.
        if (Thread.currentThread() != ownerThread) {
            throw new DaoException("Method may be called only in owner thread, use forCurrentThread to get an instance for this thread");
        }
        Cursor cursor = dao.getDatabase().rawQuery(sql, parameters);
        return new InternalQueryDaoAccess<>(dao).loadAllAndCloseCursor(cursor);
    }

    /**
     * 创建用于当前线程的安全查询
     */
    public static final class Builder<T2> extends ThreadQueryFactory<T2, ListQuery<T2>> {


        public final int offset;
        public final int limit;


        public Builder(AbstractDao<T2, ?> dao, String sql, String[] initialValues, int offset, int limit) {
            super(dao, sql, initialValues);
            this.offset = offset;
            this.limit = limit;
        }

    }
}
